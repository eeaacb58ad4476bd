package messaging.response

import app.body.AbstractDecoder
import app.conversation.ExConversationChangeNotificationHandler
import app.conversation.MessagingEventNotificationHandler
import messaging.response.MessagingComponents
import app.socket.ResponseHandler
import com.evdedex.infra.errors.ErrorCode
import logging.Logger

/**
 * Maps a message type name to its handler. Only two names are recognised, matched exactly and
 * case-sensitively.
 */
class MessageResponseFactory(val messaging: MessagingComponents) : AbstractDecoder() {
    override fun getNode(name: String): ResponseHandler? {
        return if ("cqm.ExConversationChangeNotification" == name) {
            Logger.info(
                "FLOW_RESPONSES_GeneralMessagingResponseHandler",
                "Creating general response - ExConversationChangeNotification - for message type :$name"
            )
            ExConversationChangeNotificationHandler(messaging)
        } else if ("ms.MessagingEventNotification" == name) {
            Logger.info(
                "FLOW_RESPONSES_GeneralMessagingResponseHandler",
                "Creating general response - MessagingEventNotification - for message type :$name"
            )
            // This handler gets its messaging components through a property set right after
            // construction, not through its constructor.
            MessagingEventNotificationHandler().apply { this.messaging = this@MessageResponseFactory.messaging }
        } else {
            Logger.error(
                "FLOW_RESPONSES_GeneralMessagingResponseHandler",
                ErrorCode.ERR_000000BC,
                "Couldn't find general response for message type :$name"
            )
            // Unknown names are logged as errors and yield null, so callers must handle a missing
            // handler.
            null
        }
    }

}
