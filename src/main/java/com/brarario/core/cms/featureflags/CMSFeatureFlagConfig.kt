package com.brarario.core.cms.featureflags

/**
 * The defaultValue is CMSFeatureFlagProvider's fallback for the flag, on the first read and on
 * every update.
 */
data class CMSFeatureFlagConfig(
    val flagKey: String = "digital-client-headless-cms-text-override-enabled",
    val defaultValue: Boolean = false
)
