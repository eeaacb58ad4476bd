/*
 * Lists profile screen states for analytics, and value prefixes each raw name, so PROFILE_LANDING
 * reports "profile:home".
 */
package com.brarario.feature.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsState

enum class ProfileAnalyticState(stateValue: String) : AnalyticsState {
    PROFILE_LANDING("home"),
    ALERTS_SUBSCRIPTION_DETAILS("alerts_subscription_details"),
    ACCOUNT_SECURITY_DASHBOARD("account_security_dashboard");

    override val value: String = "profile:$stateValue"
}
