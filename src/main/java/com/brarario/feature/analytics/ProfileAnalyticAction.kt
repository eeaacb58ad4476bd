/*
 * Defines the profile feature's analytics action identifiers: each constant takes a raw action
 * name, and AnalyticsAction.value exposes it under a shared namespace prefix.
 */
package com.brarario.feature.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsAction

enum class ProfileAnalyticAction(actionValue: String) : AnalyticsAction {
    ACCOUNT_OPEN_CLICK("account_open_clicked"),
    ALERTS_SUBSCRIPTION_SAVED("alerts_subscription_saved"),
    ACCOUNT_SECURITY_CLICKED("account_security_clicked"),
    SMARTSHIELD_MANAGE_CONTACT_CLICKED("smartshield_manage_contact_clicked"),
    SMARTSHIELD_MANAGE_BIOMETRICS_CLICKED("smartshield_manage_biometrics_clicked"),
    SMARTSHIELD_MANAGE_ALERTS_CLICKED("smartshield_manage_alerts_clicked"),
    SMARTSHIELD_MANAGE_PAPERLESS_CLICKED("smartshield_manage_paperless_clicked"),
    SMARTSHIELD_APP_UPDATE_CLICKED("smartshield_app_update_clicked"),
    SMARTSHIELD_SECURITY_QUIZ_CLICKED("smartshield_security_quiz_clicked"),
    SMARTSHIELD_ID_ALERT_MEMBER_CLICKED("smartshield_idalert_clicked"),
    SMARTSHIELD_GOTCOVERED_TOOLTIP_CLICKED("smartshield_gotcovered_tooltip_clicked"),
    SMARTSHIELD_CAROUSEL_CLICKED("smartshield_carousel_clicked");

    /**
     * Computed once for each constant when the enum initialises, so ACCOUNT_OPEN_CLICK yields
     * "profile:account_open_clicked". actionValue is only a constructor parameter, not a property,
     * so only this prefixed string stays reachable.
     */
    override val value: String = "profile:$actionValue"
}
