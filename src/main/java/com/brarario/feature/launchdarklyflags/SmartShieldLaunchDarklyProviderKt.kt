/*
 * Defines top-level SmartShield flag key constants, which Java code sees as static fields of
 * SmartShieldLaunchDarklyProviderKt; three of the values repeat keys in the SmartShield enum
 * lists.
 */
@file:JvmName("SmartShieldLaunchDarklyProviderKt")

package com.brarario.feature.launchdarklyflags

const val DIGITAL_SMART_SHIELD_BADGE_FLAG_KEY = "digital-client-profile-enable-smartshield-badge"

//Status flag for SmartShield
const val SMARTSHIELD_STATE_FLAG_KEY = "digital-client-profile-smartshield-state"

//Enable/Disable SmartShield boolean flag
const val ENABLE_SMARTSHIELD_FLAG_KEY = "digital-client-profile-enable-smart-shield"

const val SMARTSHIELD_B53_CUSTOMER_FLAG_KEY = "smart-shield-customer-b53"
