/*
 * Lists one boolean flag key with its default, which SmartShieldLaunchDarklyProvider reads into
 * its boolean map.
 */
package com.brarario.feature.launchdarklyflags

enum class EnableSmartShieldFlagKeysList(val flagKey: String, val defaultValue: Boolean) {

    //Enable/Disable smartshield boolean flag
    ENABLE_SMARTSHIELD_ENABLED_FLAG_KEY(
        "digital-client-profile-enable-smart-shield",
        false),
}
