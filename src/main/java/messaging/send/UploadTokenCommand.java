/*
 * Requests an upload token over the socket and passes the outcome to the caller's callback. That
 * callback must be set before execute(), because both the success and the error path call it.
 */
package messaging.send;

import com.evdedex.infra.Command;
import com.evdedex.infra.HttpCallback;
import evdedex.request.UploadTokenRequest;
import app.socket.SocketManager;
import logging.Logger;

public final class UploadTokenCommand implements Command {
    public String context;
    public String token;
    public String consumerId;
    public String accountId;

    public HttpCallback<Object, Throwable> callback;

    @Override
    public final void execute() {
        UploadTokenRequest uploadTokenRequest = new UploadTokenRequest(this.accountId);
        // The fields map onto differently named request fields: context goes to dialogId, token to
        // formId and consumerId to invitationId.
        uploadTokenRequest.dialogId = this.context;
        uploadTokenRequest.formId = this.token;
        uploadTokenRequest.invitationId = this.consumerId;
        uploadTokenRequest.callback = new HttpCallback<Object, Throwable>(){

            @Override
            public final void onError(Throwable throwable) {
                // Errors are logged first and then forwarded; on success the value is forwarded
                // first and logged afterwards.
                Logger.warn("SendGenUploadTokenCmd", "an error in parsing", throwable);
                UploadTokenCommand.this.callback.onError(throwable);
            }

            @Override
            public final void onSuccess(Object val) {
                UploadTokenCommand.this.callback.onSuccess(val);
                Logger.debug("SendGenUploadTokenCmd", "onSuccess with value: " + val);
            }
        };
        SocketManager.getInstance().sendRequest(uploadTokenRequest);
    }
}
