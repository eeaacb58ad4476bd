/*
 * Names the flag keys that put parts of this feature into maintenance, each with the default
 * passed along when that flag is looked up.
 */
package com.brarario.feature.gbs.util

enum class GbsLaunchDarklyFlags(val key: String, val defaultValue: Boolean) {
    MAINTENANCE_GOALS_FLAG("mobile-goal-tab-maintenance", false),
    MAINTENANCE_FINANCE_PLANNING_FLAG("mobile-financial-planning-link-maintenance", false),
    MAINTENANCE_SMART_SAVINGS_FLAG("mobile-smart-savings-maintenance", false),
    MAINTENANCE_SCHEDULED_SAVINGS_FLAG("mobile-scheduled-savings-maintenance", false)
}
