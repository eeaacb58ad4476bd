/*
 * Adds a system message to the conversation when the preceding task returns false. The message
 * gets an id from x_2.a, CONTROLLER_SYSTEM type, RECEIVED state, plain-text content and no
 * encryption. It is handed to amsMessages.j together with a flag telling whether it should be
 * shown.
 */
package app.messaging;

import com.evdedex.api.response.model.ContentType;
import com.evdedex.infra.LPConversationsHistoryStateToDisplay;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.infra.utils.x_2;
import com.evdedex.messaging.model.MessagingChatMessage;

import messaging.response.MessagingComponents;

import async.AsyncTask;

public final class SystemMessageCallback implements AsyncTask.RequestCallback {
    public final String brandId;
    public final String messageText;
    public final long eventTime;
    public final String userId;
    public final String targetId;
    public final MessagingComponents messagingManager;

    public SystemMessageCallback(long eventTime, MessagingComponents messagingManager, String brandId, String messageText, String userId, String targetId) {
        this.brandId = brandId;
        this.messageText = messageText;
        this.eventTime = eventTime;
        this.userId = userId;
        this.targetId = targetId;
        this.messagingManager = messagingManager;
    }

    @Override
    public final void onResult(Object result) {
        // The result is unboxed, so it must be a non-null Boolean; true means nothing is added.
        if (!(Boolean) result) {
            String messageId = x_2.a();
            MessagingChatMessage messagingChatMessage = new MessagingChatMessage(this.brandId, this.messageText, this.eventTime, this.userId, messageId, MessagingChatMessage.MessageType.CONTROLLER_SYSTEM, MessagingChatMessage.MessageState.RECEIVED, -7, ContentType.text_plain.getText(), EncryptionVersion.NONE);
            Long savedTs = (Long) com.evdedex.infra.b_2.a().b.get(this.targetId);
            long lastTs = savedTs != null ? savedTs.longValue() : -1L;
            LPConversationsHistoryStateToDisplay stateToDisplay = this.messagingManager.conversationsHistory.getHistoryConversationsStateToDisplay();
            // The message is shown only when the event is newer than the time stored for the
            // target and the history view is not CLOSE. With no stored time, the -1 default makes
            // any non-negative event time count as newer, e.g. eventTime 1000 > -1.
            boolean show = lastTs < this.eventTime && stateToDisplay != LPConversationsHistoryStateToDisplay.CLOSE;
            this.messagingManager.amsMessages.j(messagingChatMessage, show).a();
        }
    }
}
