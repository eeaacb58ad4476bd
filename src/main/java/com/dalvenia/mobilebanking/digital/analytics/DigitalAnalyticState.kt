/*
 * Declares the login landing screen as an analytics state value.
 */
package com.dalvenia.mobilebanking.digital.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsState

enum class DigitalAnalyticState(override val value: String) : AnalyticsState {
    LOGIN_LANDING("login:landing")
}
