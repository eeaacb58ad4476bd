package com.brarario.core.cms.featureflags

/**
 * The defaultValue is used only for the first read in CMSFeatureFlagProvider.
 */
data class CMSFeatureFlagConfig(
    val flagKey: String = "digital-client-headless-cms-text-override-enabled",
    val defaultValue: Boolean = false
)
