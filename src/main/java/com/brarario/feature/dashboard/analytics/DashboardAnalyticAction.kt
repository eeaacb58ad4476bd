package com.brarario.feature.dashboard.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsAction

/**
 * Each value prefixes the tag, e.g. VIEW_ALL_TXNS gives "dashboard:view_all_transactions".
 */
internal enum class DashboardAnalyticAction(tag: String) : AnalyticsAction {
    VIEW_ALL_TXNS("view_all_transactions"),
    VIEW_ACC_DETAILS("view_account_details"),
    OPEN_ACC_OFFER_CLICKED("open_account_offer_clicked"),
    ID_ALERT_CLICK("id_alert_clicked"),
    SMARTSHIELD_CLICK("smartshield_clicked"),
    SCREEN_CLOSED("screen_closed"),
    CRE_ITEM_DISPLAYED("cre_item_displayed"),
    CRE_ITEM_CLICKED("cre_item_clicked"),
    CRE_HIDDEN_BY_USER("cre_hidden_by_user"),
    CRE_OFFER_CTA_CLICKED("cre_offer_cta_clicked"),
    MMT_ELIGIBLE_ACCOUNTS_DISPLAYED("mmt_eligible_accounts_displayed"),
    MMT_ACC_SETUP_CLICKED("mmt_account_setup_clicked"),
    MMT_CHECKLIST_DISPLAYED("mmt_checklist_displayed"),
    MMT_CHECKLIST_ITEM_CLICKED("mmt_checklist_item_clicked");

    override val value: String = "dashboard:$tag"
}
