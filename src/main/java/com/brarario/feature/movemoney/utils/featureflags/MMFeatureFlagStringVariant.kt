/*
 * Pairs a flag key with the default used when reading it.
 */
package com.brarario.feature.movemoney.utils.featureflags

internal data class MMFeatureFlagStringVariant(
    val flagKey: String,
    val defaultValue: String,
)
