/*
 * Pairs the remote flag key with a default value, the name of the ENABLED state.
 */
package com.brarario.feature.launchdarklyflags

enum class SmartShieldStateFlagKeys(val flagKey: String, val defaultValue: String) {
    SMARTSHIELD_STATE_ENABLED_FLAG_KEY(
        flagKey = "digital-client-profile-smartshield-state",
        defaultValue = SmartShieldStateFlags.ENABLED.name
    )
}
