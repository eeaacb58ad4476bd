/*
 * Defines the single analytics state value reported for account balance widget enrollment.
 */
package com.brarario.feature.widget.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsState

/**
 * Represents Widget related States.
 */
enum class WidgetAnalyticState(override val value: String) : AnalyticsState {
    BALANCE_WIDGET_ENROLLMENT("account_balance_widget:enrollment")
}
