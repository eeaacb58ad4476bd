package flaglogging

import android.content.Context
import app.analytics2.EventLogger
import com.brarario.core.contract.events.EventStatus
import com.brarario.feature.featureflags.FFLDProvider
import logging.Logger

/**
 * The secondary destination of the app's event logs (MainApplication attaches it to the external
 * logger): once the feature flag client has started, each info or error event is written to the
 * app log under its group. It tracks no event status.
 */
class FeatureFlagLogger(
    context: Context,
    private val featureFlags: FFLDProvider,
) : EventLogger {

    override fun getEventStatus(eventName: String): EventStatus? = null

    override fun getFinalEventStatus(eventName: String): EventStatus? = null

    override suspend fun logInfo(groupId: String, eventType: String, eventValues: Map<String, String>) {
        if (featureFlags.isInitialized()) {
            Logger.log(groupId, "$eventType $eventValues")
        }
    }

    override suspend fun logError(groupId: String, eventType: String, eventValues: Map<String, String>) {
        if (featureFlags.isInitialized()) {
            Logger.log(groupId, "ERROR $eventType $eventValues")
        }
    }
}
