/*
 * Request that records a CSAT rating on a conversation by updating its CSATRate field. Callers set
 * sessionId, score, maxScore and csatStatus before getMessage runs. Replies go to a new
 * CsatRateResponse.
 */
package app.requests2;

import app.socket.ResponseHandler;
import com.evdedex.api.response.types.CsatStatus;
import evdedex.request.StringResponse;
import evdedex.request.TypedRequest;
import evdedex.request.UpdateConversationFieldRequest;

public final class CsatRateRequest extends TypedRequest<StringResponse, CsatRateRequest> {
    public String sessionId;
    public int score;
    public CsatStatus csatStatus;
    public int maxScore;

    public CsatRateRequest(String id) {
        super(id);
    }

    @Override
    public final String getRequestName() {
        return "CsatRequest";
    }

    @Override
    public final String getMessage() {
        UpdateConversationFieldRequest request = new UpdateConversationFieldRequest();
        // sessionId is sent as the conversation id.
        request.conversationId = this.sessionId;
        request.field = "CSATRate";
        request.csatRate = this.score;
        // maxScore is sent in the csatResolutionConfirmation field.
        request.csatResolutionConfirmation = this.maxScore;
        request.csatStatus = this.csatStatus;
        return request.toJson(id);
    }

    @Override
    public final ResponseHandler<StringResponse, CsatRateRequest> getResponseHandler() {
        return new CsatRateResponse();
    }
}
