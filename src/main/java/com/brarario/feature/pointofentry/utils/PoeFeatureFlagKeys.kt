/*
 * Pairs each flag key the provider loads with its default value.
 */
package com.brarario.feature.pointofentry.utils

enum class PoeFeatureFlagKeys(val flagKey: String, val defaultValue: Boolean) {
    HIDE_SUPPORT_LIVE_MESSAGING(POE_HIDE_SUPPORT_LIVE_MESSAGING_FLAG_KEY, false)
}
