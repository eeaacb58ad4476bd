/*
 * Lists the analytics states for this feature, each holding the string value reported as an
 * AnalyticsState.
 */
package com.brarario.feature.gbs.util

import com.brarario.core.marketing.analytics.models.AnalyticsState

/**
 * All GBS [AnalyticsState]s
 *
 * @see AnalyticsState
 */
enum class GbsAnalyticState(override val value: String) : AnalyticsState {
    GOALS_TAB_LANDING("financialwellness:goals_tab")
}
