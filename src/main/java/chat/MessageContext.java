package chat;

import com.evdedex.api.request.message.BasePublishMessage;
import com.evdedex.api.response.model.ParticipantRoleHolder;

/** A message being typed for display: what was published (request) and by whom (participant). */
public final class MessageContext {
    public final Request request;
    public final ParticipantRoleHolder participant;

    public MessageContext(BasePublishMessage message, ParticipantRoleHolder participant) {
        this.request = new Request(message);
        this.participant = participant;
    }

    public static final class Request {
        public final BasePublishMessage baseMessage;

        public Request(BasePublishMessage baseMessage) {
            this.baseMessage = baseMessage;
        }
    }
}
