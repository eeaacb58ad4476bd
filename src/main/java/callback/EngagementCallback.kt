package callback

import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import page.session.PageSessionInfo

/** Result of an engagement request to the monitoring service. */
interface EngagementCallback {
    fun onSuccess(lpEngagementResponse: PageSessionInfo)
    fun onError(errorType: MonitoringErrorType, exception: Exception?)
}
