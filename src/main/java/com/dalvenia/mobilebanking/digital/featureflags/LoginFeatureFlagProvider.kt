/*
 * Holds the login banner in a state flow, read from a JSON feature flag at construction and reread
 * on each flag-update event. Reading falls back to a disabled banner when the manager isn't
 * initialized, the flag is missing or parsing fails, so the flow always has a value. Maintenance
 * mode is asked of a resolver on each call, not cached. The companion lets a lifecycle owner run a
 * callback once after flags update.
 */
package com.dalvenia.mobilebanking.digital.featureflags

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.flags.MaintenanceModeLaunchDarklyResolver
import com.brarario.feature.featureflags.models.LDEvent
import com.launchdarkly.sdk.LDValue
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import util.DateComparisons

class LoginFeatureFlagProvider(
    private val ffldManager: FFLDManager
) {
    /**
     * Seeded synchronously, so collectors see a banner before any update event arrives.
     */
    private val mutableBroadcast = MutableStateFlow(fetchLoginBroadcast())
    val broadcast = mutableBroadcast.asStateFlow()

    // subscribe to feature flag update events
    init {
        MainScope().launch {
            ffldManager.notificationFlow.collect {
                if (it == LDEvent.FEATURE_FLAGS_UPDATED) {
                    mutableBroadcast.value = fetchLoginBroadcast()
                }
            }
        }
    }

    /** The maintenance-mode flag as it is now; the login form is locked while it is on. */
    fun isMaintenanceModeEnabled(): Boolean =
        MaintenanceModeLaunchDarklyResolver(ffldManager).isMaintenanceModeEnabled()

    companion object {
        // a way to get the current value without subscribing to an update.
        private fun fetchLoginBroadcast(): LoginSystemBroadcast {
            // This default, with enabled false, is also the flag's fallback; if any step below
            // throws it stays as is and yields Disabled.
            var parsedBroadcastBanner = SystemBroadcastResponse()
            if (FFLDManager.isInitialized()) {
                try {
                    // The flag carries the banner as a JSON string, so the default is encoded the
                    // same way and both paths decode alike.
                    val defaultBanner: LDValue = LDValue.of(
                        DateComparisons.createJson(true)
                            .encodeToString(SystemBroadcastResponse.serializer(), parsedBroadcastBanner)
                    )
                    val bannerResponse =
                        FFLDManager.client?.jsonValueVariation("mobile-system-broadcast-login", defaultBanner)
                            ?.stringValue()
                            ?: defaultBanner.stringValue()
                    parsedBroadcastBanner = DateComparisons.createJson(true)
                        .decodeFromString(SystemBroadcastResponse.serializer(), bannerResponse)
                } catch (e: Exception) {
                    // keep the default banner when the flag can't be read
                }
            }
            // Only an explicit true enables the banner; for example {"enabled":null} gives
            // Disabled with no message.
            return if (parsedBroadcastBanner.enabled == true) {
                LoginSystemBroadcast.Enabled(parsedBroadcastBanner)
            } else {
                LoginSystemBroadcast.Disabled()
            }
        }

        // The first FEATURE_FLAGS_UPDATED seen while the owner is at least STARTED runs the
        // callback, then cancel() ends the coroutine; below STARTED, collection pauses.
        fun LifecycleOwner.waitForFeatureFlagsToInit(callback: () -> Unit) {
            lifecycleScope.launch {
                try {
                    FFLDManager.notificationFlow
                        .flowWithLifecycle(
                            lifecycle,
                            Lifecycle.State.STARTED
                        )
                        .collect {
                            if (it == LDEvent.FEATURE_FLAGS_UPDATED) {
                                callback()
                                cancel()
                            }
                        }
                } catch (e: Exception) {
                    // stop waiting if collecting fails
                }
            }
        }
    }
}
