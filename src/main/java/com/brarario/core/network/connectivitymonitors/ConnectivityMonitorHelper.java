package com.brarario.core.network.connectivitymonitors;

/**
 * Declares no members; only the implicit public constructor exists.
 */
public final class ConnectivityMonitorHelper {
}
