/*
 * Holds the analytics states that tell profile screens from login screens for call-us and FAQ.
 * Each value is its tag behind poe:, so FAQ_LOGIN gives poe:faq_login.
 */
package com.brarario.feature.pointofentry.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsState

enum class PoeAnalyticState(tag: String) : AnalyticsState {
    CALL_US_PROFILE("call_us_profile"),
    CALL_US_LOGIN("call_us_login"),
    FAQ_PROFILE("faq_profile"),
    FAQ_LOGIN("faq_login");

    override val value: String = "poe:$tag"
}
