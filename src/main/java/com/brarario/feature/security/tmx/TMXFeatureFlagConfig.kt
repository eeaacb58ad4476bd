/*
 * Pairs a feature flag key with the default value passed when that flag is looked up.
 */
package com.brarario.feature.security.tmx

data class TMXFeatureFlagConfig(
    val flagKey: String,
    val defaultValue: Boolean
)
