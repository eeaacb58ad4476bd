package com.brarario.feature.preconditionsui.featureflags

/**
 * Config for a specific feature flag
 */
internal data class PreconditionUIFeatureFlagConfig(
    val flagKey: String,
    val defaultValue: Boolean,
)
