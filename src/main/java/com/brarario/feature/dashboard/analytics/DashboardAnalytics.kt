/*
 * Turns dashboard events into analytics calls on AnalyticsProviding, which covers CRE banner
 * clicks, displays and hides, MMT checklist and eligibility displays, checklist item clicks and
 * quick actions. CRE events share one context builder, which reads the content's identifier,
 * recommendation ID and banner CTA label into a key map. MMT events pair an account with per-item
 * status strings keyed by each item's analyticKey. Quick actions are resolved from their display
 * text to a QuickActionType and then to a "quick_action" event.
 */
package com.brarario.feature.dashboard.analytics

import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.contract.accounts.models.QuickActionType
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardData
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItem
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItemState
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.models.AnalyticsAction
import com.brarario.core.marketing.analytics.models.AnalyticsContextData
import com.brarario.core.marketing.analytics.models.AnalyticsDataKey
import com.brarario.core.marketing.analytics.models.AnalyticsState
import com.brarario.core.marketing.analytics.models.analyticKey
import com.brarario.core.marketing.cre.model.CREContent
import com.brarario.core.marketing.cre.model.CREContentAttributes

private const val PREFIX = "dashboard"

/**
 * The item ID is always present, while the recommendation ID and the CTA label are added only when
 * they are non-null.
 */
private fun CREContent.analyticsContext(additional: Map<AnalyticsDataKey, String> = emptyMap()): AnalyticsContextData {
    // Only Urgent and General attributes carry an action, so any other attribute kind adds no CTA
    // entry.
    val banneredCTA = when (val attribute = attributes) {
        is CREContentAttributes.Urgent -> attribute.action
        is CREContentAttributes.General -> attribute.action
        else -> null
    }?.label
    val banneredItems = buildMap<AnalyticsDataKey, String> {
        this[DashboardAnalyticKey.CRE_ITEM_ID] = identifier
        recommendationID?.let { this[DashboardAnalyticKey.CRE_REC_ID] = it }
        banneredCTA?.let { this[DashboardAnalyticKey.CRE_BANNER_CTA] = it }

        // Only non-empty additional values are added
        val putIfNotEmpty = { key: AnalyticsDataKey, value: String? ->
            if (!value.isNullOrEmpty()) this[key] = value
        }
        // Additional entries are applied last, so a non-empty value replaces an earlier entry
        // under the same key, and an empty one leaves that entry untouched.
        additional.forEach(putIfNotEmpty)
    }

    return AnalyticsContextData(banneredItems)
}

/**
 * Every listed type maps to a fixed tag, and any other type falls to "unknown", so this never
 * actually returns null.
 */
internal fun QuickActionType.getAnalyticTag(): AnalyticsAction? = when (this) {
    QuickActionType.MAKE_PAYMENT -> DashboardAnalyticQKAction("make_payment")
    QuickActionType.TRANSFER_FUNDS -> DashboardAnalyticQKAction("transfer_funds")
    QuickActionType.INITIATE_MY_ADVANCE -> DashboardAnalyticQKAction("init_advance")
    QuickActionType.PAY_MY_ADVANCE -> DashboardAnalyticQKAction("pay_advance")
    QuickActionType.VIEW_DOCUMENTS -> DashboardAnalyticQKAction("view_documents")
    QuickActionType.ORDER_CHECKS -> DashboardAnalyticQKAction("order_checks")
    QuickActionType.CHECK_DEPOSIT -> DashboardAnalyticQKAction("check_deposit")
    QuickActionType.SEND_WITH_ZELLE -> DashboardAnalyticQKAction("send_zelle")
    QuickActionType.CARDLESS_ATM -> DashboardAnalyticQKAction("cardless_atm")
    QuickActionType.MANAGE_CARD -> DashboardAnalyticQKAction("manage_card")
    QuickActionType.HARDSHIP_ASSISTANCE -> DashboardAnalyticQKAction("hardship_assistance")
    QuickActionType.SMART_SAVINGS -> DashboardAnalyticQKAction("smart_savings")
    QuickActionType.SCHEDULED_SAVINGS -> DashboardAnalyticQKAction("schedule_savings")
    QuickActionType.ACCOUNT_ROUTING_NUMBERS -> DashboardAnalyticQKAction("account_routing_numbers")
    QuickActionType.BALANCE_TRANSFER -> DashboardAnalyticQKAction("balance_transfer")
    QuickActionType.DISCLOSURE_ERROR_RESOLUTION -> DashboardAnalyticQKAction("disclosure_error_resolution")
    else -> DashboardAnalyticQKAction("unknown")
}

/**
 * All three CRE trackers send the same context and differ only in the action.
 */
fun AnalyticsProviding.trackCREBannerClick(content: CREContent, state: AnalyticsState) =
    track(DashboardAnalyticAction.CRE_ITEM_CLICKED, state, content.analyticsContext())

fun AnalyticsProviding.trackCREBannerDisplayed(content: CREContent, state: AnalyticsState) =
    track(DashboardAnalyticAction.CRE_ITEM_DISPLAYED, state, content.analyticsContext())

fun AnalyticsProviding.trackCREBannerHide(content: CREContent, state: AnalyticsState) =
    track(DashboardAnalyticAction.CRE_HIDDEN_BY_USER, state, content.analyticsContext())

/**
 * Statuses are looked up by the account's last four digits, and only the first value of each
 * result is kept. If the last four digits are null, or an item has no status, that item is left
 * out, but the event is still tracked, even with an empty map.
 */
fun AnalyticsProviding.trackMMTChecklistDisplayed(data: MMTOnboardData, account: Account, state: AnalyticsState) {
    val items = buildMap {
        MMTOnboardItem.values().forEach {
            val itemStatus = account.accountNumberLastFour?.let { accountNumberLastFour ->
                data.getItemStatus(accountNumberLastFour, it)
            }?.first
            if (itemStatus != null) {
                this[it.analyticKey] = itemStatus.toString()
            }
        }
    }

    val contextData = AnalyticsContextData(account, items)
    track(DashboardAnalyticAction.MMT_CHECKLIST_DISPLAYED, state, contextData)
}

fun AnalyticsProviding.trackMMTDisplay(
    state: AnalyticsState,
    accountsList: List<Account>,
    data: MMTOnboardData?
) {
    // Without onboarding data, no eligibility event is sent.
    if (data == null) {
        return
    }

    val dataCollected = AnalyticsContextData(accountsList, data)
    // The context built from the accounts and the data decides whether anything is sent, and an
    // empty result suppresses the event.
    if (dataCollected.data.isNotEmpty()) {
        track(DashboardAnalyticAction.MMT_ELIGIBLE_ACCOUNTS_DISPLAYED, state, dataCollected)
    }
}

fun AnalyticsProviding.trackMMTItemClicked(
    item: MMTOnboardItem,
    itemState: MMTOnboardItemState,
    account: Account,
    state: AnalyticsState
) {
    val items = mapOf(item.analyticKey to itemState.toString())
    val data = AnalyticsContextData(account, items)

    track(DashboardAnalyticAction.MMT_CHECKLIST_ITEM_CLICKED, state, data)
}

/**
 * Text that does not match a QuickActionType tracks nothing, while matched types that have no
 * mapping are tracked as "unknown".
 */
fun AnalyticsProviding.trackQKAction(actionText: String, state: AnalyticsState) {
    QuickActionType.fromText(actionText)?.getAnalyticTag()?.let {
        track(it, state)
    }
}
