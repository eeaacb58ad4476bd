/*
 * Defines check deposit analytics actions whose value joins the shared prefix and the tag, giving
 * check_deposit:check_submitted.
 */
package com.brarario.feature.checkdeposit.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsAction

internal enum class CDAnalyticAction(tag: String) : AnalyticsAction {
    CHECK_SUBMITTED("check_submitted");

    override val value: String = "$PREFIX:$tag"
}
