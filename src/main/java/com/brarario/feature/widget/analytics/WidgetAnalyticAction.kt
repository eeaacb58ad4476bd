/*
 * Lists the analytics action events for switching the account balance widget on or off, each
 * carrying its event string.
 */
package com.brarario.feature.widget.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsAction

/**
 * Represents Widget related Action Events.
 */
enum class WidgetAnalyticAction(override val value: String) : AnalyticsAction {
    BALANCE_WIDGET_ENABLED("account_balance_widget:enabled"),
    BALANCE_WIDGET_DISABLED("account_balance_widget:disabled")
}
