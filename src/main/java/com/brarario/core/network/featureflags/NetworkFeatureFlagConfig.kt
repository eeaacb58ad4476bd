/*
 * Pairs a flag key with the default passed along when reading it.
 */
package com.brarario.core.network.featureflags

data class NetworkFeatureFlagConfig(
    val flagKey: String,
    val defaultValue: Boolean
)
