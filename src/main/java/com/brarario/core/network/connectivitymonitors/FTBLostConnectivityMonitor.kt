/*
 * Publishes connectivity loss as Unit events on lostEventFlow. It registers itself at construction
 * for cellular or Wi-Fi networks with internet capability. It emits when the platform reports a
 * lost or unavailable network, or when evaluateForLostConnection finds no active network with
 * internet. Each emission is launched on a main-thread scope, so the callbacks return without
 * waiting for collectors.
 */
package com.brarario.core.network.connectivitymonitors

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.brarario.core.network.models.ConnectivityMonitorModuleData
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class FTBLostConnectivityMonitor(
    data: ConnectivityMonitorModuleData,
) : ConnectivityManager.NetworkCallback() {

    private val scope = MainScope()
    private val connectivityManager = data.connectivityManager

    override fun onLost(network: Network) {
        super.onLost(network)
        scope.launch {
            lostEvents.emit(Unit)
        }
    }

    override fun onUnavailable() {
        super.onUnavailable()
        scope.launch {
            lostEvents.emit(Unit)
        }
    }

    /**
     * Set before the init block registers the callback, so no callback can reach it uninitialized.
     * It has no replay or buffer: an event with no collector is dropped, and with collectors each
     * emit suspends until all of them take it.
     */
    private val lostEvents = MutableSharedFlow<Unit>()

    val lostEventFlow = lostEvents.asSharedFlow()

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().apply {
                addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            }.build(),
            this
        )
    }

    fun evaluateForLostConnection() {
        val network = connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork
        )
        // A null result covers both no active network and capabilities that can't be read.
        if (network == null || !network.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            )) {
            scope.launch {
                lostEvents.emit(Unit)
            }
        }
    }
}
