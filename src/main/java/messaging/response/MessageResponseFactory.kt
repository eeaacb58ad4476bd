package messaging.response

import app.conversation.MessagingEventNotificationHandler
import app.socket.ResponseHandler
import com.evdedex.infra.errors.ErrorCode
import logging.Logger
import messaging.GeneralResponseProvider

/**
 * Maps the type of a socket notification to its handler. Only two names are recognised, matched
 * exactly and case-sensitively: the consumer's conversations changed (handled by the messaging
 * components) and new events of a subscribed dialog.
 */
class MessageResponseFactory(val messaging: MessagingComponents) : GeneralResponseProvider {
    override fun getGeneralResponseHandler(name: String?): ResponseHandler<*, *>? {
        return if ("cqm.ExConversationChangeNotification" == name) {
            Logger.info(
                "FLOW_RESPONSES_GeneralMessagingResponseHandler",
                "Creating general response - ExConversationChangeNotification - for message type :$name"
            )
            messaging.conversationChangeHandler
        } else if ("ms.MessagingEventNotification" == name) {
            Logger.info(
                "FLOW_RESPONSES_GeneralMessagingResponseHandler",
                "Creating general response - MessagingEventNotification - for message type :$name"
            )
            // This handler gets its messaging components through a setter right after
            // construction, not through its constructor.
            MessagingEventNotificationHandler().apply { setDependencies(messaging) }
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
