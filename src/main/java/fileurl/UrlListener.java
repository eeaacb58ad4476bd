package fileurl;

import response.UrlResult;

/** Hears the file-store URL that a BaseGenerateUrlRequest asked the messaging service for, or why none came. */
public interface UrlListener {
    void onUrl(UrlResult urlResult);

    void onError(String error);
}
