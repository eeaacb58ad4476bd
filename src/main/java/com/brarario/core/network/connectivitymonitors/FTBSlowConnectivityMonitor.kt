/*
 * Waits a configured delay, measures connection speed once and, when it is below the configured
 * floor, emits a toast event on toastFlow. The throttle state caps how many events fire and how
 * soon another may follow, and it is read and replaced under a lock on the monitor. Collectors
 * must already be subscribed, since toastEvents keeps no replay.
 */
package com.brarario.core.network.connectivitymonitors

import com.brarario.core.network.models.FeatureFlagConnectivityConfig
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

class FTBSlowConnectivityMonitor {
    private val scope =
        MainScope()
    private val dispatcher = Dispatchers.IO
    internal var monitorJob: Job? = null
    private var config: FeatureFlagConnectivityConfig = FeatureFlagConnectivityConfig()
    private var throttle = ConnectivityDisplayStatus()
    private val connectionLog = ConnectivityMonitorHelper()
    private val toastEvents = MutableSharedFlow<Unit>() // No replay needed for events
    val toastFlow = toastEvents.asSharedFlow() // Expose as SharedFlow


    /**
     * Connectivity API Monitor
     */
    fun startRequestMonitoring(connectivityFlagConfig: FeatureFlagConnectivityConfig) {
        config = connectivityFlagConfig
        // Each call launches a new job and reassigns monitorJob.
        monitorJob = scope.launch(dispatcher) {
            // A threshold of 5 seconds waits 5000 ms.
            delay(config.slowNetworkThresholdSeconds * 1000L) // delay for threshold

            val bps = connectionLog.checkConnectionSpeedBps()

            // A null speed ends the job without an event or a throttle change.
            if (bps != null) {
                if (bps < config.slowNetworkSpeedBps) {
                    synchronized(this@FTBSlowConnectivityMonitor) {
                    val timesDisplayedAlready = throttle.slowNetworkTimesShown
                    val displayLimit = config.notificationDisplayLimit
                    val nextShowTime = throttle.nextShowTime
                    // With a limit of 3 and 3 already shown, nothing is displayed.
                    val isDisplayable = timesDisplayedAlready < displayLimit
                            && Instant.now().toEpochMilli() > nextShowTime
                    if (isDisplayable) {
                        // emit can suspend, and a suspending call is not allowed inside
                        // synchronized, so it runs in its own coroutine.
                        scope.launch {
                            toastEvents.emit(Unit)
                        }
                        // A gap of 30 seconds makes the next allowed time now plus 30000 ms.
                        throttle = ConnectivityDisplayStatus(
                            throttle.slowNetworkTimesShown + 1,
                            (Instant.now().toEpochMilli() + (config.secondsBetweenNotifications * 1000L))
                        )
                    }
                    }
                }
            }
        }
    }
}
