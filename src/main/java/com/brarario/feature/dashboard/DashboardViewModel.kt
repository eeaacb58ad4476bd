/*
 * Holds the state of the account dashboard screen and builds it from dashboard fetches, marketing
 * (CRE) content and Zelle data. Screen state is stored in the SavedStateHandle under the companion
 * keys and exposed as LiveData, while one-off events go out through shared flows.
 * getAndUpdateDashboard fetches the dashboard and CRE content, then updateWithDashboardResponse
 * passes a success on to the services, the account list, the greeting and the customer type, and
 * finally ends the speed bump. While the first load is pending, triggerSpeedBumpIfNeeded cycles a
 * loading message state until loading finishes or an error is posted. Login dates and the explorer
 * flag are kept in SharedPreferences, separate from the screen state.
 */
package com.brarario.feature.dashboard

import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import alert.FTDSAlertView
import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.contract.accounts.models.DashboardData
import com.brarario.core.contract.accounts.models.Product
import com.brarario.core.contract.accounts.models.Rewards
import com.brarario.core.contract.accounts.models.Transaction
import com.brarario.core.contract.dto.Balance
import com.brarario.core.contract.dto.MyAdvanceAccount
import com.brarario.core.contract.dto.QuickActionTransactionType
import com.brarario.core.contract.dto.ZellePaymentProfile
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.contract.accounts.provider.DashboardRepository
import com.brarario.core.network.logging.NetworkLogger
import com.brarario.core.contract.zelle.cache.ZelleProfileCall
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.providers.AnalyticsProvider
import com.brarario.core.marketing.cre.contracts.CREContentProviding
import com.brarario.core.marketing.cre.model.CREContent
import com.brarario.core.marketing.cre.providers.CREProvider
import com.brarario.feature.dashboard.singletons.CoreContractsCache
import com.brarario.feature.dashboard.singletons.ZelleActionItemProvider
import com.brarario.feature.dashboard.ui.accountsummary.model.AccountDetailsDataHolder
import com.brarario.feature.dashboard.ui.cre.getSupportedAction
import com.brarario.feature.dashboard.ui.dashboard.model.AccountSummaryAccountCardItem
import com.brarario.feature.dashboard.ui.dashboard.model.CustomerType
import com.brarario.feature.dashboard.ui.dashboard.model.DashboardAccountCardItem
import com.brarario.feature.dashboard.ui.dashboard.model.DashboardGreetingItem
import com.brarario.feature.dashboard.ui.dashboard.model.DashboardPlaceholderItem
import com.brarario.feature.dashboard.ui.dashboard.model.Service
import com.brarario.feature.dashboard.ui.dashboard.model.ServiceType
import com.brarario.feature.dashboard.ui.dashboard.model.UnifiedDashboardAccountListItem
import com.brarario.feature.dashboard.util.DashboardFeatureFlagProvider
import com.brarario.feature.dashboard.util.DialogEvent
import com.brarario.feature.dashboard.util.models.DashboardSystemBroadcast
import com.brarario.feature.dashboard.util.models.SSOFeatureStatus
import com.brarario.feature.dashboard.util.models.TrustAndWillInfo
import com.brarario.feature.gbs.model.Accounts
import com.brarario.feature.gbs.model.Account as GbsAccount
import java.math.BigDecimal
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import com.brarario.core.contract.dto.CustomerType as ContractCustomerType
import app.render.DateFormatUtils
import event.Event
import registry.ContractsRegistry
import zelle.ZelleAccountsData

/**
 * Loading starts through getInitialDashboard, refresh or a card click. clearData returns the
 * screen to its pre-login state, including firstTimeLoading, so the next getInitialDashboard call
 * fetches again.
 */
