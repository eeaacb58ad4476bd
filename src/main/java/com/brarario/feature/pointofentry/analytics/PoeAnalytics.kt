/*
 * Extension functions on AnalyticsProviding report this feature's two click events through track.
 * Each one fixes the action, picks the profile or login state from isProfile, and attaches exactly
 * one context entry under a raw key.
 */
package com.brarario.feature.pointofentry.analytics

import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.models.AnalyticsContextData
import com.brarario.core.marketing.analytics.models.AnalyticsDataRawKey

private const val PREFIX = "poe"

private const val SERVICE_LINE_NAME_CONTEXT_KEY = "service_line_name"
/**
 * For example, trackServiceNumberClick(true, "X") sends poe:service_number_clicked with state
 * poe:call_us_profile and service_line_name=X.
 */
fun AnalyticsProviding.trackServiceNumberClick(isProfile: Boolean, serviceLineName: String) {
    track(
        action = PoeAnalyticAction.SERVICE_NUMBER_CLICKED,
        state = if (isProfile) PoeAnalyticState.CALL_US_PROFILE else PoeAnalyticState.CALL_US_LOGIN,
        contextData = AnalyticsContextData(mapOf(AnalyticsDataRawKey(SERVICE_LINE_NAME_CONTEXT_KEY) to serviceLineName))
    )
}

private const val BUTTON_ACTION_CONTEXT_KEY = "button_action"
/**
 * For example, trackFaqButtonClick(false, "Y") sends poe:faq_button_clicked with state
 * poe:faq_login and button_action=Y.
 */
fun AnalyticsProviding.trackFaqButtonClick(isProfile: Boolean, buttonAction: String) {
    track(
        action = PoeAnalyticAction.FAQ_BUTTON_CLICKED,
        state = if (isProfile) PoeAnalyticState.FAQ_PROFILE else PoeAnalyticState.FAQ_LOGIN,
        contextData = AnalyticsContextData(mapOf(AnalyticsDataRawKey(BUTTON_ACTION_CONTEXT_KEY) to buttonAction))
    )
}
