/*
 * Loads the user's alert subscriptions from the repository and turns them into the rows that the
 * manage-alerts screens show. The fetched list in _alertSubscriptions is the single shared source.
 * The overview list, grouped first by account and then by alert type, is derived from it
 * automatically. The per-account and per-type lists are rebuilt only when a selection changes, and
 * they read whatever subscriptions are loaded at that moment, so loadSubscriptionsFromBackend must
 * have succeeded before setSelectedAccount or setSelectedSubscriptionType is called. Loading and
 * failure states reach the UI as one-shot events posted from a coroutine.
 */
package com.brarario.feature.alerts.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.brarario.core.formatting.AmountFormat
import com.dalvenia.mobilebanking.ftbcore.extensions.launchWithHandler
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.alerts.network.model.Account
import com.brarario.feature.alerts.network.model.AlertSubscription
import com.brarario.feature.alerts.network.model.SubscriptionAlertType
import com.brarario.feature.alerts.ui.fragments.ManageAlertsFragment.AdapterItem
import com.brarario.feature.alerts.ui.fragments.ManageAlertsFragment.ManageByType
import com.brarario.feature.common.adapters.ListDataItem
import com.brarario.feature.common.util.titleCaseLocal
import com.brarario.feature.profile.R
import kotlinx.coroutines.CoroutineExceptionHandler
import event.Event
import logging.Logger

/**
 * The repository is supplied by the caller; this class only reads from it through
 * getAlertSubscriptions.
 */
