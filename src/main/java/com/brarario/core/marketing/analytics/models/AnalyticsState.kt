package com.brarario.core.marketing.analytics.models

/**
 * `AnalyticsState` is an interface used to represent a typed analytics state identifier.
 * It provides a structured way to define and use analytics keys in type-safe enums or sealed classes.
 *
 * Any class implementing this interface must provide a `value` property (as a `String`)
 * that uniquely identifies the analytics state.
 *
 * Example:
 * ```kotlin
 * enum class AABIntroAnalyticsKeys(override val value: String): AnalyticsState {
 *     INTRO("aab_intro")
 * }
 * ```
 *
 * @property value Unique string identifier for the analytics state.
 */
interface AnalyticsState {
    /**
     * Sent as the state name, stored under PAGE, and compared with the previous state to decide
     * PREVIOUS_PAGE.
     */
    val value: String
}
