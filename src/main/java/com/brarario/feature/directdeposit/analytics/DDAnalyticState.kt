package com.brarario.feature.directdeposit.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsState

/**
 * DDAnalyticState defines the types of states (screens) that can be captured for analytics.
 *
 * @property value The screen name.
 */
internal enum class DDAnalyticState(tag : String) : AnalyticsState {
    DIRECT_DEPOSIT_REVIEW("direct_deposit_review");
    /**
     * Uses the same "move_money:" prefix as the actions, giving
     * "move_money:direct_deposit_review".
     */
    override val value: String = "move_money:$tag"
}
