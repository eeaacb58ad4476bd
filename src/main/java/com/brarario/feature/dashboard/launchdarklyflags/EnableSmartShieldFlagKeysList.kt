/*
 * Pairs each smart shield flag key with the default value passed along when that flag is looked
 * up, and all three entries default to false.
 */
package com.brarario.feature.dashboard.launchdarklyflags

internal enum class EnableSmartShieldFlagKeysList(val flagKey: String, val defaultValue: Boolean) {
    ENABLE_SMARTSHIELD_ENABLED_FLAG_KEY(ENABLE_SMARTSHIELD_FLAG_KEY, false),
    ENABLE_SMART_SHIELD_BADGE_FLAG_KEY(DIGITAL_SMART_SHIELD_BADGE_FLAG_KEY, false),
    ENABLE_SMART_SHIELD_BANNER_FLAG_KEY(DIGITAL_SMART_SHIELD_BANNER_FLAG_KEY, false)
}
