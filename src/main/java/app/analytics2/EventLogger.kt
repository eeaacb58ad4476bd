package app.analytics2

import com.brarario.core.contract.events.EventStatus

/**
 * A destination of the app's event logs (ServerLogger, the feature flag logger): ExternalLogger
 * hands each sanitized info or error event to its primary and secondary EventLogger.
 */
interface EventLogger {
    fun getEventStatus(eventName: String): EventStatus?

    fun getFinalEventStatus(eventName: String): EventStatus?

    suspend fun logInfo(groupId: String, eventType: String, eventValues: Map<String, String>)

    suspend fun logError(groupId: String, eventType: String, eventValues: Map<String, String>)
}
