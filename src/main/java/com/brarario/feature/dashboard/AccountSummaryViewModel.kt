package com.brarario.feature.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import alert.FTDSAlertView
import com.brarario.core.contract.accounts.models.QuickActionType
import com.brarario.core.contract.accounts.models.Transaction
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.contract.zelle.cache.ZelleProfileCall
import com.brarario.feature.dashboard.network.accountdetails.AccountDetailsRepository
import com.brarario.feature.dashboard.network.model.AccountDetails
import com.brarario.feature.dashboard.network.model.SSOAuthorizationData
import com.brarario.feature.dashboard.ui.accountsummary.model.AccountDetailsDataHolder
import com.brarario.feature.dashboard.ui.accountsummary.model.UnifiedAccountSummaryTransactionListItem
import com.brarario.feature.dashboard.ui.dashboard.model.DashboardPlaceholderItem
import com.brarario.feature.dashboard.util.BTFeatureFlagState
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.movemoney.model.TransactionActivity
import com.brarario.feature.movemoney.network.MoveMoneyRepository
import com.brarario.feature.movemoney.utils.featureflags.AutomaticPaymentFeatureFlagUtil
import event.Event
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import zelle.ZelleAccountsData

/**
 * These keys are private to this file, so nothing outside it can depend on their values.
 */
private const val AUTOMATIC_PAYMENT_RECURRING_ACTIVITIES = "automatic_payments_recurring_activities"
private const val AUTOMATIC_PAYMENT_TRANSACTION = "automatic_payments_transaction"
private const val ACCOUNT_DETAILS_KEY = "account_details_state_key"
private const val ACCOUNT_DATA_KEY = "account_data_state_key"
private const val SWIPE_REFRESH_ACTIVE = "swipe_refresh_active_key"

private const val LOADING_ERROR = "Issue loading transactions."

/**
 * Saved-state key of the account the summary was opened for (AccountSummaryFragmentArgs).
 */
private const val ACCOUNT_ID_ARG = "accountId"

private const val BALANCE_TRANSFER_STATUS_FLAG = "digital-balance-transfer-status"

/**
 * State of the account summary screen: the account's details with its pending and recent
 * transactions (kept in the SavedStateHandle, so they survive process death), the automatic
 * payment of an invoiced account, the Zelle quick action and the SSO data of partner pages.
 */
