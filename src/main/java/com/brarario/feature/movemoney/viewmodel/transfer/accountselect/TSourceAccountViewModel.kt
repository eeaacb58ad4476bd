/*
 * Drives the screen where the user picks the account that money leaves from, for a transfer, goal
 * transfer or payment. Shared flow state is read through stateProvider and written through
 * stateManipulator. refreshPageViewData clears the screen's LiveData and then rebuilds the app
 * bar, a blocking feature-flag dialog, the cancel dialog and a collector on actorCache whose
 * results become list rows in updateSourceAccountDataHolders. selectSourceAccount writes the
 * choice into the shared state and then sets a navigation destination for the screen to observe.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.accountselect

import com.brarario.core.contract.movemoney.models.TransferAccounts
import com.brarario.feature.movemoney.cache.ActorCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.dto.QuickActionTransactionType
import com.brarario.core.contract.movemoney.models.TransferAccount
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.fragments.NavigationDestination
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.TPRelatedAccountInfo
import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolder
import com.brarario.feature.movemoney.network.MoveMoneyRepository
import com.brarario.feature.movemoney.utils.featureflags.BillPayFeatureStatus
import com.brarario.feature.movemoney.utils.featureflags.ExternalTransfersFeatureStatus
import com.brarario.feature.movemoney.utils.featureflags.PaymentFeatureFlagUtil
import com.brarario.feature.movemoney.utils.featureflags.TransferFeatureFlagUtil
import com.brarario.feature.movemoney.viewmodel.MMViewModel
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountVerifyInfo
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData
import com.brarario.feature.movemoney.viewmodel.transfer.data.AccountsResponse
import com.brarario.feature.movemoney.viewmodel.transfer.data.NetworkResponseState
import com.brarario.feature.movemoney.viewmodel.transfer.data.ResponseState
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.SourceAccountDataProvider
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.SourceAccountDataTransformer
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.SourceAccountUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * stateProvider and stateManipulator default to the same stateCoordinator, so a value written
 * through one is read back through the other unless separate objects are passed.
 */
