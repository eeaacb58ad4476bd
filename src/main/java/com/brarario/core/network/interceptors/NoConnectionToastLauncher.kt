package com.brarario.core.network.interceptors

import com.brarario.core.network.models.ConnectivityToastType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Launches the "no connection" toast on the main thread for the current activity.
 */
class NoConnectionToastLauncher(private val interceptor: ConnectivityMonitorInterceptor) {

    fun show() {
        // Captured before launching so the toast targets the activity current at call time; no
        // activity means no toast.
        val activity = interceptor.currentActivity ?: return
        interceptor.coroutineScope.launch(Dispatchers.Main) {
            interceptor.connectivityListener.showConnectivityToast(
                ConnectivityToastType.NO_NETWORK_CONNECTION,
                activity
            )
        }
    }
}