class DashboardViewModel(
    internal val state: SavedStateHandle,
    internal val dashboardProvider: DashboardRepository,
    internal val logging: NetworkLogger? = null,
    private val sharedPreferences: SharedPreferences,
    val moduleProvider: ModuleProvider,
) : ViewModel() {

    companion object {
        const val UPDATE_NICKNAME_TYPE = "updatedNicknameType"
        const val ID_ALERT_ACCOUNT_TYPE = "ID_ALERT"
        const val LOGIN_EXPERIENCE = "Login Experience"
        /**
         * Keys under which screen state is stored in the SavedStateHandle; the public LiveData
         * fields read these same entries.
         */
        private const val SERVICES_STATE = "availableServicesState"
        private const val ACCOUNT_LIST_KEY = "account_list"
        private const val REFERENCE_ACCOUNTS = "reference_accounts"
        private const val SELECTED_ACCOUNT = "selected_account"
        private const val SELECTED_TRANSACTION = "selected_transaction"
        /**
         * Keys into SharedPreferences; clearData does not touch these values.
         */
        private const val PREF_USER_LOGIN_DATE_TIME = "currentLoginDate"
        private const val PREF_LAST_LOGIN_DATE_TIME = "previousLoginDate"
        private const val PREF_EXPLORER_SCREENS_SHOWN = "explorerScreensShown"
        private const val GREETING_KEY = "user_greeting_item"
        private const val SWIPE_REFRESH_ACTIVE = "swipe_refresh_active_key"
        private const val CUSTOMER_TYPE = "customer_type"
        private const val ZELLE_ACTION_SENT = "zelle_action_sent"
        private const val LOADING_FINISHED = "loadingFinished"
        private const val loadingString = "Loading Profile..."
        private const val CHECKING_ACCOUNT_TYPE = "CHECKING"

        /**
         * The speed bump state is 0 when off; while running it cycles through 1 to
         * SPEED_BUMP_NUM_STATES - 1, which is 1, 2 and 3.
         */
        private const val SPEED_BUMP_OFF_STATE = 0
        private const val SPEED_BUMP_NUM_STATES = 4
    }

    /**
     * Non-null only while a speed bump loop is running; triggerSpeedBumpIfNeeded checks it so that
     * it never starts a second loop.
     */
    private var speedBumpJob: Job? = null

    var accountUpdateType: String? = null
    var accountDetails: AccountDetailsDataHolder? = null
    val creProvider: CREContentProviding = CREProvider()
    val analytics: AnalyticsProviding = AnalyticsProvider()
    /**
     * True until the first dashboard load ends. It gates getInitialDashboard and the speed bump,
     * and clearData sets it back to true.
     */
    private var firstTimeLoading = true
    /**
     * Last Zelle data passed to updateWithZelleActionItem. It is re-applied after every fetch
     * because each fetch rebuilds the account list from accounts alone, without Zelle entries.
     */
    private var zelleAccountsCache: ZelleAccountsData? = null
    private val actorCache = moduleProvider.actorCache

    /**
     * Selected account for the details view; accountSummary, accountId and showAccountDetails are
     * derived from it and follow each change.
     */
    val selectedAccount: LiveData<Account?> = state.getLiveData(SELECTED_ACCOUNT)

    fun getFirstTimeLoading(): Boolean = firstTimeLoading

    private val _speedBumpState: MutableLiveData<Int> = MutableLiveData(SPEED_BUMP_OFF_STATE)
    val speedBumpState: LiveData<Int> = _speedBumpState

    val referenceAccounts: LiveData<List<Account>> = state.getLiveData(REFERENCE_ACCOUNTS)
    private val _customerType: LiveData<CustomerType> = state.getLiveData(CUSTOMER_TYPE)
    /**
     * Recomputed whenever the stored customer type changes, for example after each successful
     * dashboard.
     */
    val bottomNavConfiguration: LiveData<Int> = _customerType.map { customerType -> customerType.bottomNavConfig }
    val getCustomerType = _customerType
    /**
     * Shows the loading text until updateWithDashboardData writes the real greeting; clearData
     * restores the loading text.
     */
    val dashboardGreeting: LiveData<DashboardGreetingItem> =
        state.getLiveData(GREETING_KEY, DashboardGreetingItem(loadingString))
    val accountListItems: LiveData<List<UnifiedDashboardAccountListItem>> =
        state.getLiveData(ACCOUNT_LIST_KEY, emptyList())
    val accountSummary: LiveData<AccountSummaryAccountCardItem?> =
        selectedAccount.map {
            if (it == null) {
                null
            } else {
                AccountSummaryAccountCardItem(it)
            }
        }
    private val selectedTransaction: LiveData<Transaction> =
        state.getLiveData(SELECTED_TRANSACTION)
    val transactionDetails = selectedTransaction
    val accountId: LiveData<String?> = selectedAccount.map { it?.accountId }
    /**
     * Emits Event(false) when the selection is cleared and Event(true) when any account is
     * selected.
     */
    val showAccountDetails = selectedAccount.map {
        if (it == null) {
            Event(false)
        } else {
            Event(true)
        }
    }

    val swipeRefreshActive: LiveData<Boolean> = state.getLiveData(SWIPE_REFRESH_ACTIVE, false)
    /**
     * Set true by updateWithDashboardData and false by clearData; the speed bump loop runs only
     * while it is false.
     */
    private val loadingFinished: LiveData<Boolean> = state.getLiveData(LOADING_FINISHED, false)

    val availableServices: LiveData<List<Service>?> =
        state.getLiveData(SERVICES_STATE)
    private val rewards: MutableLiveData<Rewards?> = MutableLiveData(null)
    private val creContent: MutableLiveData<CREContent?> = MutableLiveData(null)
    /**
     * Identifiers of CRE banners hidden by hideCREBanner, which updateWithCREContent skips.
     * clearData does not empty this set.
     */
    private var filteredCre: MutableSet<String> = mutableSetOf()
    /**
     * Any value posted here also ends the speed bump loop, because the loop runs only while this
     * is null.
     */
    internal val errorState: MutableLiveData<Event<String>> = MutableLiveData()
    private val greetingName: MutableLiveData<String?> = MutableLiveData()
    private val openAccountProduct: MutableLiveData<Product?> = MutableLiveData()
    /**
     * A MutableSharedFlow with no replay or buffer: emit suspends until current collectors take
     * the value, and a value emitted while nothing collects is lost.
     */
    internal val digitalCardShowTSYSDialog: MutableSharedFlow<DialogEvent> = MutableSharedFlow()
    internal val handleQuickAction: MutableSharedFlow<Pair<QuickActionTransactionType, String?>> =
        MutableSharedFlow()
    /**
     * CHECKING accounts from the last account list build; createSmartSavingsNavBundle reads them.
     */
    private val _checkingAccounts: MutableStateFlow<List<Account>> = MutableStateFlow(emptyList())

    /**
     * Backed by a MutableStateFlow, so a new collector gets the latest balances at once, and a
     * list equal to the current one is not emitted again.
     */
    private val _accountBalances: MutableSharedFlow<List<Balance>> = MutableStateFlow(emptyList())
    val accountBalances: SharedFlow<List<Balance>> = _accountBalances
    val dashboardFeatureFlagProvider: DashboardFeatureFlagProvider =
        DashboardFeatureFlagProvider()
    private val zelleProvider: ZelleActionItemProvider = ZelleActionItemProvider()
    val dashboardSystemBroadcastBannerResponse: SharedFlow<DashboardSystemBroadcast?> =
        dashboardFeatureFlagProvider.systemBroadcastResponse

    init {
        viewModelScope.launch {
            // The provider flow carries only dashboards fetched successfully; errors reach
            // errorState only through fetches made by this ViewModel. Its reset value (no
            // accounts, sent by clear()) is dropped.
            dashboardProvider.dashboardFlow().collect(DashboardDataCollector(this@DashboardViewModel))
        }
    }

    val shouldRefreshAccountDetails: SharedFlow<Event<Boolean>> = dashboardProvider.accountsFlow()

    /**
     * Returns an empty string when no login date is stored.
     */
    fun getCurrentLoginDate(): String? {
        return sharedPreferences.getString(PREF_USER_LOGIN_DATE_TIME, "")
    }

    /**
     * apply writes to disk asynchronously, but getCurrentLoginDate sees the new value at once.
     */
    fun setCurrentLoginDate(dateTime: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(PREF_USER_LOGIN_DATE_TIME, dateTime)
        editor.apply()
    }

    fun getPreviousLoginDate(): String? {
        return sharedPreferences.getString(PREF_LAST_LOGIN_DATE_TIME, "")
    }

    fun setPreviousLoginDate(dateTime: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(PREF_LAST_LOGIN_DATE_TIME, dateTime)
        editor.apply()
    }

    fun getExplorerScreensShown(): Boolean {
        return sharedPreferences.getBoolean(PREF_EXPLORER_SCREENS_SHOWN, false)
    }

    fun setExplorerScreensShown(isExplorerShown: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(PREF_EXPLORER_SCREENS_SHOWN, isExplorerShown)
        editor.apply()
    }

    fun setFirstTimeLoading(firstTimeLoading: Boolean) {
        this.firstTimeLoading = firstTimeLoading
    }

    val swipeRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        refresh()
    }

    val accountCardClickedListener: (String) -> Unit = { accountId ->
        if (!referenceAccounts.value.isNullOrEmpty()) {
            activateCardClick(accountId)
        } else {
            // Reference accounts are not loaded yet: load them first, then select the card
            viewModelScope.launch {
                // join waits for the fetch coroutine, so a successful fetch has filled
                // referenceAccounts before the card lookup runs.
                getAndUpdateDashboard().join()
                activateCardClick(accountId)
            }
        }
    }

    val transactionClickedListener: (Transaction) -> Unit = { transaction ->
        state[SELECTED_TRANSACTION] = transaction
    }

    /**
     * Does nothing once the first load has finished, so returning to the screen does not fetch
     * again. The 500 ms argument delays the CRE request that follows the dashboard fetch.
     */
    fun getInitialDashboard() {
        if (firstTimeLoading) {
            viewModelScope.launch(InitialDashboardExceptionHandler(CoroutineExceptionHandler, this)) {
                getAndUpdateDashboard(500L)
            }
        }
    }

    /**
     * Launches a new coroutine and returns its Job without waiting; a caller that needs the result
     * must join it, as the card listener does. The steps run in order: dashboard fetch, optional
     * delay, CRE fetch and actor reload. The swipe indicator is then turned off, and only after
     * that is the screen state updated.
     */
    private suspend fun getAndUpdateDashboard(creDelay: Long = 0): Job {
        return viewModelScope.launch {
            state[SWIPE_REFRESH_ACTIVE] = true
            val dashboardResponse = dashboardProvider.fetchDashboard()
            delay(creDelay)
            val creResponse = creProvider.getContent()
            actorCache.loadActors(true, true)
            state[SWIPE_REFRESH_ACTIVE] = false
            updateWithDashboardResponse(dashboardResponse)
            updateWithCREContent(creResponse)
            // Re-adds the Zelle entry points to the list that was just rebuilt. This step is
            // skipped until Zelle data has arrived at least once.
            zelleAccountsCache?.let { cached ->
                updateWithZelleActionItem(cached)
            }
        }
    }

    /**
     * The provider refresh starts as soon as the fetch coroutine is launched, not when it ends.
     * Its callback also clears the swipe indicator.
     */
    fun refresh(): Job {
        return viewModelScope.launch {
            getAndUpdateDashboard()
            dashboardProvider.refresh {
                state[SWIPE_REFRESH_ACTIVE] = false
            }
        }
    }

    fun notifyExplorerScreensComplete() {
        dashboardProvider.reset()
    }

    /**
     * A 401 response is not reported. Any other error code becomes a one-shot message such as
     * "Network error, code 500", which also ends the speed bump loop. On an error, the account
     * list and greeting keep their previous values.
     */
    private fun updateWithDashboardResponse(dashboardResponse: NetworkResult<DashboardData>) {
        when (dashboardResponse) {
            is NetworkResult.Success -> {
                state[REFERENCE_ACCOUNTS] =
                    dashboardResponse.response.accounts?.resource.orEmpty()
                updateWithServices(dashboardResponse.response)
                updateWithDashboardData(dashboardResponse.response)
            }
            is NetworkResult.Error -> {
                if (dashboardResponse.httpCode != 401) {
                    errorState.value = Event(
                        "Network error, code ${
                            dashboardResponse.httpCode
                        }"
                    )
                }
            }
        }
    }

    /**
     * Picks the first item that is neither hidden nor lacking a supported action. If no item
     * qualifies, the banner is cleared by setting null.
     */
    fun updateWithCREContent(creResponse: List<CREContent>) {
        val cre = creResponse.firstOrNull {
            !filteredCre.contains(it.identifier) && it.getSupportedAction() != null
        }
        creContent.value = cre
    }

    /**
     * Caches the data first so that later fetches can re-apply it, and does nothing more when
     * Zelle is disabled. With a successful profile call and a profile present, entry points are
     * added, and this call suspends while their flow is collected. Otherwise the unenrolled items
     * are added in a separate coroutine, or ZELLE_ACTION_SENT is set false when no account list
     * exists yet.
     */
    suspend fun updateWithZelleActionItem(
        zelleAccounts: ZelleAccountsData,
    ) {
        zelleAccountsCache = zelleAccounts
        if (zelleAccounts.isEnabled) {
            val profile = zelleAccounts.paymentProfile
            if (zelleAccounts.profileCall == ZelleProfileCall.SUCCESS && profile != null) {
                addEntryPoints(profile)
            } else {
                val list = accountListItems.value
                if (list != null) {
                    viewModelScope.launch {
                        zelleProvider.unEnrolled(
                            zelleAccounts.accounts,
                            list
                        ).collect {
                            state[ACCOUNT_LIST_KEY] = it
                        }
                    }
                } else {
                    state[ZELLE_ACTION_SENT] = false
                }
            }
        }
    }

    /**
     * Order matters: the stored current date becomes the previous date before the current time is
     * written. In the reverse order, both keys would hold the current time.
     */
    fun updateSharedPreferences() {
        setPreviousLoginDate(getCurrentLoginDate())
        setCurrentLoginDate(DateFormatUtils.format(Date()))
    }

    /**
     * There are three outcomes. A null accounts resource gives one error placeholder asking the
     * user to refresh. A resource with no accounts other than ID_ALERT ones gives one welcome
     * placeholder. Otherwise the grouped list from getUnifiedAccounts is returned. For example, a
     * resource holding only an ID_ALERT account yields the welcome placeholder, because those
     * accounts are filtered out first.
     */
    private fun updateWithAccounts(
        dashboardResponse: DashboardData,
    ): List<UnifiedDashboardAccountListItem> {
        return dashboardResponse.accounts?.resource?.let { resource ->
            resource
                .filter { it.accountType != ID_ALERT_ACCOUNT_TYPE }
                .takeIf {
                    it.isNotEmpty()
                }?.let {
                    getUnifiedAccounts(it)
                } ?: listOf(
                UnifiedDashboardAccountListItem(
                    dashboardPlaceholder = DashboardPlaceholderItem(
                        "Welcome!",
                        "Looks like you don't had any accounts yet.",
                        FTDSAlertView.Type.INFORMATIONAL
                    )
                )
            )
        } ?: listOf(
            UnifiedDashboardAccountListItem(
                dashboardPlaceholder = DashboardPlaceholderItem(
                    "Tap To Refresh",
                    "Account data failed to load. Please tap to refresh or log out and log in again.",
                    FTDSAlertView.Type.ERROR
                )
            )
        )
    }

    /**
     * Also updates _checkingAccounts and the selected account. The output is a header item for
     * each group followed by that group's account cards. Groups are ordered by lowercase name, and
     * a null group compares as an empty string. For example, the groups "Savings" and "checking"
     * give: checking header, checking cards, savings header, savings cards.
     */
    private fun getUnifiedAccounts(
        accounts: List<Account>
    ): List<UnifiedDashboardAccountListItem> {
        val unifiedAccounts = mutableListOf<UnifiedDashboardAccountListItem>()

        _checkingAccounts.value = accounts.filter {
            it.accountType == CHECKING_ACCOUNT_TYPE
        }
        val groups = accounts.groupBy { it.accountGroup?.lowercase(Locale.getDefault()) }
        groups.toSortedMap { a, b -> a.orEmpty().compareTo(b.orEmpty()) }.forEach {
            unifiedAccounts.add(
                UnifiedDashboardAccountListItem(it.key)
            )

            it.value.forEach { acc: Account ->
                unifiedAccounts.add(
                    UnifiedDashboardAccountListItem(
                        account = DashboardAccountCardItem(acc)
                    )
                )
            }
        }
        // Replaces the selection with the fresh copy that has the same id, or clears it when that
        // account is missing from the new list.
        selectedAccount.value?.let { account ->
            val updatedSelectedAccount = accounts.firstOrNull { a -> account.accountId == a.accountId }
            state[SELECTED_ACCOUNT] = updatedSelectedAccount
        }

        return unifiedAccounts
    }

    /**
     * Writes the customer type to the shared cache and registers that cache as the registry's
     * contracts. The type's name must match a ContractCustomerType constant, or valueOf throws
     * IllegalArgumentException.
     */
    private fun updateCoreContractsCache(customerType: CustomerType) {
        val coreContractsCache = CoreContractsCache.shared
        coreContractsCache.currentCustomerType = ContractCustomerType.valueOf(customerType.toString())
        ContractsRegistry.instance.contracts = CoreContractsCache.shared
    }

    /**
     * A null balance list emits nothing, and the previous balances remain.
     */
    private fun updateFTBBalanceProvider(balances: List<Balance>?) {
        balances?.let { list ->
            viewModelScope.launch { _accountBalances.emit(list) }
        }
    }

    /**
     * Writes the balances, account list, rewards, greeting and customer type, then marks loading
     * as finished and ends the speed bump. LOADING_FINISHED is set before cancelSpeedBump, so the
     * loop condition is also false from then on.
     */
    internal fun updateWithDashboardData(dashboardResponse: DashboardData) {
        updateFTBBalanceProvider(dashboardResponse.getBalances())

        val unifiedAccounts = updateWithAccounts(dashboardResponse)
        state[ACCOUNT_LIST_KEY] = unifiedAccounts

        rewards.value = dashboardResponse.rewards?.resource
        val coreName = dashboardResponse.customer?.resource?.greetingName
        greetingName.value = coreName

        state[GREETING_KEY] = DashboardGreetingItem(buildGreeting(coreName), "")
        // A missing or unknown customer type falls back to MIXED_ACCTS. The null case throws so
        // that both cases share the same catch.
        val customerType = try {
            CustomerType.valueOf(
                dashboardResponse.customerType ?: throw IllegalArgumentException()
            )
        } catch (t: IllegalArgumentException) {
            CustomerType.MIXED_ACCTS
        }
        updateCoreContractsCache(customerType)
        state[CUSTOMER_TYPE] = customerType
        state[LOADING_FINISHED] = true
        logging?.logSuccess(1, LOGIN_EXPERIENCE, LOGIN_EXPERIENCE, emptyMap())
        cancelSpeedBump()
    }

    /**
     * A null or blank name gives "Hi!"; a name X gives "Hi, X!".
     */
    private fun buildGreeting(coreName: String?): String {
        return if (coreName.isNullOrBlank()) {
            "Hi!"
        } else {
            "Hi, $coreName!"
        }
    }

    /**
     * Services are listed in a fixed order: OPEN_ACCOUNT for the first new product when one
     * exists, SMART_SHIELD always, ID_ALERT when any account has that type, then LIFE360 when the
     * customer is eligible. openAccountProduct is set only when a product exists, so otherwise it
     * keeps its earlier value.
     */
    private fun updateWithServices(dashboardResponse: DashboardData) {
        state[REFERENCE_ACCOUNTS] = dashboardResponse.accounts?.resource.orEmpty()
        val types = mutableListOf<Service>()
        val openAccount = dashboardResponse.newProducts?.firstOrNull()
        openAccount?.let {
            openAccountProduct.value = it
            types.add(Service(ServiceType.OPEN_ACCOUNT, it))
        }
        types.add(Service(ServiceType.SMART_SHIELD))
        if (dashboardResponse.accounts?.resource?.any { it.accountType == ID_ALERT_ACCOUNT_TYPE } == true) {
            types.add(Service(ServiceType.ID_ALERT))
        }
        dashboardResponse.life360?.resource?.let {
            if (it.eligible) {
                types.add(Service(ServiceType.LIFE360))
            }
        }
        state[SERVICES_STATE] = types
    }

    /**
     * Returns the screen to its loading state and sets firstTimeLoading back to true, so the next
     * getInitialDashboard call fetches again. CRE content, hidden banners, services and customer
     * type keep their values.
     */
    fun clearData() {
        // Clear data
        state[GREETING_KEY] = DashboardGreetingItem(loadingString)
        state[ACCOUNT_LIST_KEY] = null
        state[REFERENCE_ACCOUNTS] = null
        state[SELECTED_ACCOUNT] = null
        state[SWIPE_REFRESH_ACTIVE] = false
        rewards.value = null
        greetingName.value = null
        state[LOADING_FINISHED] = false
        firstTimeLoading = true
    }

    /**
     * Several flags below require this global SSO flag as well as their own flag.
     */
    private fun isSSOEnabled(): Boolean = dashboardFeatureFlagProvider.isAllSSOEnabled()

    fun isViewImageEnable(): Boolean = dashboardFeatureFlagProvider.isViewImageEnabled()
    fun isDigitalCardTSYSEnabled(): Boolean = dashboardFeatureFlagProvider.isDigitalCardTSYSEnabled()

    /**
     * True only when the TSYS digital card flag is on and lost-or-stolen is in maintenance.
     */
    fun shouldShowDCMaintenanceDialog(): Boolean {
        return isDigitalCardTSYSEnabled() &&
            isLostStolenInMaintenance()
    }

    fun getBrokerageSSODisabledData(): SSOFeatureStatus =
        dashboardFeatureFlagProvider.getSSOBrokerageData()

    fun isBrokerageSSOEnabled(): Boolean =
        isSSOEnabled() && dashboardFeatureFlagProvider.isSSOBrokerageEnabled()

    fun isDashboardRewardEnabled(): Boolean =
        dashboardFeatureFlagProvider.isDashboardRewardEnabled()

    fun isHardshipAssistanceEnabled(): Boolean =
        isSSOEnabled() && dashboardFeatureFlagProvider.isHardshipAssistanceEnabled()

    fun isDashboardTrustAndWillEnabled(): Boolean =
        dashboardFeatureFlagProvider.isDashboardTrustAndWillEnabled()

    fun isDashboardTrustDropdownEnabled(): Boolean =
        dashboardFeatureFlagProvider.isDashboardTrustDropdownEnabled()

    fun isDashboardIdAlertEnabled(): Boolean =
        isSSOEnabled() && dashboardFeatureFlagProvider.isDashboardIdAlertEnabled()

    fun isDashboardLife360Enabled(): Boolean =
        isSSOEnabled() && dashboardFeatureFlagProvider.isDashboardLife360Enabled()

    fun isDashboardTrustAndWillInMaintenance(): Boolean =
        dashboardFeatureFlagProvider.isDashboardTrustAndWillInMaintenance()

    fun isLostStolenInMaintenance(): Boolean =
        dashboardFeatureFlagProvider.isLostStolenInMaintenance()

    /**
     * Falls back to a default TrustAndWillInfo when the provider returns none.
     */
    fun isDashboardTrustAndWillInfo(): TrustAndWillInfo =
        dashboardFeatureFlagProvider.isDashboardTrustAndWillInfo() ?: TrustAndWillInfo()

    fun clearSelectedAccount() {
        if (null != selectedAccount.value) {
            state[SELECTED_ACCOUNT] = null
        }
    }

    private fun emitQuickActionItem(
        action: QuickActionTransactionType,
        accountId: String?,
    ) {
        viewModelScope.launch {
            handleQuickAction.emit(action to accountId)
        }
    }

    /**
     * A null isCreditCard counts as false, so it goes straight to the manage card quick action
     * without a dialog.
     */
    fun handleManageCardNavigation(isCreditCard: Boolean?, accountId: String?) {
        if (isCreditCard == true && shouldShowDCMaintenanceDialog()) {
            val dialogEvent = DialogEvent(
                R.string.manage_card_unavailable_title,
                R.string.manage_card_unavailable_body,
                R.string.manage_card_got_it_button_text
            )
            viewModelScope.launch {
                digitalCardShowTSYSDialog.emit(dialogEvent)
            }
        } else {
            emitQuickActionItem(action = QuickActionTransactionType.MANAGE_CARD, accountId = accountId)
        }
    }

    /**
     * Collects in the caller's coroutine, so the caller suspends until the provider's flow
     * completes. Each emitted list replaces the stored account list.
     */
    private suspend fun addEntryPoints(
        profile: ZellePaymentProfile,
    ) {
        val list: List<UnifiedDashboardAccountListItem>? = accountListItems.value
        zelleProvider.addEntryPoints(
            profile,
            list
        ).collect {
            state[ACCOUNT_LIST_KEY] = it
        }
    }

    fun getErrorState() : LiveData<Event<String>> = errorState
    /**
     * Returns the account id of the first ID_ALERT reference account, or null when there is none
     * or the accounts are not loaded.
     */
    fun getReferenceAccount() : String? = referenceAccounts.value
        ?.filter { it.accountType == ID_ALERT_ACCOUNT_TYPE }
        ?.map { it.accountId }
        ?.firstOrNull()
    fun getGreetingName() : LiveData<String?> = greetingName
    fun getRewards() : LiveData<Rewards?> = rewards
    fun getCreContent() : LiveData<CREContent?> = creContent
    fun getOpenAccountProduct() : LiveData<Product?> = openAccountProduct
    fun getDigitalCardShowTSYSDialog() : SharedFlow<DialogEvent> = digitalCardShowTSYSDialog
    fun getHandleQuickAction() : SharedFlow<Pair<QuickActionTransactionType, String?>> = handleQuickAction

    /**
     * The identifier stays hidden for all later CRE updates. The current banner is cleared only
     * when it is the one being hidden.
     */
    fun hideCREBanner(identifier: String) {
        filteredCre.add(identifier)
        if (identifier == creContent.value?.identifier) {
            creContent.value = null
        }
    }

    fun updateLoginDateOnLogout() {
        setCurrentLoginDate(DateFormatUtils.format(Date()))
    }

    /**
     * Starts at most one loop, and only during the first load. Every 3 seconds the state steps
     * forward modulo 4 and skips 0, so from 0 it runs 1, 2, 3, 1, 2, 3 until loading finishes or
     * an error is posted.
     */
    fun triggerSpeedBumpIfNeeded() {
        if (firstTimeLoading && speedBumpJob == null) {
            speedBumpJob = viewModelScope.launch {
                while (loadingFinished.value == false && errorState.value == null) {
                    _speedBumpState.value = (_speedBumpState.value ?: SPEED_BUMP_OFF_STATE).plus(1).let { state ->
                        state % SPEED_BUMP_NUM_STATES
                    }.let { state ->
                        if (state == SPEED_BUMP_OFF_STATE) {
                            // (3 + 1) % 4 = 0 would mean off, so the state becomes 1 instead.
                            state + 1
                        } else {
                            state
                        }
                    }
                    delay(3000L)
                }

                // Clean up
                _speedBumpState.value = SPEED_BUMP_OFF_STATE
                // Reached only when the loop ends on its own. A cancel throws out of delay and
                // skips these lines, so cancelSpeedBump repeats this cleanup itself.
                setFirstTimeLoading(false)
                speedBumpJob = null
            }
        }
    }

    /**
     * Works whether or not a loop is running: it always resets the state, clears firstTimeLoading
     * and tells the provider that the speed bump is complete.
     */
    internal fun cancelSpeedBump() {
        speedBumpJob?.cancel()

        // Clean up
        _speedBumpState.value = SPEED_BUMP_OFF_STATE
        firstTimeLoading = false
        speedBumpJob = null
        // Tells the dashboard provider that the speed bump is complete.
        dashboardProvider.speedBumpComplete()
    }

    /**
     * Scans the dashboard list, skipping headers and placeholders because they have no account
     * card. The first card whose last four digits match, ignoring case, is returned. Returns null
     * when nothing matches or the list is not loaded.
     */
    fun findMyAdvanceChecking(lastFour: String): MyAdvanceAccount? {
        val list = accountListItems.value.orEmpty()
        list.forEach { item ->
            if (lastFour.equals(item.account?.lastFour, ignoreCase = true)) {
                item.account?.let { return toMyAdvanceAccount(it) }
            }
        }
        return null
    }

    /**
     * Missing text fields become empty strings and missing balances become zero.
     */
    fun toMyAdvanceAccount(account: DashboardAccountCardItem): MyAdvanceAccount {
        return MyAdvanceAccount(
            account.accountId.orEmpty(),
            account.lastFour.orEmpty(),
            account.name.orEmpty(),
            account.availableBalance ?: BigDecimal.ZERO,
            account.ledgerBalance ?: BigDecimal.ZERO,
        )
    }

    fun toMyAdvanceAccount(account: AccountSummaryAccountCardItem): MyAdvanceAccount {
        return MyAdvanceAccount(
            account.accountId.orEmpty(),
            account.lastFour.orEmpty(),
            account.accountDisplayName.orEmpty(),
            account.decimalAvailableBalance ?: BigDecimal.ZERO,
            account.decimalLedgerBalance ?: BigDecimal.ZERO,
        )
    }

    /**
     * Searches only top-level reference accounts, not child accounts, and returns null when
     * nothing matches.
     */
    fun getAccountByAccountId(accountId: String?): Account? {
        return referenceAccounts.value?.firstOrNull { it.accountId == accountId }
    }

    /**
     * SAVINGS_ACCOUNT is the selected account summary, or null when nothing is selected.
     * CHECKING_ACCOUNTS lists the CHECKING accounts from the last account list build.
     */
    fun createSmartSavingsNavBundle(): Bundle {
        val account: GbsAccount? =
            accountSummary.value?.let { it ->
                GbsAccount(
                    it.accountId,
                    it.lastFour,
                    it.accountDisplayName,
                )
            }

        val accounts: Accounts = Accounts(
            _checkingAccounts.value.map { a ->
                GbsAccount(
                    a.accountId,
                    a.accountNumberLastFour,
                    a.accountDisplayName,
                    a.displayBalance,
                    a.balanceDescription,
                )
            }
        )

        return bundleOf(
            ("CHECKING_ACCOUNTS" to accounts),
            ("SAVINGS_ACCOUNT" to account)
        )
    }

    /**
     * Searches the reference accounts plus their non-null child accounts, comparing ids while
     * ignoring case. With no match, the selection stays unchanged. If several accounts match, the
     * last one in the list is selected, because each match overwrites the previous one.
     */
    internal fun activateCardClick(id: String) {
        val accounts = referenceAccounts.value?.toMutableList() ?: mutableListOf()
        referenceAccounts.value?.forEach { account ->
            account.childAccounts?.forEach {
                if (it != null) {
                    accounts.add(it)
                }
            }
        }
        accounts.forEach { account ->
            if (id.equals(account.accountId, ignoreCase = true)) {
                state[SELECTED_ACCOUNT] = account
            }
        }
    }
}
