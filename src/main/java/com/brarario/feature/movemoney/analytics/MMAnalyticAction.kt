/*
 * Analytics action tags for move money; each value is the move_money namespace joined to its tag.
 */
package com.brarario.feature.movemoney.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsAction

internal enum class MMAnalyticAction(tag: String) : AnalyticsAction {
    PAY_TRANSFER_SUBMITTED("pay_transfer_submitted");

    override val value: String = "move_money:$tag"
}
