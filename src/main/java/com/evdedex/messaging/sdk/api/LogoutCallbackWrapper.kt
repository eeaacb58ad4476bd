package com.evdedex.messaging.sdk.api

import android.os.Handler
import com.evdedex.infra.analytics.LPAPIVersion
import com.evdedex.infra.otel.LPTraceSpan
import logout.LogoutListener

/**
 * Ends the logout's telemetry span, records the logout event, and tells the caller's listener on the
 * handler's thread.
 */
class LogoutCallbackWrapper(
    private val handler: Handler,
    private val listener: LogoutListener,
    private val span: LPTraceSpan?,
    private val otelDomain: String?,
    private val apiVersion: LPAPIVersion,
    private val brandId: String?,
    private val startTimeMillis: Long
) {
    fun onLogoutSucceed() {
        span?.end()
        EvdeDex.analyticsWrapper.trackLogout(apiVersion, brandId, startTimeMillis, true, false, null, null)
        handler.post { listener.onLogoutSucceed() }
    }

    fun onLogoutFailed(error: Exception?) {
        span?.end()
        EvdeDex.analyticsWrapper.trackLogout(apiVersion, brandId, startTimeMillis, true, false, null, error?.toString())
        handler.post { listener.onLogoutFailed() }
    }
}
