/*
 * Defines check deposit analytics states, so CHECK_REVIEW yields the value
 * check_deposit:check_review.
 */
package com.brarario.feature.checkdeposit.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsState

internal enum class CDAnalyticState(tag: String) : AnalyticsState {
    CHECK_REVIEW("check_review");

    override val value: String = "$PREFIX:$tag"
}
