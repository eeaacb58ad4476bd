package com.brarario.feature.launchdarklyflags

/**
 * Loaded by SmartShieldLaunchDarklyProvider; key must equal DIGITAL_SMART_SHIELD_BADGE_FLAG_KEY.
 */
enum class SmartShieldBadgeFlagKeyList(
    val flagKey: String,
    val defaultValue: Boolean
) {

    SMARTSHIELD_BADGE_FLAG_KEY(
        flagKey = "digital-client-profile-enable-smartshield-badge",
        defaultValue = false),

}
