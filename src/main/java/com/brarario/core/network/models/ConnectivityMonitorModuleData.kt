package com.brarario.core.network.models

import android.net.ConnectivityManager
import connectivity.ConnectivityConfigs

/**
 * When connectivityConfigs is omitted, a freshly constructed ConnectivityConfigs default is used.
 */
data class ConnectivityMonitorModuleData(
    val connectivityManager: ConnectivityManager,
    val connectivityConfigs: ConnectivityConfigs = ConnectivityConfigs(),
)
