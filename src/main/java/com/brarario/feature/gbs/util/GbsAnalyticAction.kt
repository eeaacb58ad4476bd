/*
 * Lists the analytics actions for this feature, each carrying the string value reported through
 * AnalyticsAction.
 */
package com.brarario.feature.gbs.util

import com.brarario.core.marketing.analytics.models.AnalyticsAction

/**
 * All GBS [AnalyticsAction]s
 *
 * @see AnalyticsAction
 */
enum class GbsAnalyticAction(override val value: String) : AnalyticsAction {
    FINANCIAL_PLANNING_CLICKED("financialwellness:financial_planning_link_clicked")
}
