package com.brarario.feature.launchdarklyflags

/**
 * Loaded by SmartShieldLaunchDarklyProvider; key must equal SMARTSHIELD_B53_CUSTOMER_FLAG_KEY.
 */
enum class SmartShieldB53CustomerFlagKeyList(
    val flagKey: String,
    val defaultValue: Boolean
) {

    SMARTSHIELD_B53_CUSTOMER_ENABLED_FLAG_KEY(
        flagKey = "smart-shield-customer-b53",
        defaultValue = false),

}
