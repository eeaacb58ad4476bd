/*
 * Treats a StringResponse that arrives for a URL request as a failure. It parses the JSON into a
 * StringResponse and logs the status code. It then passes the code and body to the owning
 * request's listener through onError.
 */
package app.requests2;

import app.socket.ResponseHandler;
import evdedex.request.StringResponse;
import logging.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public final class BaseGetUrlStringResponse extends ResponseHandler {
    public final BaseGenerateUrlRequest parent;

    public BaseGetUrlStringResponse(BaseGenerateUrlRequest parent) {
        this.parent = parent;
    }

    @Override
    public final String getMessageType() {
        return "StringResponse";
    }

    @Override
    public final boolean isComplete(Object data) {
        StringResponse response = (StringResponse)data;
        Logger.debug("BaseGetUrlRequest", "Received String response ("+ response.code + ").");
        this.parent.callback.onError("response code: " + response.code + " error: " + response.body);
        // Returns true after reporting the error, whatever the code is.
        return true;
    }

    @Override
    public final Object parseResponse(JSONObject responseJson) throws JSONException {
        return new StringResponse(responseJson);
    }
}
