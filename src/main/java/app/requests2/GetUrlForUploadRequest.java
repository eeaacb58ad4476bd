/*
 * URL request for uploading a file. It sends fileName as the file type and fileSize as the size.
 * The inherited handler reports the resulting URL or an error to the listener.
 */
package app.requests2;

import fileurl.UrlListener;
import evdedex.request.UploadUrlRequest;
import messaging.response.MessagingComponents;

public final class GetUrlForUploadRequest extends BaseGenerateUrlRequest {
    public String fileName;
    public int fileSize;

    public GetUrlForUploadRequest(MessagingComponents componentsProvider, String accountId, UrlListener listener) {
        super(componentsProvider, accountId, listener);
    }

    @Override
    public final String getRequestName() {
        return "GetUrlForUploadRequest";
    }

    @Override
    public final String getMessage() {
        UploadUrlRequest request = new UploadUrlRequest();
        // The name goes into the fileType field.
        request.fileType = this.fileName;
        request.fileSize = this.fileSize;
        return request.toJson(this.id);
    }
}
