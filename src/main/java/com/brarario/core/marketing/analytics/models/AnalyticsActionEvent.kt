/*
 * Action events, each paired with the string value it reports to analytics.
 */
package com.brarario.core.marketing.analytics.models

enum class AnalyticsActionEvent(override val value: String) : AnalyticsAction {
    CRE_HIDDEN_BY_USER(value = "cre_item_hidden_by_user"),
    CRE_ITEM_CLICKED(value = "cre_item_clicked")
}
