/*
 * Handler for publish-event replies to delivery status updates. It parses the JSON into a
 * PublishEvent.Response and returns true for every reply without reading it.
 */
package app.requests2;

import app.socket.ResponseHandler;
import com.evdedex.api.request.PublishEvent;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeliveryStatusUpdateResponse extends ResponseHandler {

    public DeliveryStatusUpdateResponse() {
    }

    @Override
    public final String getMessageType() {
        return "ms.PublishEventResponse";
    }

    @Override
    public final boolean isComplete(Object data) {
        PublishEvent.Response response = (PublishEvent.Response)data;
        return true;
    }

    @Override
    public final Object parseResponse(JSONObject responseJson) throws JSONException {
        return new PublishEvent.Response(responseJson);
    }
}
