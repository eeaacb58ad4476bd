/*
 * Shows an informational toast when a connectivity event arrives, and each toast type has its own
 * feature flag. No-network toasts are throttled through lastNoNetworkToastTime, which holds the
 * epoch-millisecond moment after which the next one may appear. Slow-network toasts have no
 * throttle.
 */
package app.connectivity

import utils.ViewVisibilityUtils
import android.app.Activity
import com.brarario.core.network.models.ConnectivityToastType
import java.time.Instant
import toast.FTDSToast

class ConnectivityToastPresenter {

    /**
     * Starts at 0, so the first no-network toast passes the time check, and the value is shared by
     * all calls on this instance.
     */
    var lastNoNetworkToastTime: Long = 0L

    fun showConnectivityToast(toastType: ConnectivityToastType, activity: Activity) {
        when (toastType) {
            ConnectivityToastType.NO_NETWORK_CONNECTION -> {
                val currentTime = Instant.now().toEpochMilli()

                // Example: a toast shown at 10_000 sets 14_000, so a call at 12_000 or exactly
                // 14_000 is skipped, but one at 14_001 shows again.
                if (currentTime > this.lastNoNetworkToastTime &&
                    ViewVisibilityUtils.isFeatureEnabled("digital-client-no-network-toast-enabled")
                ) {
                    val message = activity.getString(2131954431)
                    FTDSToast.Builder(activity).apply {
                        setType(FTDSToast.Type.INFORMATIONAL)
                        labelText = message
                    }.build().also {
                        it.show()
                    }
                    // Suppress repeated no-network toasts for the next 4 seconds.
                    this.lastNoNetworkToastTime = Instant.now().toEpochMilli() + 4000
                }
            }
            // No timestamp is checked here, so each call made while the flag is on shows a toast.
            ConnectivityToastType.SLOW_NETWORK_CONNECTION -> {
                if (ViewVisibilityUtils.isFeatureEnabled("digital-client-slow-network-toast-enabled")) {
                    val message = activity.getString(2131955217)
                    FTDSToast.Builder(activity).apply {
                        setType(FTDSToast.Type.INFORMATIONAL)
                        labelText = message
                    }.build().also {
                        it.show()
                    }
                }
            }
        }
    }
}
