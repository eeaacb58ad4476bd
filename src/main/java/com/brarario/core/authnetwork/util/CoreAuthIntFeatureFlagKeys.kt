/*
 * Integer auth feature flags, each with its key and its default value.
 */
package com.brarario.core.authnetwork.util

enum class CoreAuthIntFeatureFlagKeys(val flagKey: String, val defaultValue: Int) {
    REFRESH_INTERVAL("digital-client-auth-refresh-time-until-expiration", 5);
}
