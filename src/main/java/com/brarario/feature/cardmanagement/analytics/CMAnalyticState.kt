/*
 * Analytics state values, formed as "card_manage:" plus the tag, so CARD_ACTIVATE yields
 * "card_manage:card_activate".
 */
package com.brarario.feature.cardmanagement.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsState

enum class CMAnalyticState(tag: String) : AnalyticsState {
    CARD_ACTIVATE("card_activate");

    override val value: String = "card_manage:$tag"
}
