/*
 * Analytics states for account opening, prefixed like the actions.
 */
package com.brarario.feature.accountopen.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsState

internal enum class AOAnalyticState(private val tag: String) : AnalyticsState {
    PRODUCT_DETAILS("product_details");

    /**
     * PRODUCT_DETAILS yields account_open:product_details.
     */
    override val value: String
        get() = "account_open:$tag"
}
