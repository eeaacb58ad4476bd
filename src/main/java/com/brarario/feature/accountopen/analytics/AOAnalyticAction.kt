/*
 * Analytics actions for account opening, whose values carry a prefix.
 */
package com.brarario.feature.accountopen.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsAction

internal enum class AOAnalyticAction(private val tag: String) : AnalyticsAction {
    OFFER_CTA_CLICKED("cre_offer_cta_clicked");

    /**
     * OFFER_CTA_CLICKED yields account_open:cre_offer_cta_clicked.
     */
    override val value: String
        get() = "account_open:$tag"
}
