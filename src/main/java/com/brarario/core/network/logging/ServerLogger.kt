package com.brarario.core.network.logging

import app.analytics2.EventLogger
import com.brarario.core.contract.events.EventStatus
import com.brarario.core.network.featureflags.NetworkFeatureFlagProvider
import com.brarario.core.network.logging.models.LogType
import customer.CustomerProvider
import util.DateComparisons.createJson
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.serialization.builtins.ListSerializer
import logging.LogConfig
import logging.LogEntry

/**
 * Default [EventLogger] implementation that submits logs to a server.
 *
 * This implementation is responsible for:
 * - Checking a feature flag ([flagProvider]) to determine if logging is enabled.
 * - Fetching the current user's identifiers ([customerProvider]) using the [CustomerProvider].
 * - Constructing the [LogEntry] objects.
 * - Serializing the logs to a generic [JsonElement].
 * - Submitting the log payload via [LoggingRepository].
 */
class ServerLogger(
    private val customerProvider: CustomerProvider,
    private val repository: LoggingRepository,
    private val flagProvider: NetworkFeatureFlagProvider
) : EventLogger {

    // This logger does not track event status, so these are no-ops.
    override fun getEventStatus(eventName: String): EventStatus = EventStatus.ENDED
    /**
     * Both getters always return ENDED, whatever the event name.
     */
    override fun getFinalEventStatus(eventName: String): EventStatus = EventStatus.ENDED

    override suspend fun logError(
        groupId: String,
        eventType: String,
        eventValues: Map<String, String>
    ) {
        val provider = customerProvider
        // This check comes before the flag lookup, so the pre-auth client never reads the config.
        if (provider.getAccessToken() == "client-pre-auth") return // Nothing is logged for the pre-auth client.

        // groupId must be listed in the config domains. Without a LogConfig under that key, the
        // fallback has no domains, so nothing is logged.
        if (isLoggingEnabled(groupId)) {
            // The timestamp always uses the America/New_York zone, not the device zone. eventType
            // is not part of the entry.
            val log = LogEntry(
                eventType = LogType.ERROR,
                timeStamp = ZonedDateTime.now(ZoneId.of("America/New_York")),
                domain = groupId,
                customerSegment = provider.getAccessToken(),
                directoryId = provider.getRefreshToken(),
                eventData = eventValues
            )
            submitLogEntry(log)
        }
    }

    override suspend fun logInfo(groupId: String, eventType: String, eventValues: Map<String, String>) {
        val provider = customerProvider
        if (provider.getAccessToken() == "client-pre-auth") return // Nothing is logged for the pre-auth client.

        if (isLoggingEnabled(groupId)) {
            val log = LogEntry(
                eventType = LogType.INFO,
                timeStamp = ZonedDateTime.now(ZoneId.of("America/New_York")),
                domain = groupId,
                customerSegment = provider.getAccessToken(),
                directoryId = provider.getRefreshToken(),
                eventData = eventValues
            )
            submitLogEntry(log)
        }
    }

    /**
     * Checks the [NetworkFeatureFlagProvider] to determine if logging is enabled globally
     * and if the given [category] is in the list of enabled domains.
     */
    private fun isLoggingEnabled(category: String): Boolean {
        // A missing value, or one of another type, falls back to an empty config.
        val config = flagProvider.configValues["digital-client-external-logger-config"] as? LogConfig
            ?: LogConfig(emptyList())
        return config.isEnabled && config.enabledDomains.contains(category)
    }

    /**
     * Serializes a [LogEntry] to [JsonElement] and submits it via [LoggingRepository].
     */
    private suspend fun submitLogEntry(logEntry: LogEntry) {
        // The payload is always a JSON array holding exactly one entry, matching the array form
        // submitLog takes.
        val json = createJson(true).encodeToJsonElement(
            ListSerializer(LogEntry.serializer()),
            arrayListOf(logEntry)
        )
        // This is a fire-and-forget action. The repository call is awaited,
        // but its result (success/error) is ignored.
        repository.submitLog(json)
    }
}
