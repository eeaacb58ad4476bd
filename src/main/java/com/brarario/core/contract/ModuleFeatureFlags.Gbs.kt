/*
 * Pairs each maintenance flag constant with its key string and a default value, and all five
 * default to true.
 */
package com.brarario.core.contract

/**
 * Renaming a constant leaves its flagKey unchanged, since the key is stored separately.
 */
public enum class Gbs(
    public val flagKey: String,
    public val defaultValue: Boolean,
) {
    MAINTENANCE_GOALS_FLAG(
        "mobile-goals-maintenance",
        defaultValue = true
    ),
    MAINTENANCE_FINANCE_PLANNING_FLAG(
        "mobile-finance-planning-maintenance",
        defaultValue = true
    ),
    MAINTENANCE_GOAL_DETAILS_FLAG(
        "mobile-goal-details-maintenance",
        defaultValue = true
    ),
    MAINTENANCE_SMART_SAVINGS_FLAG(
        "smart-savings-maintenance",
        defaultValue = true
    ),
    MAINTENANCE_SCHEDULED_SAVINGS_FLAG(
        "scheduled-savings-maintenance",
        defaultValue = true
    )
}
