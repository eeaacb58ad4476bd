/*
 * Builds consumer-action analytics events about conversations and hands each one to the injected
 * AnalyticsService. Each method packs its arguments into a UserEvent as named EventProperty pairs,
 * passing nullable values through unchanged, then calls tracker.logUserEvent once. Nothing is kept
 * between calls, so the methods can be called in any order.
 */
package analytics

import com.evdedex.infra.analytics.EventName
import com.evdedex.infra.auth.LPAuthenticationType
import app.analytics.AnalyticsService
import app.analytics.EventProperty
import app.analytics.UserEvent

open class ConversationEventLogger(
    val tracker: AnalyticsService
) {

    /**
     * Records the outcome of starting a conversation: isSuccess goes out as "isSuccessRequest",
     * and errorMessage is meant to carry the failure text when there is one.
     */
    fun logStartNewConversation(
        authType: LPAuthenticationType?,
        language: String,
        isSuccess: Boolean,
        conversationId: String,
        transactionId: String?,
        errorMessage: String?
    ) {
        val event = UserEvent(
            EventName.ConsumerAction.START_NEW_CONVERSATION,
            EventProperty("auth_type", authType),
            EventProperty("language", language),
            EventProperty("isSuccessRequest", isSuccess),
            EventProperty("conversation_id", conversationId),
            EventProperty("transaction_id", transactionId),
            EventProperty("error_message", errorMessage),
        )
        tracker.logUserEvent(event)
    }

    /** The consumer asked for a new conversation (transactionId: of the outbound campaign it answers). */
    fun logRequestConversation(
        authType: LPAuthenticationType?,
        language: String,
        isOutbound: Boolean,
        hasMessageEvent: Boolean,
        transactionId: String?
    ) {
        // Uses the same "transaction_id" and "auth_type" keys as the start event, so the two
        // events can be matched on those properties.
        tracker.logUserEvent(UserEvent(
            EventName.ConsumerAction.REQUEST_CONVERSATION,
            EventProperty("auth_type", authType),
            EventProperty("language", language),
            EventProperty("is_outbound", isOutbound),
            EventProperty("has_message_event", hasMessageEvent),
            EventProperty("transaction_id", transactionId),
        ))
    }
}
