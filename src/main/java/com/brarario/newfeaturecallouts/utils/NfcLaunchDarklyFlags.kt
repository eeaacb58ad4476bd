package com.brarario.newfeaturecallouts.utils

/**
 * The feature flags the new-feature callouts read, with their defaults.
 */
enum class NfcLaunchDarklyFlags(val key: String, val defaultValue: Boolean) {
    NEW_FEATURE_CALLOUT_FLAG("digital-client-new-feature-callout", false),
}
