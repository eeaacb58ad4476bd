/*
 * Stands between the SDK initializer and the caller's init listener. Each callback ends the init
 * span, makes exactly one trackInitialize call with the API version and start time from
 * EvdeDex.initialize, and then tells the caller, if there is one. Success may first require
 * monitoring: when the properties carry monitoring params with a non-empty appInstallId and
 * UiContextProvider is not yet ready, it initializes monitoring. If monitoring is still not ready
 * afterwards, the result is reported as a failure.
 */
package com.evdedex.messaging.sdk.api

import android.content.Context
import android.text.TextUtils
import callback.LivePersonInitListener
import com.evdedex.infra.MessagingInitProperties
import com.evdedex.infra.analytics.LPAPIVersion
import com.evdedex.infra.otel.LPTraceSpan
import logging.Logger
import monitoring.MonitoringInternalInitParams
import monitoringcore.UiContextProvider

internal class InitCallbackWrapper(
    private val telemetrySpan: LPTraceSpan?,
    private val initProperties: MessagingInitProperties,
    private val apiVersion: LPAPIVersion,
    private val startTimeMillis: Long,
    private val callback: LivePersonInitListener?,
    private val context: Context
) : LivePersonInitListener {

    override fun onInitFailed(exception: Exception) {
        telemetrySpan?.end()

        EvdeDex.analyticsWrapper.trackInitialize(apiVersion, startTimeMillis, exception.toString())
        // A null callback is skipped here, after the span has ended and the failure has been tracked.
        callback?.onInitFailed(exception)
    }

    override fun onInitSucceed() {
        Logger.d(TAG, "onInitSucceed: lp_messaging_sdk module version = 5.20.1")

        // Ended before monitoring setup, so a monitoring failure below still leaves the span
        // ended, not discarded.
        telemetrySpan?.end()

        val monitoringParams = initProperties.monitoringParams
        // Example: params that are present but have an empty appInstallId take this path, so
        // success is reported without monitoring.
        if (monitoringParams == null || TextUtils.isEmpty(monitoringParams.appInstallId as String?)) {
            EvdeDex.analyticsWrapper.trackInitialize(apiVersion, startTimeMillis, null)
            callback?.onInitSucceed()
            return
        }

        val monitoringController = UiContextProvider.instance

        if (monitoringController.isReady) {
            Logger.d(TAG, "initialize: Monitoring already initialized. Return success")
            EvdeDex.analyticsWrapper.trackInitialize(apiVersion, startTimeMillis, null)
            callback?.onInitSucceed()
            return
        }

        Logger.d(TAG, "initialize: initializing monitoring")

        // EvdeDex.initialize sets accountId before starting the initializer. A null brand or
        // install ID is passed as an empty string.
        val brandId = EvdeDex.accountId
        val appInstallId = monitoringParams.appInstallId as String?
        val monitoringInitParams =
            MonitoringInternalInitParams(
                context,
                brandId ?: "",
                appInstallId ?: ""
            )

        monitoringController.init(monitoringInitParams)

        // Readiness is checked again because init returns nothing this code uses to tell success.
        if (!monitoringController.isReady) {
            EvdeDex.analyticsWrapper.trackInitialize(
                apiVersion,
                startTimeMillis,
                "Monitoring initialization failed"
            )
            callback?.onInitFailed(Exception("Monitoring initialization failed"))
            return
        }

        EvdeDex.analyticsWrapper.trackInitialize(apiVersion, startTimeMillis, null)
        callback?.onInitSucceed()
    }

    companion object {
        private const val TAG = "EvdeDex"
    }
}
