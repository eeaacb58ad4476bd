/*
 * Pairs a flag key with a default Boolean value.
 */
package com.brarario.feature.movemoney.utils.featureflags

data class MMFeatureFlagConfig(
    val flagKey: String,
    val defaultValue: Boolean,
)
