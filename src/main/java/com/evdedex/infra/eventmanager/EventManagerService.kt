package com.evdedex.infra.eventmanager

import android.content.Context
import logging.Logger

/**
 * Records client events (a new connection, a new conversation) with the connection they belong to.
 * Sending them to the event-manager service is off in this app, so they go to the log.
 */
class EventManagerService {
    /** Id of the current connection or conversation, set before logEvent. */
    var connectionId: String? = null

    fun logEvent(
        brandId: String?,
        transactionId: String?,
        success: Boolean,
        event: Event,
        errorCode: String?,
        errorMessage: String?,
        context: Context?
    ) {
        Logger.debug(
            "EventManagerService",
            "event ${event.value} brand=$brandId transaction=$transactionId connection=$connectionId " +
                "success=$success error=$errorCode $errorMessage"
        )
    }
}
