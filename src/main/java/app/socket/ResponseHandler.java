package app.socket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler for the response of a {@link BaseSocketRequest}:
 * parses the result and tells whether the request is complete.
 */
public abstract class ResponseHandler<DATA, REQUEST extends BaseSocketRequest> {
    /**
     * Set by SocketManager.getSocketHandler when the handler is registered for its request.
     */
    public REQUEST request;
    public abstract DATA parseResponse(JSONObject response) throws JSONException;
    public abstract boolean isComplete(DATA response);
    public void onSent() {}
    public abstract String getMessageType();
    /**
     * Called when the received type differs from getMessageType(); the default keeps this handler.
     */
    public ResponseHandler adaptToType(String messageType) {
        return this;
    }
}
