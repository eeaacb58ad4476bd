package com.brarario.feature.directdeposit.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsAction

/**
 * DDAnalyticAction defines the types of actions that can be captured for analytics.
 *
 * @property value The action name.
 */
internal enum class DDAnalyticAction(tag : String) : AnalyticsAction {
    DIRECT_DEPOSIT_VIEW_FORM("direct_deposit_view_form"),
    DIRECT_DEPOSIT_VIEW_ACC_ROUTING("direct_deposit_view_acc_routing"),
    DIRECT_DEPOSIT_REQUEST_SUBMITTED("direct_deposit_request_submitted");

    /**
     * Each value is the tag prefixed with "move_money:". For example, DIRECT_DEPOSIT_VIEW_FORM
     * reports "move_money:direct_deposit_view_form".
     */
    override val value: String = "move_money:$tag"
}
