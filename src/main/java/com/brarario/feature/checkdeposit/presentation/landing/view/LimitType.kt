/*
 * Kinds of limit, each with a string form. MAX alone is uppercase.
 */
package com.brarario.feature.checkdeposit.presentation.landing.view

enum class LimitType(val type: String) {
    DAILY("Daily"),
    WEEKLY("Weekly"),
    MONTHLY("Monthly"),
    VELOCITY("Velocity"),
    MAX("MAX"),
}
