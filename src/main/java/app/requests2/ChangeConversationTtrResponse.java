/*
 * Handler for TTR change replies. It parses the reply JSON into a StringResponse and logs its body
 * at debug level. It returns true whatever the response code is, so no error path exists here.
 */
package app.requests2;

import app.socket.ResponseHandler;
import evdedex.request.StringResponse;
import logging.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChangeConversationTtrResponse extends ResponseHandler {
    public ChangeConversationTtrResponse() {
    }

    @Override
    public final String getMessageType() {
        return "StringResponse";
    }

    @Override
    public final boolean isComplete(Object data) {
        StringResponse response = (StringResponse)data;
        Logger.debug("ChangeConversationTTRRequest", "Got change ttr response: " + response.body);
        return true;
    }

    @Override
    public final Object parseResponse(JSONObject responseJson) throws JSONException {
        return new StringResponse(responseJson);
    }
}
