/*
 * Context-data keys sent with the offer CTA event, kept exactly as written, with no prefix.
 */
package com.brarario.feature.accountopen.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsDataKey

internal enum class AOAnalyticKey(override val value: String) : AnalyticsDataKey {
    OFFER_TAG("53mbl.product_offer_tag"),
    OFFER_CTA_TEXT("53mbl.cre_offer_cta");
}
