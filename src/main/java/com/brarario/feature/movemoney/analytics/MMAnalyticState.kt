/*
 * Analytics screen-state tags for move money; each value becomes move_money followed by its tag.
 */
package com.brarario.feature.movemoney.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsState

internal enum class MMAnalyticState(tag: String) : AnalyticsState {
    PAY_TRANSFER_REVIEW("pay_transfer_review");

    override val value: String = "move_money:$tag"
}
