package com.brarario.core.network.models

import android.net.ConnectivityManager

/**
 * When connectivityConfigs is omitted, a freshly constructed FeatureFlagConnectivityConfig default is used.
 */
data class ConnectivityMonitorModuleData(
    val connectivityManager: ConnectivityManager,
    val connectivityConfigs: FeatureFlagConnectivityConfig = FeatureFlagConnectivityConfig(),
)
