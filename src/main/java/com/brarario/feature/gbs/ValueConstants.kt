/*
 * Numeric and text limits and defaults for goals, stored as compile-time constants so they can be
 * inlined.
 */
package com.brarario.feature.gbs

object ValueConstants {
    const val MAX_GOAL_NAME_LENGTH = 40
    /**
     * 999,000,000 is below Int's maximum, so it fits without widening.
     */
    const val MAX_GOAL_AMOUNT = 999_000_000
    const val MAX_GOAL_COUNT = 4
    const val SAVING_ACCOUNT_GROUP = "SAVINGS"
    const val PERCENTAGE_25 = 25
    const val PERCENTAGE_50 = 50
    const val PERCENTAGE_75 = 75
    const val PERCENTAGE_90 = 90
    const val PERCENTAGE_100 = 100
    const val END_CALENDER_YEAR = 2100

    /**
     * Four-digit year, two-digit month and two-digit day, joined by dashes.
     */
    const val DASH_DATE_PATTERN = "yyyy-MM-dd"

    const val DEFAULT_MIN_THRESHOLD = 300.0

    const val DEFAULT_WEEKLY_LIMIT = 50.0
}
