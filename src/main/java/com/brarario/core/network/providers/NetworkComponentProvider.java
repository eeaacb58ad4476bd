/*
 * Exposes a NetworkConfig instance through a single getter and nothing else.
 */
package com.brarario.core.network.providers;

import config.NetworkConfig;

public interface NetworkComponentProvider {
    NetworkConfig getNetworkConfig();
}
