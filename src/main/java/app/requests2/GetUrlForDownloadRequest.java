/*
 * URL request for downloading a stored file. fileId is sent as the relative path. The inherited
 * handler delivers the resulting URL or an error to the listener.
 */
package app.requests2;

import fileurl.UrlListener;
import evdedex.request.DownloadUrlRequest;
import messaging.response.MessagingComponents;

public final class GetUrlForDownloadRequest extends BaseGenerateUrlRequest {
    public String fileId;

    public GetUrlForDownloadRequest(MessagingComponents componentsProvider, String accountId, UrlListener listener) {
        super(componentsProvider, accountId, listener);
    }

    @Override
    public final String getRequestName() {
        return "GetUrlForDownloadRequest";
    }

    @Override
    public final String getMessage() {
        DownloadUrlRequest request = new DownloadUrlRequest();
        // fileId must be set before the message is built. Otherwise a null path is sent.
        request.relativePath = this.fileId;
        return request.toJson(this.id);
    }
}
