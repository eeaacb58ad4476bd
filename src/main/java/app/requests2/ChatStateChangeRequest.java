/*
 * Request that publishes a chat state event for one dialog and conversation. Callers set dialogId,
 * conversationId, eventType and chatState first. getMessage copies them into a PublishEvent and
 * builds the message with the request id. Replies go to a new ChatStateChangeResponse.
 */
package app.requests2;

import app.socket.ResponseHandler;
import com.evdedex.api.request.PublishEvent;
import com.evdedex.infra.model.types.ChatState;
import evdedex.request.TypedRequest;

public final class ChatStateChangeRequest extends TypedRequest<PublishEvent.Response, ChatStateChangeRequest> {
    public String dialogId;
    public String conversationId;
    public PublishEvent.Type eventType;
    public ChatState chatState;

    public ChatStateChangeRequest(String id) {
        super(id);
    }

    @Override
    public final String getRequestName() {
        return "ChatStateChangeRequest";
    }

    @Override
    public final String getMessage() {
        PublishEvent event = new PublishEvent();
        event.targetDialogId = this.dialogId;
        event.targetConversationId = this.conversationId;
        event.eventType = this.eventType;
        event.chatState = this.chatState;
        return event.buildMessage(this.id);
    }

    @Override
    public final ResponseHandler<PublishEvent.Response, ChatStateChangeRequest> getResponseHandler() {
        return new ChatStateChangeResponse();
    }
}
