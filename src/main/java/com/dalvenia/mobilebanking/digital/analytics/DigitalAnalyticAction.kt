/*
 * Defines the login screen's analytics actions; each constant carries the event string it reports
 * through the AnalyticsAction value.
 */
package com.dalvenia.mobilebanking.digital.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsAction

enum class DigitalAnalyticAction(override val value: String) : AnalyticsAction {
    // Login
    LOGIN_LOCATIONS_CLICK("login:locations_clicked"),

    LOGIN_SUPPORT_CLICK("login:support_clicked"),

    LOGIN_AO_CLICK("login:account_open_clicked"),

    TOGGLE_SAVE_USERNAME_ACTION("login:save_user_id_toggled")
}
