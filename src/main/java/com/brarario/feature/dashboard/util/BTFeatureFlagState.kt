/*
 * Each state carries the string form of its flag. For CONTACT, MAINTENANCE and
 * INTERMITTENT_ISSUES, that string differs from the constant's own name.
 */
package com.brarario.feature.dashboard.util

/**
 * Balance transfer feature flag options
 */
enum class BTFeatureFlagState(val flagStateAsString: String) {
    OLB_REDIRECT("OLB_REDIRECT"),
    CONTACT("HELP_CENTER_REDIRECT"),
    MAINTENANCE("PLANNED_MAINTENANCE"),
    ENABLED("ENABLED"),
    COMING_SOON("COMING_SOON"),
    INTERMITTENT_ISSUES("INTERMITTENT_VENDOR_ISSUES")
}