class TSourceAccountViewModel(
    stateCoordinator: SourceAccountUIStateCoordinator,
    private val repo: MoveMoneyRepository,
    private val actorCache: ActorCache,
    private val stateProvider: SourceAccountDataProvider = stateCoordinator,
    internal val stateManipulator: SourceAccountDataTransformer = stateCoordinator
) : MMViewModel() {

    /**
     * Holds the rows the screen renders. It is posted from a background coroutine, emptied by
     * reset and set to null by refreshListOfAccounts.
     */
    private val _sourceAccountDataHolders = MutableLiveData<List<MoveMoneyDataHolder>>()
    /**
     * Mirrors stateProvider.sourceAccount after prepare and after each selection. Null means
     * nothing is chosen yet, which shouldDisplayCancelDialog relies on.
     */
    private val _selectedSourceAccount = MutableLiveData<TransferAccount?>()
    private val _cancelConfirmationViewData = MutableLiveData<DialogViewData?>()
    private val _appBarInfo = MutableLiveData<MMAppBarInfo>()
    val appBarInfo: LiveData<MMAppBarInfo>
        get() = _appBarInfo
    private val _navigationDestination = MutableLiveData<NavigationDestination?>()
    val navigationDestination: LiveData<NavigationDestination?>
        get() = _navigationDestination
    private val _errorDialogViewData = MutableLiveData<PopUpAlertViewData?>()
    val errorDialogViewData: LiveData<PopUpAlertViewData?>
        get() = _errorDialogViewData
    /**
     * These feature statuses are passed into every TAccountHelper built here. Changing them
     * through updateExternalStatus or updateBillPayStatus rebuilds the whole page.
     */
    var externalStatus = ExternalTransfersFeatureStatus.ENABLED
    var billPayStatus = BillPayFeatureStatus.ENABLED
    /**
     * Kept so observeActors can cancel the previous collection before starting a new one, which
     * stops repeated refreshes from stacking collectors.
     */
    private var observeActorsJob: Job? = null

    /**
     * A disabled transfer flag blocks every transfer. A disabled payment flag only blocks payments
     * opened through a feature link. For example, a payment from the normal entry point with the
     * payment flag off returns null and the page loads.
     */
    private fun getErrorDialogForFeatureFlag(): PopUpAlertViewData? {
        val isTransferFFEnabled = TransferFeatureFlagUtil().isEnabled()
        val isPaymentFFEnabled = PaymentFeatureFlagUtil().isEnabled()
        val isTransfer = stateProvider.transactionType.isTransfer()
        val isPayment = stateProvider.transactionType.isPayment()
        val isFromDeepLink = stateProvider.isFeatureLinked

        return when {
            (isTransfer && !isTransferFFEnabled) -> TransferFeatureFlagUtil().getAlertViewData()
            (isFromDeepLink && isPayment && !isPaymentFFEnabled) -> PaymentFeatureFlagUtil().getAlertViewData()
            else -> null
        }
    }

    /**
     * Only Payment gets the pay-from title. Every other type, goal transfers included, gets the
     * transfer-from title.
     */
    private fun getPaymentOrTransferTitle(): StringResource {
        return if (stateProvider.transactionType is TransactionType.Payment) {
            StringResource(R.string.title_pay_from_text)
        } else {
            StringResource(R.string.title_transfer_from_text)
        }
    }

    /**
     * Searches the current destination account's sources for sourceID. It returns null when there
     * is no destination or no source matches.
     */
    private fun getRelatedAccountInfoWithID(sourceID: String): TPRelatedAccountInfo? {
        return stateProvider.destinationAccount?.sources?.find {
            it.id == sourceID
        }?.let {
            TPRelatedAccountInfo(source = it)
        }
    }

    private fun observeActors() {
        observeActorsJob?.cancel()
        // The collection runs on dispatcherIO, which is why updateSourceAccountDataHolders uses
        // postValue instead of setting the value directly. While loading, an empty list tagged
        // LOADING is pushed so the screen can show progress. Any other state goes through
        // updateActors first.
        observeActorsJob = viewModelScope.launch(dispatcherIO) {
            actorCache.actorResponseState.collect { responseState ->
                if (responseState.isLoading) {
                    updateSourceAccountDataHolders(
                        AccountsResponse(
                            ResponseState(NetworkResponseState.LOADING, null),
                            mutableListOf()
                        )
                    )
                } else {
                    val updatedAccountsResponse = stateManipulator.updateActors(responseState)
                    updateSourceAccountDataHolders(updatedAccountsResponse)
                }
            }
        }
    }

    private fun prepare() {
        // The app bar is built before the flag check, so the title still shows when the page is
        // blocked.
        prepareAppBarInfo()

        // Returning early here skips the cancel dialog, the actor collection and the
        // selected-account restore, so a blocked page keeps an empty list.
        getErrorDialogForFeatureFlag()?.let {
            _errorDialogViewData.value = it
            return
        }

        prepareCancelDialog()


        observeActors()
        _selectedSourceAccount.value = stateProvider.sourceAccount
    }

    private fun prepareAppBarInfo() {
        // The cancel button is shown for payment transactions that were not opened
        // through a feature link
        val showCancelButton: Boolean = when {
            // A feature-linked entry hides the exit button regardless of transaction type.
            stateProvider.isFeatureLinked -> false
            else -> stateProvider.transactionType is TransactionType.Payment
        }

        // The back button should be shown if we came from deep link
        val showBackButton = stateProvider.isFeatureLinked

        // hasBackButton is always true. isDeepLinked carries the feature-link flag.
        _appBarInfo.value = MMAppBarInfo(
            title = getPaymentOrTransferTitle(),
            hasBackButton = true,
            hasExitButton = showCancelButton,
            isDeepLinked = showBackButton
        )
    }

    private fun prepareCancelDialog() {
        _cancelConfirmationViewData.value = when (stateProvider.transactionType) {
            is TransactionType.Payment -> DialogViewData.cancelPaymentData()
            else -> DialogViewData.cancelTransferData()
        }
    }

    /**
     * Runs before prepare in refreshPageViewData, so leftover navigation or dialogs from the
     * previous state are not shown again.
     */
    private fun reset() {
        _sourceAccountDataHolders.value = emptyList()
        _selectedSourceAccount.value = null
        _navigationDestination.value = null
        _errorDialogViewData.value = null
        _cancelConfirmationViewData.value = null
    }

    private fun setNavigationDestination() {
        val transactionType = stateProvider.transactionType
        val isFeatureLink = stateProvider.isFeatureLinked
        val sourceAccount = stateProvider.sourceAccount

        when {
            // An account needing verification sends the user into the verify flow as a new flow.
            // The id and name are read from selectedSourceAccount, which selectSourceAccount sets
            // from the same sourceAccount just before calling this. Empty strings are used when it
            // is null.
            sourceAccount?.verificationRequired == true -> {

                val verifyInfo = ExternalAccountVerifyInfo(
                    selectedSourceAccount.value?.id ?: "",
                    selectedSourceAccount.value?.let { TransferAccounts.nameWithAccountNumber(it) } ?: ""
                )
                val externalAccountVerifyInfoTuple =
                    Pair("externalAccountVerifyInfo", verifyInfo)

                _navigationDestination.value = NavigationDestination(
                    R.id.mm_external_account_verify_navigation,
                    newFlow = true,
                    bundleOptions = listOf(externalAccountVerifyInfoTuple)
                )
            }
            else -> {
                // In a feature-linked flow, the next screen is transaction settings when a
                // destination is already known and the destination picker otherwise.
                val transactionSettingsDestinationInBackStack =
                    stateProvider.destinationAccount?.let {
                        R.id.mm_transaction_settings_navigation
                    } ?: R.id.mmTransferDestinationAccountFragment

                val destinationId =
                    if (isFeatureLink) {
                        transactionSettingsDestinationInBackStack
                    } else {
                        // Outside a feature link, only the type matters: Payment goes to
                        // transaction settings, and every other type goes to the destination
                        // picker.
                        when (transactionType) {
                            is TransactionType.Payment -> R.id.mm_transaction_settings_navigation
                            else -> R.id.mmTransferDestinationAccountFragment
                        }
                    }
                _navigationDestination.value = NavigationDestination(
                    id = destinationId
                )
            }
        }
    }

    /**
     * Updating data holders
     */
    internal fun updateSourceAccountDataHolders(accountsResponse: AccountsResponse) {
        // A recurring goal transfer keeps only accounts whose canAddRecurring is true, so null
        // counts the same as false. The quick action lookup below searches the unfiltered list, so
        // it can set a destination that is not shown here.
        val accounts =
            if (stateProvider.transactionType is TransactionType.Goal.RecurringTransfer) {
                accountsResponse.accounts.filter { it.canAddRecurring == true }
            } else {
                accountsResponse.accounts
            }

        // Use the quick action's account as the destination account
        stateProvider.quickActionActivityID?.let { activityId ->
            accountsResponse.accounts.find { it.id == activityId }?.let { quickActionAccount ->
                stateManipulator.setDestinationAccount(quickActionAccount)
            }
        }

        // Payment and the goal types use the payments variant when a destination is known, passing
        // its invoiceEnabled. That destination may have just come from the quick action. Without a
        // destination they fall back to the generic rows.
        val dataHolder = when (val transactionType = stateProvider.transactionType) {
            is TransactionType.Payment, is TransactionType.Goal.Transfer, is TransactionType.Goal.RecurringTransfer -> {
                stateProvider.destinationAccount?.let { destinationAccount ->
                    TAccountHelper(
                        externalStatus,
                        billPayStatus,
                        destinationHasInvoiceEnabled = destinationAccount.invoiceEnabled
                    ).getSourceAccountDataHoldersForPayments(
                        selectedDestinationAccount = destinationAccount,
                        responseState = accountsResponse.responseState.state,
                        allAccounts = accounts
                    )
                } ?: TAccountHelper(externalStatus, billPayStatus).getSourceAccountDataHolders(
                    responseState = accountsResponse.responseState.state,
                    allAccounts = accounts
                )
            }

            else -> {
                TAccountHelper(externalStatus, billPayStatus).getSourceAccountDataHolders(
                    responseState = accountsResponse.responseState.state,
                    allAccounts = accounts
                )
            }
        }

        // Because this is called from the IO collector, postValue is used. When several values are
        // posted quickly, observers may only see the latest one.
        _sourceAccountDataHolders.postValue(dataHolder)
    }

    val cancelConfirmationViewData: LiveData<DialogViewData?>
        get() = _cancelConfirmationViewData

    val selectedSourceAccount: LiveData<TransferAccount?> get() = _selectedSourceAccount
    val sourceAccountDataHolders: LiveData<List<MoveMoneyDataHolder>>
        get() = _sourceAccountDataHolders

    fun navigateToAddAccount() {
        val accountsCount = stateProvider.userExternalAccountsCount
        val maxExternalAccounts = stateProvider.maxExternalAccountsLimit

        // The limit counts as reached when the count equals or exceeds the maximum. For example, 3
        // of 3 shows the error, with the maximum used as both the plural quantity and the format
        // argument.
        if (accountsCount >= maxExternalAccounts) {
            _errorDialogViewData.value = PopUpAlertViewData(
                title = StringResource(R.string.title_error_max_external_accounts_reached),
                message = StringResource(
                    R.plurals.body_error_max_external_accounts_reached,
                    maxExternalAccounts,
                    maxExternalAccounts
                ),
                positiveButtonText = StringResource(R.string.alert_dialog_button_generic_got_it)
            )
            return
        }

        _navigationDestination.value = NavigationDestination(
            id = R.id.mm_add_external_account_navigation,
            newFlow = true
        )
    }

    /**
     * This method should only be called once to prepare data for the Transfer process.
     * We should avoid re-initialize the state in the case where we go in the next screen
     * and back to source page.
     */
    fun prepareWithQuickActionDestinationAccount(destinationAccountID: String? = null, transactionType: QuickActionTransactionType? = null) {
        // The state is first reset to a plain Transfer, then overwritten. A null or unrecognised
        // quick action type becomes Payment.
        resetTransferStateForTransfer()

        val newTransactionType = when (transactionType) {
            QuickActionTransactionType.GOAL_TRANSFER -> TransactionType.Goal.Transfer()
            QuickActionTransactionType.RECURRING_TRANSFER -> TransactionType.Goal.RecurringTransfer()
            QuickActionTransactionType.TRANSFER -> TransactionType.Transfer()
            else -> TransactionType.Payment()
        }

        stateManipulator.apply {
            this.setTransactionType(newTransactionType)
            setQuickActionActivityID(destinationAccountID)
        }

        // Clears the repository only after the new type and quick action id are stored.
        repo.clearAll()
    }

    fun refreshListOfAccounts() {
        // Drops the cached accounts, account details and stored response, blanks the list, then
        // asks actorCache to reload. New results only reach the screen if observeActors is already
        // collecting.
        repo.clearAccounts()
        repo.clearAccountDetails()
        stateManipulator.setAccountsResponse(null)
        _sourceAccountDataHolders.value = null
        actorCache.loadActors(true, true)
    }

    fun refreshPageViewData() {
        reset()
        prepare()
    }

    fun resetTransferStateForTransfer() {
        stateManipulator.apply {
            resetTransferState()
            setTransactionType(TransactionType.Transfer())
        }
    }

    fun selectSourceAccount(accountID: String) {
        // Choosing a different account clears the amounts and account details tied to the previous
        // one. Re-choosing the same account keeps them.
        if (accountID != stateProvider.sourceAccount?.id) {
            stateManipulator.resetAmountSelections()
            stateManipulator.resetAccountDetails()
        }

        stateManipulator.setQuickAutomaticPaymentInit(false)

        if (stateProvider.destinationAccount != null) {
            // Related info is only stored when a destination exists, and it may be null when the
            // destination has no matching source.
            stateManipulator.setRelatedAccountInfo(getRelatedAccountInfoWithID(accountID))
        }

        // The account is looked up in the stored accounts response. If it is missing, the source
        // account stays unchanged, and the selection below reflects the earlier one.
        val source = stateProvider.accountsResponse?.accounts?.firstOrNull { it.id == accountID }

        source?.let {
            stateManipulator.setSourceAccount(it)
        }

        _selectedSourceAccount.value = stateProvider.sourceAccount

        // The transfer type is derived only once a source account exists.
        stateProvider.sourceAccount?.let {
            stateManipulator.setTransferType()
        }

        setNavigationDestination()
    }

    fun shouldDisplayCancelDialog(): Boolean {
        // If payment, always show cancel dialog
        // If transfer, show it only once a source account has been selected
        return (stateProvider.transactionType is TransactionType.Payment ||
                selectedSourceAccount.value != null)
    }

    /**
     * Rebuilds the page, which also restarts the actor collection with the new status.
     */
    fun updateBillPayStatus(status: BillPayFeatureStatus) {
        billPayStatus = status
        refreshPageViewData()
    }

    /**
     * Rebuilds the page the same way, so the account rows are recomputed with the new external
     * status.
     */
    fun updateExternalStatus(status: ExternalTransfersFeatureStatus) {
        externalStatus = status
        refreshPageViewData()
    }
}