class AccountSummaryViewModel internal constructor(
    private val state: SavedStateHandle,
    private val repo: AccountDetailsRepository,
    private val moveMoneyRepository: MoveMoneyRepository,
) : ViewModel() {

    /** True until details were requested once; later requests come from refreshes. */
    var isFirstLoad: Boolean = true
        private set

    private var activeAccountId: String? = state.get<String>(ACCOUNT_ID_ARG)?.takeIf { it.isNotBlank() }
    private var activeInvoiceEnabled = false
    private var zelleAccountsCache: ZelleAccountsData? = null

    /** The raw response, for the summary list. */
    val accountData: LiveData<AccountDetails?> = state.getLiveData(ACCOUNT_DATA_KEY)

    /** The details and transactions as the other account screens read them. */
    val accountDetails: LiveData<AccountDetailsDataHolder?> = state.getLiveData(ACCOUNT_DETAILS_KEY)

    val swipeRefreshActive: LiveData<Boolean> = state.getLiveData(SWIPE_REFRESH_ACTIVE, false)

    /** The account's automatic payment, or null when it has none (or it could not be read). */
    val autoPayTransaction: LiveData<TransactionActivity?> = state.getLiveData(AUTOMATIC_PAYMENT_TRANSACTION)

    /** Pending rows first, then posted rows grouped under their date, or a placeholder. */
    val unifiedTransactionList: LiveData<List<UnifiedAccountSummaryTransactionListItem>> =
        accountDetails.map { buildUnifiedTransactionList(this, it) }

    private val _errorState = MutableLiveData<Event<String>>()
    val errorState: LiveData<Event<String>> = _errorState

    private val _updateSecondaryQuickActions = MutableLiveData<Set<QuickActionType>>()
    val updateSecondaryQuickActions: LiveData<Set<QuickActionType>> = _updateSecondaryQuickActions

    private val _ssoAuthorizationData = MutableLiveData<SSOAuthorizationData?>()
    val ssoAuthorizationData: LiveData<SSOAuthorizationData?> = _ssoAuthorizationData

    /** Emits each successfully loaded response, for the saving-strategies preferences. */
    private val _accountDetailsFlow = MutableSharedFlow<AccountDetails>(replay = 1)
    val accountDetailsFlow: SharedFlow<AccountDetails> = _accountDetailsFlow

    /** True when automatic payments are switched off: the payment card then shows a notice. */
    val automaticPaymentFeatureFlag: StateFlow<Boolean> =
        MutableStateFlow(AutomaticPaymentFeatureFlagUtil().isEnabled())

    /** Read when the balance transfer quick action is tapped; ENABLED when the flag is unreadable. */
    val balanceTransferFeatureFlag: BTFeatureFlagState
        get() {
            val value = try {
                FFLDManager.stringVariation(BALANCE_TRANSFER_STATUS_FLAG, BTFeatureFlagState.ENABLED.flagStateAsString)
            } catch (e: Exception) {
                BTFeatureFlagState.ENABLED.flagStateAsString
            }
            return BTFeatureFlagState.entries.firstOrNull { it.flagStateAsString == value } ?: BTFeatureFlagState.ENABLED
        }

    val swipeRefreshListener: SwipeRefreshLayout.OnRefreshListener = SwipeRefreshLayout.OnRefreshListener { onSwipeRefresh(this) }

    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        state[SWIPE_REFRESH_ACTIVE] = false
    }

    /**
     * Loads the details of [accountId]; [refresh] shows the refresh spinner while loading. For an
     * invoiced account ([invoiceEnabled]) its automatic payment is looked up afterwards.
     */
    fun getAccountDetails(accountId: String, refresh: Boolean = false, invoiceEnabled: Boolean = false) {
        isFirstLoad = false
        activeAccountId = accountId
        activeInvoiceEnabled = invoiceEnabled
        if (refresh) {
            state[SWIPE_REFRESH_ACTIVE] = true
        }
        viewModelScope.launch(exceptionHandler) {
            when (val result = repo.getAccountDetails(accountId)) {
                is NetworkResult.Success -> {
                    val details = result.response
                    state[ACCOUNT_DATA_KEY] = details
                    state[ACCOUNT_DETAILS_KEY] = AccountDetailsDataHolder(
                        accountDetails = details.accountDetails?.resource,
                        pendingTransactions = details.pendingTransactions?.resource,
                        recentTransactions = details.recentTransactions?.resource,
                        maxPageIndex = details.maxPageIndex ?: 0,
                    )
                    _accountDetailsFlow.emit(details)
                    if (invoiceEnabled || details.accountDetails?.resource?.invoiceEnabled == true) {
                        loadAutomaticPayment(accountId)
                    }
                }
                is NetworkResult.Error -> {
                    // A 401 is handled by the session; every other failure is reported once.
                    if (result.httpCode != 401) {
                        _errorState.value = Event(LOADING_ERROR)
                    }
                    state[ACCOUNT_DETAILS_KEY] = null
                }
            }
            zelleAccountsCache?.let { updateWithZelleActionItem(it) }
            state[SWIPE_REFRESH_ACTIVE] = false
        }
    }

    private suspend fun loadAutomaticPayment(accountId: String) {
        when (val result = moveMoneyRepository.getActivities()) {
            is NetworkResult.Success -> {
                val recurring = result.response.recurringActivities
                state[AUTOMATIC_PAYMENT_RECURRING_ACTIVITIES] = ArrayList(recurring)
                state[AUTOMATIC_PAYMENT_TRANSACTION] =
                    recurring.firstOrNull { it.automaticPaymentOn && it.toAccountId == accountId }
            }
            is NetworkResult.Error -> state[AUTOMATIC_PAYMENT_TRANSACTION] = null
        }
    }

    /** Zelle data from the shared Zelle view model; see [updateWithZelleActionItem]. */
    fun updateZelleAccounts(zelleAccounts: ZelleAccountsData) {
        updateWithZelleActionItem(zelleAccounts)
    }

    /**
     * Offers Send with Zelle as a secondary quick action when Zelle is enabled and this account is
     * the enrolled payment account or, without a profile, one of the eligible accounts.
     */
    fun updateWithZelleActionItem(zelleAccounts: ZelleAccountsData) {
        zelleAccountsCache = zelleAccounts
        val accountId = activeAccountId ?: return
        if (!zelleAccounts.isEnabled) return
        val profile = zelleAccounts.paymentProfile
        val eligible = if (zelleAccounts.profileCall == ZelleProfileCall.SUCCESS && profile != null) {
            profile.paymentAccount?.accountId == accountId
        } else {
            zelleAccounts.accounts?.any { it.accountId == accountId } == true
        }
        if (eligible) {
            _updateSecondaryQuickActions.value = setOf(QuickActionType.SEND_WITH_ZELLE)
        }
    }

    /** Asks for the SAML authorization of [partner]'s page; the result arrives in ssoAuthorizationData. */
    fun loadSoAuthorizationData(partner: PartnerConfig) {
        viewModelScope.launch {
            _ssoAuthorizationData.value = try {
                repo.getSSOToken(partner.queryParams.toMutableMap())
            } catch (e: Exception) {
                null
            }
        }
    }

    fun clearData() {
        isFirstLoad = true
        activeAccountId = null
        state[ACCOUNT_DATA_KEY] = null
        state[ACCOUNT_DETAILS_KEY] = null
        state[AUTOMATIC_PAYMENT_RECURRING_ACTIVITIES] = null
        state[AUTOMATIC_PAYMENT_TRANSACTION] = null
        state[SWIPE_REFRESH_ACTIVE] = false
    }

    companion object {
        /** Pull-to-refresh: reloads the current account, or just stops the spinner without one. */
        @JvmStatic
        fun onSwipeRefresh(viewModel: AccountSummaryViewModel) {
            val accountId = viewModel.activeAccountId
            if (accountId != null) {
                viewModel.getAccountDetails(accountId, true, viewModel.activeInvoiceEnabled)
            } else {
                viewModel.state[SWIPE_REFRESH_ACTIVE] = false
            }
        }

        @JvmStatic
        fun buildUnifiedTransactionList(
            viewModel: AccountSummaryViewModel,
            holder: AccountDetailsDataHolder?,
        ): List<UnifiedAccountSummaryTransactionListItem> {
            if (holder == null) {
                // Nothing loaded yet, or the load failed: the error placeholder once loading stopped.
                return if (viewModel.isFirstLoad) {
                    emptyList()
                } else {
                    listOf(
                        UnifiedAccountSummaryTransactionListItem(
                            errorEmptyState = DashboardPlaceholderItem(
                                "Unable to Load",
                                "There was an issue loading the screen. Please pull down to refresh and try again.",
                                FTDSAlertView.Type.ERROR,
                            ),
                        ),
                    )
                }
            }
            val result = mutableListOf<UnifiedAccountSummaryTransactionListItem>()
            val pending = holder.pendingTransactions.orEmpty()
            if (pending.isNotEmpty()) {
                result += UnifiedAccountSummaryTransactionListItem(headerText = "Pending")
                pending.sortedByDescending { it.expectedPostingDate }.forEach {
                    result += UnifiedAccountSummaryTransactionListItem(transaction = it)
                }
            }
            val recent: List<Transaction> = holder.recentTransactions.orEmpty()
            recent.sortedByDescending { it.cycleDate }
                .groupBy { t -> t.cycleDate?.let { SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US).format(it) } ?: "" }
                .forEach { (dateHeader, transactions) ->
                    result += UnifiedAccountSummaryTransactionListItem(
                        headerText = dateHeader,
                        hasPendingTransaction = holder.pendingTransactions != null,
                    )
                    transactions.forEach {
                        result += UnifiedAccountSummaryTransactionListItem(
                            transaction = it,
                            hasPendingTransaction = holder.pendingTransactions != null,
                        )
                    }
                }
            if (result.isEmpty()) {
                result += UnifiedAccountSummaryTransactionListItem(
                    errorEmptyState = DashboardPlaceholderItem(
                        "No Recent Transactions",
                        "This account doesn't have any related transactions yet.",
                        FTDSAlertView.Type.INFORMATIONAL,
                    ),
                )
            }
            // The row with no header, transaction or error: the adapter's link to all transactions.
            result += UnifiedAccountSummaryTransactionListItem()
            return result
        }
    }
}