internal class ManageAlertsViewModel(
    private val repo: AlertsRepositoryImp,
) : ViewModel() {
    /**
     * A null value means nothing has loaded yet; an empty list means the load succeeded with no
     * subscriptions.
     */
    private val _alertSubscriptions = MutableLiveData<List<AlertSubscription>?>(null)

    /**
     * LiveData.map runs only while this is observed and recomputes on every post to
     * _alertSubscriptions; before a load it yields an empty list rather than null.
     */
    private val _subscriptionListItems: LiveData<List<ListDataItem<AdapterItem>>> =
        _alertSubscriptions.map { subscriptions ->
            if (subscriptions == null) {
                return@map listOf()
            }
            return@map buildSubscriptionListItems(subscriptions)
        }
    val subscriptionListItems: LiveData<List<ListDataItem<AdapterItem>>> = _subscriptionListItems

    private val _subscriptionsFetchedEvent = MutableLiveData<Event<Boolean>?>(null)
    private val subscriptionsFetchedEvent: LiveData<Event<Boolean>?> = _subscriptionsFetchedEvent

    /**
     * Carries true when a fetch starts and false when it ends or fails.
     */
    private val _loadingEvent = MutableLiveData<Event<Boolean>?>(null)
    val loadingEvent: LiveData<Event<Boolean>?> = _loadingEvent

    private val _selectedAccount = MutableLiveData<Account?>(null)

    /**
     * This recomputes only when _selectedAccount changes, not when _alertSubscriptions changes. A
     * null account gives an empty list, while an account chosen before any load gives null because
     * the subscriptions value is still null.
     */
    private val _accountSubscriptions: LiveData<List<ListDataItem<AlertSubscription>>?> =
        _selectedAccount.map { account ->
            if (account == null) {
                return@map listOf()
            }

            return@map _alertSubscriptions.value?.buildSubscriptionListItemsForAccount(account)
        }
    val accountSubscriptionListItems: LiveData<List<ListDataItem<AlertSubscription>>?> = _accountSubscriptions

    private val _selectedSubscriptionType = MutableLiveData<String?>(null)

    /**
     * Like the account list, this is rebuilt only on a type change. A null type gives an empty
     * list, and a type set before loading gives null.
     */
    private val _alertSubscriptionsByType: LiveData<List<ListDataItem<AlertSubscription>>?> =
        _selectedSubscriptionType.map { type ->
            if (type == null) {
                return@map listOf()
            }

            return@map _alertSubscriptions.value?.buildSubscriptionListItemsByType(type)
        }

    val alertSubscriptionsByType = _alertSubscriptionsByType

    /**
     * This is read only at the moment the per-account list is built, so it must be set before
     * setSelectedAccount for the Recommended section to reflect it.
     */
    var shouldShowEarlyPayAlerts = false

    /**
     * Unlike the other events this starts with no value at all, so observers receive nothing until
     * the first load finishes.
     */
    private val _loadFailedEvent = MutableLiveData<Event<Boolean>?>()
    val loadFailedEvent: LiveData<Event<Boolean>?> = _loadFailedEvent

    /**
     * Produces one header row followed by one row per distinct account. The rows keep the order in
     * which each account first appears, because groupBy preserves insertion order. For example,
     * three subscriptions on account A, two of them active, and one inactive subscription on
     * account B give header, A with count 2, B with no status.
     */
    private fun buildManageByAccountListItems(subscriptions: List<AlertSubscription>): MutableList<ListDataItem<AdapterItem>> {
        // Let's setup our grouping by account
        val groupedSubscriptions = subscriptions.groupBy { it.account }
        val manageByAccountGroupedItems = groupedSubscriptions.keys.map {
            // Only subscriptions whose active is exactly true are counted; a null active counts as
            // inactive.
            AdapterItem(
                itemType = ManageByType.ACCOUNT,
                account = it,
                numberOfActiveSubscriptions = groupedSubscriptions[it]?.count { sub -> sub.active == true } ?: 0,
            )
        }

        // Rows with type 0 are section headers and carry no data (the adapter never hands a
        // header to the click listener); the type 1 rows that follow carry one item each.
        val manageByAccountListItems: MutableList<ListDataItem<AdapterItem>> = mutableListOf(
            ListDataItem(
                0,
                R.string.manage_alerts_by_account_section_title),
        )

        // The row's data holds the AdapterItem, so the click handler receives the account and not
        // a subscription.
        val manageByAccountItems = manageByAccountGroupedItems.map { adapterItem ->
            // Show the display name alone when the last four digits are blank; otherwise append them.
            val title = if (adapterItem.account?.accountNumberLastFour.isNullOrBlank()) {
                adapterItem.account?.accountDisplayName
            } else {
                "${adapterItem.account?.accountDisplayName} (...${adapterItem.account?.accountNumberLastFour})"
            }

            // When the active count is zero, the row has no status resource and no format
            // argument, so it shows no status text.
            val subscriptionCountString = if (adapterItem.numberOfActiveSubscriptions > 0) adapterItem.numberOfActiveSubscriptions.toString() else null

            // Type 1 marks this as a data row, and the null in the second position leaves the
            // title resource unset so the text title is used.
            ListDataItem(
                1,
                null,
                title,
                statusRes = if (adapterItem.numberOfActiveSubscriptions > 0) R.string.alerts_active else null,
                statusArgs = subscriptionCountString?.let { arrayOf(it) },
                rightIcon = R.drawable.ic_chevron_right,
                data = adapterItem)
        }

        manageByAccountListItems.addAll(manageByAccountItems)
        return manageByAccountListItems
    }

    /**
     * Mirrors the by-account builder but groups on the title-cased group name, so group names that
     * title-case to the same text share one row. The row's alertType holds that title-cased text,
     * not the raw groupName.
     */
    private fun buildManageByAlertTypeListItems(subscriptions: List<AlertSubscription>): MutableList<ListDataItem<AdapterItem>> {
        val groupedSubscriptions = subscriptions.groupBy { it.groupName.titleCaseLocal() }
        val manageByAlertTypeGroupedItems = groupedSubscriptions.keys.map {
            AdapterItem(
                itemType = ManageByType.ALERT_TYPE,
                alertType = it,
                numberOfActiveSubscriptions = groupedSubscriptions[it]?.count { sub -> sub.active == true } ?: 0,
            )
        }
        val manageAlertTypeListItems: MutableList<ListDataItem<AdapterItem>> = mutableListOf(
            ListDataItem(
                0,
                R.string.manage_alerts_by_type_section_title),
        )

        val manageByAlertTypeListItems = manageByAlertTypeGroupedItems.map { adapterItem ->

            val subscriptionCountString = if (adapterItem.numberOfActiveSubscriptions > 0) adapterItem.numberOfActiveSubscriptions.toString() else null

            ListDataItem(
                1,
                null,
                adapterItem.alertType,
                statusRes = if (adapterItem.numberOfActiveSubscriptions > 0) R.string.alerts_active else null,
                statusArgs = subscriptionCountString?.let { arrayOf(it) },
                rightIcon = R.drawable.ic_chevron_right,
                data = adapterItem)
        }
        manageAlertTypeListItems.addAll(manageByAlertTypeListItems)
        return manageAlertTypeListItems
    }

    /**
     * The by-account block always comes before the by-alert-type block. Each block contributes its
     * header even with no subscriptions, so an empty input yields exactly two header rows.
     */
    private fun buildSubscriptionListItems(subscriptions: List<AlertSubscription>): List<ListDataItem<AdapterItem>> {
        val manageByAccountListItems = buildManageByAccountListItems(subscriptions)
        val manageByAlertTypeListItems = buildManageByAlertTypeListItems(subscriptions)
        val listItems = manageByAccountListItems.toMutableList()
        listItems.addAll(manageByAlertTypeListItems)
        return listItems
    }

    /**
     * Whatever string the UI passes to setSelectedSubscriptionType is compared here for exact,
     * case-sensitive equality with each subscription's raw groupName.
     */
    private fun List<AlertSubscription>.buildSubscriptionListItemsByType(
        type: String,
    ): List<ListDataItem<AlertSubscription>> {
        val subscriptionsByType = filter { it.groupName == type }

        // For Bill Pay the order is the General header, the General rows, the Required header,
        // then the Required rows. Both headers appear even when their subgroup is empty, and Bill
        // Pay subscriptions in any other subgroup are dropped.
        return if (type == ManageAlertsViewModel.BILL_PAY_GROUP) {
            val groupedGeneralSubscriptions =
                subscriptionsByType.filter { it.subgroupName == ManageAlertsViewModel.GENERAL_SUBGROUP }
            val groupedRequiredSubscriptions =
                subscriptionsByType.filter { it.subgroupName == ManageAlertsViewModel.REQUIRED_SUBGROUP }

            val billPayAlertItems = mutableListOf(
                ListDataItem<AlertSubscription>(
                    0,
                    R.string.alerts_bill_pay_general_title),
            )
            // The title comes from the alert type's string resource; if getAlertType returns null,
            // the row has no title.
            val generalBillPayAlertItems = groupedGeneralSubscriptions.map { subscription ->
                ListDataItem(
                    type = 1,
                    titleRes = subscription.getAlertType()?.title,
                    statusRes = if (subscription.active == true) R.string.item_enabled else null,
                    rightIcon = R.drawable.ic_chevron_right,
                    data = subscription)
            }
            billPayAlertItems.addAll(generalBillPayAlertItems)

            val requiredBillPayAlertItems = groupedRequiredSubscriptions.map { subscription ->
                ListDataItem(
                    type = 1,
                    titleRes = subscription.getAlertType()?.title,
                    statusRes = if (subscription.active == true) R.string.item_enabled else null,
                    rightIcon = R.drawable.ic_chevron_right,
                    data = subscription)
            }
            billPayAlertItems.add(
                ListDataItem(
                    0,
                    R.string.alerts_bill_pay_required_title),
            )
            billPayAlertItems.addAll(requiredBillPayAlertItems)
            billPayAlertItems
        } else if (type == ManageAlertsViewModel.SECURITY_GROUP) {
            // Security rows have no section header and take their title from the alert type's
            // resource, as the Bill Pay rows do.
            subscriptionsByType.map { subscription ->
                ListDataItem(
                    type = 1,
                    titleRes = subscription.getAlertType()?.title,
                    statusRes = if (subscription.active == true) R.string.item_enabled else null,
                    rightIcon = R.drawable.ic_chevron_right,
                    data = subscription)
            }
        } else {
            // Every other group shows the subscription's own displayName as text instead of a
            // resource title.
            subscriptionsByType.map { alert ->
                ListDataItem(
                    1,
                    null,
                    alert.displayName,
                    statusRes = if (alert.active == true) R.string.item_enabled else null,
                    rightIcon = R.drawable.ic_chevron_right,
                    data = alert)
            }
        }
    }

    /**
     * An intermediate row used only while building the per-account list: order drives the sort
     * within a section, and status is the already-resolved active flag.
     */
    data class AccountSubscriptionListItem(
        val subscription: AlertSubscription,
        val title: Int?,
        val subtitle: String?,
        val order: Int,
        val status: Boolean,
    )

    /**
     * Builds up to four sections for one account, matched by accountId, using exact subgroup
     * names.
     */
    private fun List<AlertSubscription>.buildSubscriptionListItemsForAccount(
        account: Account,
    ): List<ListDataItem<AlertSubscription>> {
        val subscriptionsByAccount = filter { it.account?.accountId == account.accountId }

        /**
         * Balance rows sort as under-threshold (1), current balance (2), then over-threshold (3),
         * while unrecognised types get order 0 and a null title, so they sort first. sortedBy is
         * stable, so equal orders keep their input order. With an amount set, a below-threshold
         * alert's subtitle starts with "Under".
         */
        val balancesAlertItems = subscriptionsByAccount.filter { it.subgroupName == "Balance Alerts" }.map { subscription ->
            val (stringResource, currencyFormattedString, order) = when (subscription.getAlertType()) {
                SubscriptionAlertType.CURRENT_BALANCE -> Triple(
                    first = SubscriptionAlertType.CURRENT_BALANCE.title,
                    second = "",
                    third = 2,
                )
                SubscriptionAlertType.BALANCE_THRESHOLD_ABOVE -> Triple(
                    first = SubscriptionAlertType.BALANCE_THRESHOLD_ABOVE.title,
                    second = "Over",
                    third = 3,
                )
                SubscriptionAlertType.BALANCE_THRESHOLD_BELOW -> Triple(
                    first = SubscriptionAlertType.BALANCE_THRESHOLD_BELOW.title,
                    second = "Under",
                    third = 1,
                )
                else -> Triple(null, "", 0)
            }
            // The subtitle is null when the alert has no amount. Otherwise it is the prefix, a
            // space, then the amount as returned by AmountFormat.formatAmountOrEmpty: "Over", "Under", or nothing for
            // current balance.
            AccountSubscriptionListItem(subscription, stringResource, currencyFormattedString.takeIf { subscription.amount != null }?.let { amount -> "$amount ${AmountFormat.formatAmountOrEmpty(subscription.amount)}" }, order, subscription.active == true)
        }.sortedBy { it.order }

        /**
         * Only PAYMENT_DUE gets a title here; every other type in this subgroup gets order 0 and a
         * null title.
         */
        val paymentsAlertItems = subscriptionsByAccount.filter { it.subgroupName == "Payment Alerts" }.map { subscription ->
            val (stringResource, currencyFormattedString, order) = when (subscription.getAlertType()) {
                SubscriptionAlertType.PAYMENT_DUE -> Triple(
                    first = SubscriptionAlertType.PAYMENT_DUE.title,
                    second = "",
                    third = 1,
                )
                else -> Triple(null, "", 0)
            }
            AccountSubscriptionListItem(subscription, stringResource, currencyFormattedString.takeIf { subscription.amount != null }?.let { amount -> "$amount ${AmountFormat.formatAmountOrEmpty(subscription.amount)}" }, order, subscription.active == true)
        }.sortedBy { it.order }

        /**
         * Two subgroup spellings feed the same section. Rows sort as purchase, threshold purchase,
         * then ATM, and they carry no subtitle.
         */
        val transactionAwarenessItems = subscriptionsByAccount.filter { it.subgroupName == "FRAUD AND TRANSACTION AWARENESS" || it.subgroupName == "Transaction Awareness" }
            .map { subscription ->
                val (stringResource, order) = when (subscription.getAlertType()) {
                    SubscriptionAlertType.PURCHASE -> Pair(SubscriptionAlertType.PURCHASE.title, 1)
                    SubscriptionAlertType.THRESHOLD_PURCHASE -> Pair(SubscriptionAlertType.THRESHOLD_PURCHASE.title, 2)
                    SubscriptionAlertType.ATM_TRANSACTION -> Pair(SubscriptionAlertType.ATM_TRANSACTION.title, 3)
                    else -> Pair(null, 0)
                }
                AccountSubscriptionListItem(subscription, stringResource, null, order, subscription.active == true)
            }
            .sortedBy { it.order }

        /**
         * Every Recommended subscription is titled with the AUTO_ALERT resource whatever its own
         * type, and all of them share order 1, so they keep their input order.
         */
        val recommendedAlertsItems = subscriptionsByAccount.filter { it.subgroupName == "Recommended" }.map { subscription ->
            val order = Pair(SubscriptionAlertType.AUTO_ALERT.title, 1).second
            AccountSubscriptionListItem(subscription, SubscriptionAlertType.AUTO_ALERT.title, null, order, subscription.active == true)
        }.sortedBy { it.order }

        /**
         * Sections are appended in a fixed order: balances, payments, transaction awareness,
         * recommended. A section and its header are added only when it has rows, so an account
         * with no matching subscriptions yields an empty list.
         */
        val accountAlertItems = mutableListOf<ListDataItem<AlertSubscription>>()
        if (balancesAlertItems.isNotEmpty()) {
            val accountAlertBalancesSectionItem = mutableListOf(
                ListDataItem<AlertSubscription>(
                    0,
                    R.string.account_alert_title_section_header_balances),
            )
            // The balances section is the only one whose rows carry the amount subtitle.
            val accountAlertBalancesItems = balancesAlertItems.map { item ->
                ListDataItem(
                    type = 1,
                    titleRes = item.title,
                    rightIcon = R.drawable.ic_chevron_right,
                    subtitle = item.subtitle,
                    statusRes = if (item.status) R.string.item_enabled else null,
                    data = item.subscription)
            }
            accountAlertBalancesSectionItem.addAll(accountAlertBalancesItems)
            accountAlertItems.addAll(accountAlertBalancesSectionItem)
        }

        if (paymentsAlertItems.isNotEmpty()) {
            val accountAlertPaymentsSectionItem = mutableListOf(
                ListDataItem<AlertSubscription>(
                    0,
                    R.string.account_alert_title_section_header_payments),
            )
            val accountAlertPaymentsItems = paymentsAlertItems.map { item ->
                ListDataItem(
                    type = 1,
                    titleRes = item.title,
                    rightIcon = R.drawable.ic_chevron_right,
                    statusRes = if (item.status) R.string.item_enabled else null,
                    data = item.subscription)
            }
            accountAlertPaymentsSectionItem.addAll(accountAlertPaymentsItems)
            accountAlertItems.addAll(accountAlertPaymentsSectionItem)
        }

        if (transactionAwarenessItems.isNotEmpty()) {
            val accountAlertTransactionAwarenessSectionItem = mutableListOf(
                ListDataItem<AlertSubscription>(
                    0,
                    R.string.account_alert_section_header_transaction_awareness),
            )
            val accountAlertTransactionAwarenessItems = transactionAwarenessItems.map { item ->
                ListDataItem(
                    type = 1,
                    titleRes = item.title,
                    rightIcon = R.drawable.ic_chevron_right,
                    statusRes = if (item.status) R.string.item_enabled else null,
                    data = item.subscription)
            }
            accountAlertTransactionAwarenessSectionItem.addAll(accountAlertTransactionAwarenessItems)
            accountAlertItems.addAll(accountAlertTransactionAwarenessSectionItem)
        }

        /**
         * Recommended rows need both the flag and at least one matching subscription.
         */
        if (shouldShowEarlyPayAlerts && recommendedAlertsItems.isNotEmpty()) {
            val accountRecommendedItemsSectionItem = mutableListOf(
                ListDataItem<AlertSubscription>(
                    0,
                    R.string.account_alert_title_section_header_recommended),
            )
            val accountRecommendedItems = recommendedAlertsItems.map { item ->
                ListDataItem(
                    type = 1,
                    titleRes = item.title,
                    rightIcon = R.drawable.ic_chevron_right,
                    statusRes = if (item.status) R.string.item_enabled else null,
                    data = item.subscription)
            }
            accountRecommendedItemsSectionItem.addAll(accountRecommendedItems)
            accountAlertItems.addAll(accountRecommendedItemsSectionItem)
        }

        return accountAlertItems
    }

    /**
     * Returns the last value delivered on the main thread; it is null until a successful load has
     * been applied.
     */
    fun getAlertSubscriptions(): List<AlertSubscription>? = _alertSubscriptions.value

    /**
     * Passing null clears the per-type list to empty.
     */
    fun setSelectedSubscriptionType(subscriptionAlertType: String?) {
        _selectedSubscriptionType.value = subscriptionAlertType
    }

    /**
     * Assigning the value triggers an immediate rebuild of the per-account list for any active
     * observer, using the subscriptions loaded at that moment.
     */
    fun setSelectedAccount(account: Account) {
        _selectedAccount.value = account
    }

    /**
     * Starts the fetch in viewModelScope, so it is cancelled when the ViewModel is cleared. The
     * exception handler covers failures thrown inside the coroutine by ending the loading state
     * and posting a failure event. Because postValue delivers only the latest pending value, an
     * observer may see just the final loading false if the request completes before the main
     * thread runs.
     */
    fun loadSubscriptionsFromBackend() {
        val exceptionHandler = CoroutineExceptionHandler { _, error ->
            Logger.error("Exception occurred while fetching alert subscriptions: $error")
            _loadingEvent.postValue(Event(false))
            _loadFailedEvent.postValue(Event(true))
        }
        viewModelScope.launchWithHandler(exceptionHandler) {
            _loadingEvent.postValue(Event(true))
            // The two branches cover Success and Error; on Success the posted list rebuilds the
            // combined list automatically.
            when (val result = repo.getAlertSubscriptions()) {
                is NetworkResult.Success -> {
                    _alertSubscriptions.postValue(result.response.alertSubscriptions)
                    // A false failure event lets the screen clear any earlier error state after a
                    // retry succeeds.
                    _loadFailedEvent.postValue(Event(false))
                }

                is NetworkResult.Error -> {
                    Logger.error("Failed to fetch alert subscriptions.")
                    _loadingEvent.postValue(Event(false))
                    _loadFailedEvent.postValue(Event(true))
                }
            }
            _loadingEvent.postValue(Event(false))
        }
    }

    fun getSubscriptionsFetchedEvent(): LiveData<Event<Boolean>?> = subscriptionsFetchedEvent

    /**
     * True when every row is a header, meaning there are no data rows. An empty list also returns
     * true, and so does the two-header list built from zero subscriptions.
     */
    fun shouldShowMaintenanceAlert(listItems: List<ListDataItem<AdapterItem>>): Boolean {
        return (listItems.filter { it.type == 0 }.count() == listItems.count())
    }

    /**
     * These strings are compared for exact equality with the raw groupName and subgroupName values
     * from the backend.
     */
    companion object {
        const val SECURITY_GROUP = "Security"
        const val BILL_PAY_GROUP = "Bill Pay"
        const val GENERAL_SUBGROUP = "General"
        const val REQUIRED_SUBGROUP = "Required"
        const val DOCUMENT_GROUP = "Document"
    }
}
