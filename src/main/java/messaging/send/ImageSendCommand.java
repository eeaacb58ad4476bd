/*
 * Image variant of the file send; its only own logic is choosing the message type.
 */
package messaging.send;

import com.evdedex.infra.utils.p_2;
import com.evdedex.messaging.model.MessagingChatMessage;
import messaging.response.MessagingComponents;

public class ImageSendCommand extends AbstractSendCommand {
    public ImageSendCommand(MessagingComponents components, String siteId, String dialogId, String fileName, String fileType, String resourceType, String mimeType, p_2 consumerInfo) {
        super(components, siteId, dialogId, fileName, fileType, resourceType, mimeType, consumerInfo);
    }

    @Override
    public final MessagingChatMessage.MessageType getMessageType(p_2 messageData) {
        // A set d flag on consumerInfo gives CONSUMER_IMAGE_MASKED; otherwise the type is
        // CONSUMER_IMAGE.
        return messageData.d ? MessagingChatMessage.MessageType.CONSUMER_IMAGE_MASKED : MessagingChatMessage.MessageType.CONSUMER_IMAGE;
    }
}
