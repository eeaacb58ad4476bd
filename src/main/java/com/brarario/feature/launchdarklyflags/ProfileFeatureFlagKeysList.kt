/*
 * Lists boolean flag keys with their defaults, which ProfileLaunchDarklyProvider reads into its
 * boolean map on every refresh.
 */
package com.brarario.feature.launchdarklyflags

enum class ProfileFeatureFlagKeysList(val flagKey: String, val defaultValue: Boolean) {

    //Enable/Disable smartshield boolean flag
    SMART_SHIELD_ENABLED_FLAG_KEY(
        "digital-client-profile-enable-smart-shield",
        false),

    ACTIONABLE_ALERTS_ENABLED_FLAG_KEY(
        "digital-client-profile-enable-actionable-alerts",
        false),

}
