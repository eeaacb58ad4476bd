/*
 * Drives the screen where the user picks the destination account for a transfer or a payment. The
 * single coordinator is read through DestinationAccountDataProvider and written through
 * DestinationAccountDataTransformer, so the view model keeps its flow state (transaction type,
 * source, destination, recipient info) in that object. refreshPageViewData resets every LiveData
 * and then runs prepare. prepare sets the app bar, checks the feature flags and, if nothing
 * blocks, collects actor state from ActorCache on the IO dispatcher and turns each emission into
 * list data holders. Selecting an account writes the choice into the coordinator, then publishes a
 * navigation destination that depends on verification, feature linking and transaction type.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.accountselect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.movemoney.models.TransferAccounts
import com.brarario.feature.movemoney.cache.ActorCache
import com.brarario.core.contract.dto.QuickActionTransactionType
import com.brarario.core.contract.movemoney.models.TransferAccount
import com.brarario.feature.movemoney.MoveMoneyResources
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
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.DestinationAccountDataProvider
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.DestinationAccountDataTransformer
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.DestinationAccountUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The stateCoordinator type is assigned to both the provider and the transformer interfaces, so it
 * has to implement both of them.
 */
class TDestinationAccountViewModel(
    stateCoordinator: DestinationAccountUIStateCoordinator,
    private val repo: MoveMoneyRepository,
    private val actorCache: ActorCache,
) : MMViewModel() {
    /**
     * Both fields refer to the same coordinator instance, one used for reads and one for writes.
     */
    private val dataProvider: DestinationAccountDataProvider = stateCoordinator
    private val dataTransformer: DestinationAccountDataTransformer = stateCoordinator

    /**
     * Starts as an empty list, so observers get an empty list before any actors arrive. Later
     * updates come from the IO collector through postValue.
     */
    private val _destinationAccountDataHolders = MutableLiveData<List<MoveMoneyDataHolder>>(emptyList())
    val destinationAccountDataHolders: LiveData<List<MoveMoneyDataHolder>> = _destinationAccountDataHolders
    private val _selectedDestinationAccount = MutableLiveData<TransferAccount?>()
    val selectedDestinationAccount: LiveData<TransferAccount?> = _selectedDestinationAccount
    private val _cancelConfirmationViewData = MutableLiveData<DialogViewData?>()
    val cancelConfirmationViewData: LiveData<DialogViewData?> = _cancelConfirmationViewData
    private val _appBarInfo = MutableLiveData<MMAppBarInfo?>()
    val appBarInfo: LiveData<MMAppBarInfo?> = _appBarInfo
    private val _navigationDestination = MutableLiveData<NavigationDestination?>()
    val navigationDestination: LiveData<NavigationDestination?> = _navigationDestination
    private val _errorDialogViewData = MutableLiveData<PopUpAlertViewData?>()
    val errorDialogViewData: LiveData<PopUpAlertViewData?> = _errorDialogViewData

    /**
     * These feature statuses stay ENABLED until the update methods change them. Each list rebuild
     * passes them to TAccountHelper.
     */
    private var externalStatus: ExternalTransfersFeatureStatus = ExternalTransfersFeatureStatus.ENABLED
    private var billPayStatus: BillPayFeatureStatus = BillPayFeatureStatus.ENABLED

    /**
     * The payment alert is checked first: it applies to a payment when the payment flag is off.
     * The transfer alert applies only to a feature-linked transfer when the transfer flag is off.
     * For example, a non-linked transfer with the transfer flag off returns null and loads
     * normally. A non-null result stops prepare from loading the list.
     */
    private fun getErrorDialogForFeatureFlag(): PopUpAlertViewData? {
        val isTransferEnabled = TransferFeatureFlagUtil().isEnabled()
        val isPaymentEnabled = PaymentFeatureFlagUtil().isEnabled()
        val isSourceTransfer = dataProvider.transactionType.isTransfer()
        val isSourcePayment = dataProvider.transactionType.isPayment()
        val isTransferDisabled = (dataProvider.isFeatureLinked && isSourceTransfer)
        return when {
            isSourcePayment && !isPaymentEnabled -> {
                PaymentFeatureFlagUtil().getAlertViewData()
            }

            isTransferDisabled && !isTransferEnabled -> {
                TransferFeatureFlagUtil().getAlertViewData()
            }

            else -> {
                null
            }
        }
    }

    /**
     * Only TransactionType.Payment gets the pay-to title. Every other type gets the transfer-to
     * title.
     */
    private fun getPaymentOrTransferTitle(): StringResource {
        return if (dataProvider.transactionType is TransactionType.Payment) {
            StringResource(MoveMoneyResources.string.title_pay_to_text)
        } else {
            StringResource(MoveMoneyResources.string.title_transfer_to_text)
        }
    }

    // Function to get relatedAccountInfo
    private fun getRelatedAccountInfoWithID(accountID: String?): TPRelatedAccountInfo? {
        // Returns null when there is no source account, the source has no recipients, or no
        // recipient id matches accountID.
        val relatedRecipient = dataProvider.sourceAccount?.recipients?.firstOrNull { it.id == accountID }
        return relatedRecipient?.let { TPRelatedAccountInfo(it) }
    }

    /**
     * The job is kept so that observeActors can cancel the earlier collection before starting a
     * new one.
     */
    private var actorsJob: Job? = null

    // Rebuilds the destination list whenever the actor state changes
    private fun observeActors() {
        // Without this cancel, each refreshPageViewData would add one more collector, and every
        // actor emission would rebuild the list once per collector.
        actorsJob?.cancel()
        // The collector runs on dispatcherIO, so updateDestinationAccountDataHolders must use
        // postValue and not value.
        actorsJob = viewModelScope.launch(dispatcherIO) {
            actorCache.actorResponseState.collect {
                if (it.isLoading) {
                    // While actors load, the helper gets a LOADING state with an empty account
                    // list.
                    updateDestinationAccountDataHolders(AccountsResponse(ResponseState(NetworkResponseState.LOADING, null), mutableListOf()))
                } else {
                    // The transformer converts the finished actor state into an AccountsResponse
                    // before the list is rebuilt.
                    val accountsResponse = dataTransformer.updateActors(it)
                    updateDestinationAccountDataHolders(accountsResponse)
                }
            }
        }
    }

    /**
     * The app bar is always set. When a feature-flag alert exists, only the error dialog is
     * published: no cancel dialog, no actor collection and no restored selection.
     */
    private fun prepare() {
        prepareAppBarInfo()
        val errorDialog = getErrorDialogForFeatureFlag()
        if (errorDialog != null) {
            _errorDialogViewData.value = errorDialog
        } else {
            prepareCancelDialog()
            observeActors()
            // Republishes the destination already held by the coordinator, so a rebuilt page shows
            // the earlier choice.
            _selectedDestinationAccount.value = dataProvider.destinationAccount
        }
    }

    private fun prepareAppBarInfo() {
        // The exit button shows only when the flow is not feature-linked and the type is not
        // Payment.
        val appBarInfo = MMAppBarInfo(
            title = getPaymentOrTransferTitle(),
            hasBackButton = true,
            hasExitButton = !dataProvider.isFeatureLinked && dataProvider.transactionType !is TransactionType.Payment,
            isDeepLinked = dataProvider.isFeatureLinked,
        )
        _appBarInfo.value = appBarInfo
    }

    private fun prepareCancelDialog() {
        _cancelConfirmationViewData.value =
            when {
                dataProvider.transactionType is TransactionType.Payment -> {
                    DialogViewData.cancelPaymentData()
                }

                else -> {
                    DialogViewData.cancelTransferData()
                }
            }
    }
    /**
     * Clears every LiveData so stale dialogs or navigation do not fire again before prepare
     * repopulates them. The actor job is not touched here; observeActors cancels it.
     */
    private fun reset() {
        _destinationAccountDataHolders.value = emptyList()
        _selectedDestinationAccount.value = null
        _appBarInfo.value = null
        _navigationDestination.value = null
        _errorDialogViewData.value = null
        _cancelConfirmationViewData.value = null
    }

    // Sets the available delivery options for transfers for a selected recipient
    private fun setAvailableDeliveryMethodsForRecipient(relatedAccountInfo: TPRelatedAccountInfo?) {
        // When the info is null or has no speed options, the coordinator's current delivery
        // settings are left as they are.
        val availableOptions = relatedAccountInfo?.deliverySpeedOptions

        if (!availableOptions.isNullOrEmpty()) {
            // Set the available delivery speed methods in the data transformer
            dataTransformer.setDeliveryMethods(availableOptions)
            // Set the default method
            dataTransformer.setDeliveryMethod(availableOptions.first())
        }
    }

    /**
     * The branch is chosen from the coordinator's destination, not from the
     * selectedDestinationAccount LiveData.
     */
    private fun setNavigationDestination() {
        val transactionType = dataProvider.transactionType
        val isFeatureLinked = dataProvider.isFeatureLinked
        // Accounts that need verification go to the verify flow; otherwise continue to settings or the source account step.
        val destination: Int =
            if (dataProvider.destinationAccount?.verificationRequired == true) {
                // The verify bundle takes the id and display name from the LiveData and uses ""
                // when no account is selected.
                val externalAccountVerifyInfo = Pair(
                    "externalAccountVerifyInfo",
                    ExternalAccountVerifyInfo(selectedDestinationAccount.value?.id ?: "", selectedDestinationAccount.value?.let { TransferAccounts.nameWithAccountNumber(it) } ?: "")
                )
                _navigationDestination.value = NavigationDestination(MoveMoneyResources.id.mm_external_account_verify_navigation, true, bundleOptions = listOf(externalAccountVerifyInfo))
                // Returns early because the verify destination carries a bundle and a true flag,
                // which the plain destination at the end does not.
                return
            } else {
                // This value is used only in the feature-linked branch: settings when a source
                // account exists, otherwise the source-account step.
                val settingsDestination = if (dataProvider.sourceAccount != null) {
                    MoveMoneyResources.id.mm_transaction_settings_navigation
                } else {
                    MoveMoneyResources.id.mmTransferSourceAccountFragment
                }

                // When not feature-linked, a payment goes next to source selection and a transfer
                // goes straight to settings.
                if (!isFeatureLinked) {
                    if (transactionType is TransactionType.Payment) {
                        MoveMoneyResources.id.mmAction_transferDestinationAccountFragment_to_transferSourceAccountFragment
                    } else {
                        MoveMoneyResources.id.mmAction_destinationAccountFragment_to_settingsNavigation
                    }
                } else {
                    settingsDestination
                }
            }

        _navigationDestination.value = NavigationDestination(id = destination)
    }

    /**
     * Payments and transfers use different helper methods. postValue is used because the caller is
     * the IO collector.
     */
    internal fun updateDestinationAccountDataHolders(accountsResponse: AccountsResponse) {
        if (dataProvider.transactionType is TransactionType.Payment) {

            val dataHolders =
                TAccountHelper(externalStatus, billPayStatus).getDestinationDataHoldersForPayments(
                    responseState = accountsResponse.responseState.state,
                    allAccounts = accountsResponse.accounts,
                )
            this._destinationAccountDataHolders.postValue(dataHolders)
        } else {
            // For a feature link, use the linked account as the source account.
            dataProvider.quickActionActivityID?.let {
                val sourceAccount = accountsResponse.accounts.firstOrNull { it.id == dataProvider.quickActionActivityID }
                if (sourceAccount != null) dataTransformer.setSourceAccount(sourceAccount)
            }
            val dataHolders =
                TAccountHelper(externalStatus, billPayStatus).getDestinationDataHolders(
                    selectedSourceAccount = dataProvider.sourceAccount,
                    responseState = accountsResponse.responseState.state,
                    allAccounts = accountsResponse.accounts,
                )
            this._destinationAccountDataHolders.postValue(dataHolders)
        }
    }

    /**
     * A payment always opens add-payee. A transfer checks the external-account limit first: with a
     * limit of 5, a count of 5 shows the dialog and a count of 4 navigates.
     */
    fun navigateToAddAccountOrPayee() {
        if (dataProvider.transactionType is TransactionType.Payment) {
            _navigationDestination.value = NavigationDestination(MoveMoneyResources.id.mm_add_payee_search_navigation, newFlow = true)
        } else {
            val externalAccountCount = dataProvider.userExternalAccountsCount
            val maxExternalAccountCount = dataProvider.maxExternalAccountsLimit
            if (externalAccountCount >= maxExternalAccountCount) {
                // Show information dialog about max external accounts reached
                _errorDialogViewData.value = PopUpAlertViewData(
                    title = StringResource(MoveMoneyResources.string.title_error_max_external_accounts_reached),
                    message = StringResource(MoveMoneyResources.plurals.body_error_max_external_accounts_reached, maxExternalAccountCount, maxExternalAccountCount),
                    positiveButtonText = StringResource(MoveMoneyResources.string.alert_dialog_button_generic_got_it),
                )
            } else {
                _navigationDestination.value = NavigationDestination(MoveMoneyResources.id.mm_add_external_account_navigation, newFlow = true)
            }
        }
    }

    fun prepareTransferFromFeatureLink(
        sourceAccountID: String? = null,
        transactionType: QuickActionTransactionType,
    ) {
        // The transfer state is reset first, so the transaction type and quick-action id set next
        // are not wiped.
        dataTransformer.resetTransferState()
        setTransactionType(transactionType)
        dataTransformer.setQuickActionActivityID(sourceAccountID)
        // Clear the repository cache
        repo.clearAll()
    }

    // Clears the cached accounts, resets the list and triggers a reload of the actors.
    fun refreshListOfAccounts() {
        repo.clearAccounts()
        repo.clearAccountDetails()
        dataTransformer.setAccountsResponse(null)
        this._destinationAccountDataHolders.value = emptyList()
        actorCache.loadActors(true, true)
    }

    /**
     * Running reset and then prepare restarts the actor collection and re-evaluates the feature
     * flags.
     */
    fun refreshPageViewData() {
        reset()
        prepare()
    }

    /**
     * Select the destination account from the list of accounts
     * @param accountID the id of the account selected by the user
     */
    fun selectDestinationAccountAndRecipient(accountID: String?) {
        val destinationAccount = dataProvider.destinationAccount
        // Reset amount selections and account details if the destination account changed
        if (accountID != destinationAccount?.id) {
            dataTransformer.resetAmountSelections()
            dataTransformer.resetAccountDetails()
        }

        // Recipient info and delivery methods are refreshed only when the type is
        // TransactionType.Transfer.
        if (dataProvider.transactionType is TransactionType.Transfer) {
            // Look up the recipient info for the selected account
            dataTransformer.setRelatedAccountInfo(getRelatedAccountInfoWithID(accountID))
            // Set available delivery methods and the default selection
            setAvailableDeliveryMethodsForRecipient(dataProvider.relatedAccountInfo)
        }

        // The lookup uses the coordinator's cached response. When nothing matches, the destination
        // keeps its previous value, yet navigation still happens below.
        val account: TransferAccount? = dataProvider.accountsResponse?.accounts?.firstOrNull() { it.id == accountID }
        if (account != null) {
            dataTransformer.setDestinationAccount(account)
        }

        // Set transfer type if destination account is not null
        dataProvider.destinationAccount?.let {
            dataTransformer.setTransferType()

            _selectedDestinationAccount.value = it
        }
        setNavigationDestination()
    }

    // Maps the quick action type to the matching transaction type
    fun setTransactionType(transactionType: QuickActionTransactionType) {
        // TRANSFER, GOAL_TRANSFER and RECURRING_TRANSFER map to their transfer types. Any other
        // quick-action type becomes a Payment.
        dataTransformer.setTransactionType(
            when (transactionType) {
                QuickActionTransactionType.TRANSFER -> TransactionType.Transfer()
                QuickActionTransactionType.GOAL_TRANSFER -> TransactionType.Goal.Transfer()
                QuickActionTransactionType.RECURRING_TRANSFER -> TransactionType.Goal.RecurringTransfer()
                else -> {
                    TransactionType.Payment()
                }
            },
        )
    }

    /**
     * The cancel dialog is always shown for Transfer types. For other types, it is shown only once
     * a destination is selected.
     */
    fun shouldDisplayCancelDialog(): Boolean {
        return dataProvider.transactionType is TransactionType.Transfer || selectedDestinationAccount.value != null
    }

    /**
     * The page is rebuilt so the next list rebuild uses the new bill-pay status.
     */
    fun updateBillPayStatus(status: BillPayFeatureStatus) {
        this.billPayStatus = status
        refreshPageViewData()
    }

    /**
     * The page is rebuilt so the next list rebuild uses the new external-transfer status.
     */
    fun updateExternalStatus(status: ExternalTransfersFeatureStatus) {
        this.externalStatus = status
        refreshPageViewData()
    }
}
