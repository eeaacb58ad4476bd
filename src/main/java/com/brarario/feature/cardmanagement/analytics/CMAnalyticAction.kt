/*
 * Analytics action values for card management; each value is "card_manage:" plus its tag, e.g.
 * "card_manage:card_activated".
 */
package com.brarario.feature.cardmanagement.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsAction

enum class CMAnalyticAction(tag: String) : AnalyticsAction {
    CARD_ACTIVATED("card_activated");

    override val value: String = "card_manage:$tag"
}
