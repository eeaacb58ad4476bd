/*
 * Masks a log call's section name and map keys and values with DataSanitizer, then hands the
 * masked copies to up to two EventLogger instances inside a coroutine launched on the given scope.
 * The logLevel argument is a bit mask that chooses the targets, and the call does not wait for
 * them. Status queries go only to the primary logger.
 */
package com.brarario.core.network.logging

import app.analytics2.EventLogger
import com.brarario.core.contract.events.EventStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Logger for external events. Dispatches log events to added [EventLogger] implementations.
 *
 * This implementation provides a 'fire-and-forget' logging mechanism.
 *
 */
class ExternalLogger(
    private val scope: CoroutineScope
) : NetworkLogger {

    /**
     * Both loggers start null; while a logger is null, calls to it are skipped and the status
     * getters return null.
     */
    internal var primaryLogger: EventLogger? = null
    internal var secondaryLogger: EventLogger? = null

    private val sanitizer: DataSanitizer = DataSanitizer()

    override fun getSuccessStatus(eventName: String): EventStatus? =
        primaryLogger?.getEventStatus(eventName)

    override fun getErrorStatus(eventName: String): EventStatus? =
        primaryLogger?.getFinalEventStatus(eventName)

    override fun logSuccess(
        logLevel: Int,
        logSection: String,
        logSubSection: String,
        logMap: Map<String, String>
    ) {
        val loggerType = logLevel
        val domain = logSection
        val infoName = logSubSection
        val data = logMap
        // Masking runs before launch, so the coroutine only sees the masked copy; a key that
        // masking changes gets a counter suffix, as in "(0)".
        val sanitizedData = sanitizer.sanitizeData(data)
        val sanitizedDomain = sanitizer.maskValue(domain)

        // For example, logLevel 3 (binary 11) reaches both loggers, 2 reaches only the secondary
        // one, and 0 reaches neither.
        scope.launch {
            // Bit 1 selects the primary logger, bit 2 the secondary logger.
            if (loggerType and 1 > 0) {
                primaryLogger?.logInfo(sanitizedDomain, infoName, sanitizedData)
            }

            if (loggerType and 2 > 0) {
                secondaryLogger?.logInfo(sanitizedDomain, infoName, sanitizedData)
            }
        }
    }

    override fun logError(
        logLevel: Int,
        logSection: String,
        logSubSection: String,
        logMap: Map<String, String>
    ) {
        val loggerType = logLevel
        val domain = logSection
        val errorName = logSubSection
        val data = logMap
        // The subsection name is passed on unmasked; only the section and the map go through the
        // sanitizer.
        val sanitizedData = sanitizer.sanitizeData(data)
        val sanitizedDomain = sanitizer.maskValue(domain)

        scope.launch {
            // Bit 1 selects the primary logger, bit 2 the secondary logger.
            if (loggerType and 1 > 0) {
                primaryLogger?.logError(sanitizedDomain, errorName, sanitizedData)
            }

            if (loggerType and 2 > 0) {
                secondaryLogger?.logError(sanitizedDomain, errorName, sanitizedData)
            }
        }
    }
}
