/*
 * Builds a quick-action analytics event whose value is "dashboard:quick_action_" followed by the
 * tag, for example "dashboard:quick_action_make_payment".
 */
package com.brarario.feature.dashboard.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsAction

internal data class DashboardAnalyticQKAction(val tag: String): AnalyticsAction {
    override val value: String
        get() = "dashboard:quick_action_$tag"
}
