package response;

import com.evdedex.api.response.model.IdValuePair;

/**
 * A file-store URL given by the messaging service: the file's relative path and the temporary
 * signature (id) and expiry (value) that the upload or download must carry; url is the full URL
 * once built.
 */
public final class UrlResult {
    public String relativePath;
    public String url;
    public IdValuePair tempUrlParams;
    public IdValuePair idValuePair;
}
