/*
 * Request that closes one dialog of a conversation by sending an UPDATE to its DialogChange field
 * with state CLOSE. Its handler parses replies as StringResponse and routes the status code to the
 * optional callback. Codes 200 to 299 go to onSuccess. All other codes are logged as errors and
 * sent to onError. When callback is null, only the logging happens.
 */
package app.requests2;

import app.socket.ResponseHandler;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.errors.ErrorCode;
import evdedex.request.StringResponse;
import evdedex.request.TypedRequest;
import evdedex.request.UpdateConversationFieldRequest;
import logging.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public final class CloseDialogRequest extends TypedRequest<StringResponse, CloseDialogRequest> {
    public final String dialogId;
    public final String conversationId;
    /**
     * Optional. It is read when the reply is handled, so a callback set after the request is built
     * is still used.
     */
    public com.evdedex.infra.HttpCallback<Integer, Exception> callback;

    /**
     * The conversation id comes before the dialog id in the argument order, the reverse of the
     * field order.
     */
    public CloseDialogRequest(String id, String conversationId, String dialogId) {
        super(id);
        this.dialogId = dialogId;
        this.conversationId = conversationId;
    }

    @Override
    public final String getRequestName() {
        return "CloseDialogRequest";
    }

    @Override
    public final String getMessage() {
        DialogState state = DialogState.CLOSE;
        UpdateConversationFieldRequest request = new UpdateConversationFieldRequest();
        request.dialogType = "UPDATE";
        request.conversationId = this.conversationId;
        request.dialogId = this.dialogId;
        request.field = "DialogChange";
        request.dialogState = state;
        return request.toJson(id);
    }

    @Override
    public final ResponseHandler<StringResponse, CloseDialogRequest> getResponseHandler() {
        return new ResponseHandler() {
            @Override
            public final String getMessageType() {
                return null;
            }

            @Override
            public final boolean isComplete(Object data) {
                StringResponse response = (StringResponse) data;
                int code = response.code;
                // For example, 200 and 204 succeed, while 199, 300 and 404 take the error branch.
                if (code >= 200 && code < 300) {
                    Logger.debug("CloseDialogRequest", "Succeeded, close dialog response code: " + code);
                    com.evdedex.infra.HttpCallback<Integer, Exception> callback = CloseDialogRequest.this.callback;
                    if (callback != null) {
                        callback.onSuccess(code);
                    }

                    return true;
                } else {
                    Logger.error("CloseDialogRequest", ErrorCode.ERR_000000C2, "Error, close dialog response code: " + code);
                    com.evdedex.infra.HttpCallback<Integer, Exception> callback = CloseDialogRequest.this.callback;
                    if (callback != null) {
                        // The exception's message is only the code, for example "500".
                        callback.onError(new Exception(String.valueOf(code)));
                    }

                    // True is returned for error codes as well as successes.
                    return true;
                }
            }

            @Override
            public final Object parseResponse(JSONObject responseJson) throws JSONException {
                return new StringResponse(responseJson);
            }
        };
    }
}
