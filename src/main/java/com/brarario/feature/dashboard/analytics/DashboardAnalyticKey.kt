/*
 * Defines the dashboard's analytics data keys, each exposing its tag behind a shared prefix, so
 * that the CRE and MMT tracking helpers can use them as context-data keys.
 */
package com.brarario.feature.dashboard.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsDataKey

internal enum class DashboardAnalyticKey(tag: String): AnalyticsDataKey  {

    OPEN_ACC_OFFER("open_account_offer"),

    // CRE
    CRE_REC_ID("rec_id"),
    CRE_ITEM_ID("cre_item_id"),
    CRE_OFFER_CTA("cre_offer_cta"),
    CRE_BANNER_CTA("cre_offer_cta"),

    // MMT
    MEMBER_STATUS("member_status")

    ;

    /**
     * For example, OPEN_ACC_OFFER yields "53mbl.open_account_offer".
     */
    override val value: String = "53mbl.$tag"

}
