/*
 * Request that updates a conversation's TTR field. The caller fills ttrType, ttrLevel and ttrValue
 * before getMessage builds the update. Replies go to a new ChangeConversationTtrResponse.
 */
package app.requests2;

import app.socket.ResponseHandler;
import com.evdedex.api.response.types.TTRType;
import evdedex.request.StringResponse;
import evdedex.request.TypedRequest;
import evdedex.request.UpdateConversationFieldRequest;

public final class ChangeConversationTtrRequest extends TypedRequest<StringResponse, ChangeConversationTtrRequest> {
    public TTRType ttrType;
    public int ttrLevel;
    public String ttrValue;

    public ChangeConversationTtrRequest(String id) {
        super(id);
    }

    @Override
    public final String getRequestName() {
        return "ChangeConversationTTRRequest";
    }

    @Override
    public final String getMessage() {
        UpdateConversationFieldRequest request = new UpdateConversationFieldRequest();
        // ttrValue is sent as the conversation id and ttrLevel as the TTR value. ttrValue must
        // therefore hold the target conversation's id.
        request.conversationId = ttrValue;
        request.field = "TTRField";
        request.ttrType = ttrType;
        request.ttrValue = ttrLevel;
        // The request id is embedded in the JSON message.
        return request.toJson(id);
    }

    @Override
    public final ResponseHandler<StringResponse, ChangeConversationTtrRequest> getResponseHandler() {
        return new ChangeConversationTtrResponse();
    }
}
