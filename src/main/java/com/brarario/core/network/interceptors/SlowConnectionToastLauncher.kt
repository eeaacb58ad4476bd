package com.brarario.core.network.interceptors

import com.brarario.core.network.models.ConnectivityToastType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Launches the "slow connection" toast on the main thread for the current activity.
 */
class SlowConnectionToastLauncher(private val interceptor: ConnectivityMonitorInterceptor) {

    fun show() {
        // Captured before launching so the toast targets the activity current at call time; no
        // activity means no toast.
        val activity = interceptor.currentActivity ?: return
        interceptor.coroutineScope.launch(Dispatchers.Main) {
            interceptor.connectivityListener.showConnectivityToast(
                ConnectivityToastType.SLOW_NETWORK_CONNECTION,
                activity
            )
        }
    }
}
