/*
 * Lists the dashboard screens that analytics events are tracked against, and prefixes each
 * screen's tag with "dashboard:".
 */
package com.brarario.feature.dashboard.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsPrefix
import com.brarario.core.marketing.analytics.models.AnalyticsState

internal enum class DashboardAnalyticState(tag: String): AnalyticsState {

    ACCOUNTS_LANDING("accounts_landing"),
    ACCOUNT_SUMMARY("account_summary"),
    CRE_OFFER_DETAILS("cre_offer_details"),
    /**
     * The tag comes from the toString of the shared prefix constant, so the value reads
     * "dashboard:" followed by that text.
     */
    MMT_CHECKLIST(AnalyticsPrefix.MMT_CHECKLIST.toString());

    /**
     * For example, ACCOUNT_SUMMARY yields "dashboard:account_summary".
     */
    override val value: String = "dashboard:$tag"
}
