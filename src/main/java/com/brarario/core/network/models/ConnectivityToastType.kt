/*
 * Enumerates two connectivity problem kinds: no connection and slow connection.
 */
package com.brarario.core.network.models

enum class ConnectivityToastType {
    NO_NETWORK_CONNECTION,
    SLOW_NETWORK_CONNECTION,
}
