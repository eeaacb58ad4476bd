/*
 * Sends a form submission as a consumer message. The form's k value serves as the site id, dialog
 * id, target and brand, while its c and d values feed the outgoing request.
 */
package messaging.send;

import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.infra.utils.p_2;
import com.evdedex.messaging.model.Form;
import com.evdedex.messaging.model.MessagingChatMessage;

import app.requests2.FormMessageRequest;
import app.requests2.MessageData;
import messaging.response.MessagingComponents;

public class FormSendCommand extends SendCommand {
    public final String submissionId;
    public final String invitationId;

    public FormSendCommand(Form form, p_2 consumerInfo, MessagingComponents components) {
        super(components, form.k, form.k, consumerInfo);
        this.targetId = form.k;
        this.brandId = form.k;
        this.consumerInfo = consumerInfo;
        this.submissionId = form.d;
        this.invitationId = form.c;
    }

    @Override
    public final MessagingChatMessage createNewChatMessage(String dialogId, p_2 consumerInfo, MessagingChatMessage.MessageState requestState) {
        // Uses the originatorId field as it stands, with no lookup through amsUsers, and marks the
        // message CONSUMER_FORM.
        return new MessagingChatMessage(this.originatorId, consumerInfo.a, System.currentTimeMillis(), dialogId, this.eventId, MessagingChatMessage.MessageType.CONSUMER_FORM, requestState, EncryptionVersion.NONE);
    }

    @Override
    public final MessageData createMessageRequest(MessagingComponents components, String siteId, String dialogId, String dialogSessionId, String appVersion, String applicationSessionId) {
        // The request carries the form's c value as the invitation id and its d value as the
        // submission id.
        return new FormMessageRequest(components, siteId, dialogId, dialogSessionId, appVersion, applicationSessionId, this.invitationId, this.submissionId);
    }
}
