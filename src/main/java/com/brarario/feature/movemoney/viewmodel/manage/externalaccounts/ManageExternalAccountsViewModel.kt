package com.brarario.feature.movemoney.viewmodel.manage.externalaccounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarario.core.contract.dto.CustomerType
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.enums.ExternalAccountErrorType
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.fragments.NavigationDestination
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.externalaccounts.ExternalAccount
import com.brarario.feature.movemoney.model.externalaccounts.PaymentAccount
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolder
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderAddButton
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderExternalAccount
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderFullFail
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderHeader
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderHeaderTopMargin
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderInlineItem
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderInvoicedPaymentAccount
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderMaxAccountWarning
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderNoAccounts
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderPartialFail
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderPaymentAccount
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderWarning
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.model.generic.ToolTipViewData
import com.brarario.feature.movemoney.model.network.response.ExternalUserAccountsResponse
import com.brarario.feature.movemoney.repository.ExternalAccountsInteractor
import com.brarario.feature.movemoney.utils.featureflags.AutomaticPaymentFeatureFlagUtil
import com.brarario.feature.movemoney.utils.featureflags.ExternalTransfersFeatureStatus
import com.brarario.feature.movemoney.utils.featureflags.getAddExternalDisabledDialog
import com.brarario.feature.movemoney.utils.featureflags.getManageExtInlineMsg
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount.ManageExternalAccountDataProvider
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ManageExternalAccountsViewModel(
    private val externalAccountInteractor: ExternalAccountsInteractor,
    private val dataProvider: ManageExternalAccountDataProvider
) : ViewModel() {
    // show loading indicator while making network calls
    private val loading: LiveData<Boolean> = externalAccountInteractor.loading

    // passes the data for populating the app bar
    private val _appBarInfo: MutableLiveData<MMAppBarInfo> = MutableLiveData<MMAppBarInfo>()
    private val appBarInfo: LiveData<MMAppBarInfo> = _appBarInfo

    // data holds for populating the list of external accounts
    private val _externalAccountDataHolders: MutableLiveData<List<MoveMoneyDataHolder>> =
        MutableLiveData<List<MoveMoneyDataHolder>>()
    private val externalAccountDataHolders: LiveData<List<MoveMoneyDataHolder>> =
        _externalAccountDataHolders

    // show a message regarding the max number of external accounts
    private val _showMaxAccountDisclaimer: MutableLiveData<StringResource> =
        MutableLiveData<StringResource>()
    private val showMaxAccountDisclaimer: LiveData<StringResource> = _showMaxAccountDisclaimer

    // navigation info
    private val _navigationDestination: MutableLiveData<NavigationDestination> =
        MutableLiveData<NavigationDestination>()
    private val navigationDestination: LiveData<NavigationDestination> = _navigationDestination

    // stores data to populate pop up errors (max external acct error)
    private val _errorDialogViewData = MutableLiveData<PopUpAlertViewData>()
    private val errorDialogViewData: LiveData<PopUpAlertViewData> = _errorDialogViewData

    // stores boolean for a partial failure
    private val _alertExternalAccountPartialFail = MutableLiveData<Boolean>()
    private val alertExternalAccountPartialFail: LiveData<Boolean> = _alertExternalAccountPartialFail

    // local to allow the max account limit to be set
    private var maxTransferAccounts: Int? = null

    // local variable to save the external transfer status for the customer
    private var externalTransferStatus: ExternalTransfersFeatureStatus = ExternalTransfersFeatureStatus.ENABLED

    // customer type passed to prepare, kept so that a refresh builds the list the same way
    private var customerType: CustomerType? = null

    fun prepare(customerType: CustomerType? = null) {
        // Reset runs before the fetch, so the previous list, flags and provider state are cleared
        // before any new result arrives.
        reset()
        prepareAppBarInfo()
        this.customerType = customerType
        fetchExternalAccounts(customerType)
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    fun getExternalAccountDataHolders(): LiveData<List<MoveMoneyDataHolder>> {
        return externalAccountDataHolders
    }

    fun getShowMaxAccountDisclaimer(): LiveData<StringResource> {
        return showMaxAccountDisclaimer
    }

    /**
     * Exposes [_navigationDestination] so that the view can know where to navigate to
     */
    fun getNavigationDestination(): LiveData<NavigationDestination> {
        return navigationDestination
    }

    /**
     * Exposes [_errorDialogViewData] to show pop up errors, e.g. when the max acct limit is reached
     */
    fun getErrorDialogViewData(): LiveData<PopUpAlertViewData> {
        return errorDialogViewData
    }

    /**
     * Exposes [_alertExternalAccountPartialFail] to show partial success error message
     */
    fun getAlertExternalAccountPartialFail(): LiveData<Boolean> {

        return alertExternalAccountPartialFail
    }

    /**
     * Exposes [_appBarInfo] to prep the app bar for user visuals.
     */
    fun getAppBarInfo(): LiveData<MMAppBarInfo> {
        return appBarInfo
    }

    /**
     * Updates [_navigationDestination] and navigates to [R.id.mm_add_external_account_navigation] graph
     * or updates [_errorDialogViewData] if the current account lists reach the max account limit
     * Updates [_errorDialogViewData] when the external transfer status has a disabled state
     */
    fun pressedAddAccount() {

        when (externalTransferStatus) {

            ExternalTransfersFeatureStatus.ENABLED -> {
                // If maxTransferAccounts is not null and total count of accounts >= max limit
                // setup the error data for pop up error
                if (maxTransferAccounts != null && dataProvider.transferAccounts.size >= maxTransferAccounts!!) {
                    // The plural resource takes the limit twice. The first value picks the plural
                    // form and the second fills the placeholder, so a limit of 3 selects the
                    // "other" form and shows "3".
                    _errorDialogViewData.value = PopUpAlertViewData(
                        title = StringResource(R.string.title_error_max_external_accounts_reached),
                        message = StringResource(
                            R.plurals.body_error_max_external_accounts_reached,
                            maxTransferAccounts!!,
                            maxTransferAccounts!!
                        ),
                        positiveButtonText = StringResource(R.string.alert_dialog_button_generic_got_it),
                        tag = "add_external_account_max_error"
                    )
                } else {
                    // navigate to the add external account fragment if max account limit is not reached
                    _navigationDestination.value =
                        NavigationDestination(R.id.mm_add_external_account_navigation, true)
                }
            }
            // setup the error data for pop up error
            else -> {
                // Any status other than ENABLED shows the disabled dialog, whatever the current
                // account count.
                _errorDialogViewData.value = externalTransferStatus.getAddExternalDisabledDialog()
            }
        }
    }

    /**
     * Updates [_navigationDestination] when navigating to manage_external_account_details_fragment
     * @param accountID id of the selected account
     */
    fun selectedAccount(accountID: String) {
        // The id is stored before navigating so that the details screen can find the selected
        // account through the data provider.
        dataProvider.selectedAccountId = accountID
        _navigationDestination.value =
            NavigationDestination(R.id.mmAction_manageExternalAccountsFragment_to_manageExternalAccountDetailsFragment)
    }

    /**
     * Clears the cached external accounts and fetches them again
     */
    fun refreshExternalAccounts() {
        externalAccountInteractor.clearExternalAccounts()
        // The customer type stored by prepare is passed, so a refresh builds the list the same way.
        fetchExternalAccounts(customerType)
    }

    /**
     * Stores the external transfer status and refreshes the external accounts
     */
    fun updateExternalFeatureState(status: ExternalTransfersFeatureStatus) {
        // The status must be stored before refreshing, because the transfer section reads
        // externalTransferStatus while the list is being built.
        externalTransferStatus = status
        refreshExternalAccounts()
    }

    /**
     * Resets the LiveData and the data provider
     */
    private fun reset() {
        // LiveData replays its last value to new observers. Clearing navigation and error data
        // here keeps a returning screen from repeating an old navigation or dialog.
        _showMaxAccountDisclaimer.value = null
        // set data holders to an empty list
        _externalAccountDataHolders.value = emptyList()
        // reset the navigation
        _navigationDestination.value = null
        // clear error data
        _errorDialogViewData.value = null
        // reset partial fail
        _alertExternalAccountPartialFail.value = false

        dataProvider.reset()
    }

    private fun fetchExternalAccounts(customerType: CustomerType? = null) {

        // Any exception thrown inside the launched block ends here and replaces the whole list
        // with the full-failure item. Coroutine cancellation, such as the ViewModel being cleared,
        // is not delivered to this handler.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            setDataHoldersForNetworkFailure()
        }
        viewModelScope.launch(
            exceptionHandler
        ) {
            when (val result = externalAccountInteractor.getExternalAccounts()) {

                is Resource.Success -> {
                    // The cast throws if the success payload is some other type. That exception
                    // reaches the handler above, so the screen shows the full-failure item instead
                    // of crashing.
                    val userAccounts = result.data as ExternalUserAccountsResponse
                    // Stored so that pressedAddAccount can enforce the same limit the list was
                    // built with.
                    maxTransferAccounts = userAccounts.maxExternalTransferAccounts
                    // The account lists must be handed to the data provider first, because the
                    // transfer and payment lists below are read back from it.
                    dataProvider.setAccountLists(userAccounts)
                    // check for partial failure
                    val failedAccountTypes =
                        checkForPartialFailure(userAccounts.status)
                    // True when the status names at least one recognised failure code. Each
                    // section also checks for its own code.
                    _alertExternalAccountPartialFail.value = !failedAccountTypes.isEmpty()

                    val dataHolders = mutableListOf<MoveMoneyDataHolder>()
                    // add the transfer account data holders
                    val transferAcctDataHolders = getTransferAcctDataHolders(
                        dataProvider.transferAccounts,
                        userAccounts.maxExternalTransferAccounts,
                        failedAccountTypes,
                        customerType
                    )
                    // add payments data holders
                    val paymentsDataHolders = getPaymentDataHolders(
                        failedAccountTypes,
                        dataProvider.paymentAccounts,
                        dataProvider.invoicedPaymentAccounts
                    )
                    // add the data holders to the list of dataholders
                    dataHolders.addAll(transferAcctDataHolders)
                    // Transfers always come before payments, and payments before invoiced
                    // payments, because the list is rendered in this order.
                    dataHolders.addAll(paymentsDataHolders)
                    _externalAccountDataHolders.value = dataHolders
                }

                is Resource.Error -> {
                    setDataHoldersForNetworkFailure()
                }

            }
        }
    }

    private fun getTransferAcctDataHolders(
        transferAccounts: List<ExternalAccount>,
        maxTransferAccounts: Int,
        failedAccountTypes: MutableList<ExternalAccountErrorType>,
        customerType: CustomerType? = null
    ): MutableList<MoveMoneyDataHolder> {

        val dataHolders = mutableListOf<MoveMoneyDataHolder>()
        // LOAN_ONLY customers get no transfer section and no add button. Any other value, null
        // included, builds both.
        if (customerType != CustomerType.LOAN_ONLY) {
            // pass the max transfer accounts as well so we can show
            // the user what the max size is in the disclaimer message
            dataHolders.addAll(
                getDataHoldersForTransferAccounts(
                    transferAccounts,
                    maxTransferAccounts,
                    failedAccountTypes.contains(ExternalAccountErrorType.EXTERNAL_TRANSFER_FAILURE)
                )
            )

            // if there are less than the max number of external accounts
            // we should allow the user to add more accounts
            if (transferAccounts.size < maxTransferAccounts) {
                // add an add button at the end
                dataHolders.add(
                    MoveMoneyDataHolderAddButton(
                        R.string.button_add_external_account,
                        false
                    )
                )
            }
        }
        return dataHolders
    }

    private fun getPaymentDataHolders(
        failedAccountTypes: MutableList<ExternalAccountErrorType>,
        paymentAccounts: List<PaymentAccount>,
        invoicedPaymentAccounts: List<PaymentAccount>
    ): MutableList<MoveMoneyDataHolder> {

        val dataHolders = mutableListOf<MoveMoneyDataHolder>()
        dataHolders.addAll(
            getDataHoldersForPaymentAccounts(
                paymentAccounts,
                failedAccountTypes.contains(
                    ExternalAccountErrorType.EXTERNAL_PAYMENT_FAILURE
                )
            )
        )
        dataHolders.addAll(
            getDataHoldersForInvoicedPaymentAccounts(
                invoicedPaymentAccounts,
                failedAccountTypes.contains(
                    ExternalAccountErrorType.INVOICED_PAYMENT_FAILURE
                )
            )
        )

        // The payment-management note is appended when either list has accounts, even if those
        // sections show a failure or the unavailable warning instead of rows.
        if (paymentAccounts.isNotEmpty() || invoicedPaymentAccounts.isNotEmpty()) {
            dataHolders.add(
                MoveMoneyDataHolderInlineItem(
                    R.string.inline_payment_management
                )
            )
        }
        return dataHolders
    }

    private fun getDataHoldersForTransferAccounts(
        transferAccounts: List<ExternalAccount>,
        maxTransferAccounts: Int,
        accountErrorType: Boolean
    ): MutableList<MoveMoneyDataHolder> {

        val dataHolders = mutableListOf<MoveMoneyDataHolder>()
        // header data holder
        dataHolders.add(
            MoveMoneyDataHolderHeader(
                R.string.manage_external_accounts_list_transfers_header,
                ToolTipViewData(
                    tooltipTitle = StringResource(R.string.manage_external_accounts_list_transfers_tooltip_title),
                    tooltipMessage = StringResource(R.string.manage_external_accounts_list_transfers_tooltip_message),
                    tooltipContentDescription = StringResource(R.string.manage_external_accounts_list_transfers_tooltip_content_description)
                )
            )
        )

        // The transfers header is added for every status. When transfers are not ENABLED, only an
        // inline message may follow it.
        when (externalTransferStatus) {

            // With a limit of 5 and 5 accounts, the disclaimer is added here and the add button is
            // left out by the caller, because both checks use the same limit. A partial failure
            // then replaces the rows but keeps the disclaimer.
            ExternalTransfersFeatureStatus.ENABLED -> {
                // if there is a max number of external accounts
                // show the disclaimer message once we have hit that number
                if (transferAccounts.size >= maxTransferAccounts) {
                    // add disclaimer message
                    dataHolders.add(
                        MoveMoneyDataHolderMaxAccountWarning(
                            StringResource(
                                R.string.manage_external_accounts_list_max_transfer_accounts_disclaimer,
                                maxTransferAccounts
                            )
                        )
                    )
                }
                if (accountErrorType) {
                    // add the partial error data holder
                    dataHolders.addAll(setDataHoldersForPartialFailure())
                } else if (transferAccounts.isEmpty()) {
                    dataHolders.add(
                        // add no transfer accounts message
                        MoveMoneyDataHolderNoAccounts(R.string.manage_external_accounts_list_no_transfer_accounts)
                    )
                } else {
                    // for each account, add a data holder
                    dataHolders.addAll(
                        transferAccounts.map { externalAccount ->

                            MoveMoneyDataHolderExternalAccount(
                                account = externalAccount
                            )
                        }
                    )
                }
            }

            // for all other feature flag states set the data holder message
            else -> {
                val errorMsgResID = externalTransferStatus.getManageExtInlineMsg()
                // getManageExtInlineMsg can return null for a status, and then the section is just
                // the header.
                errorMsgResID?.let {
                    dataHolders.add(
                        // show error message
                        MoveMoneyDataHolderPartialFail(errorMsgResID)
                    )
                }
            }
        }

        return dataHolders
    }

    private fun getDataHoldersForPaymentAccounts(
        paymentAccounts: List<PaymentAccount>,
        accountErrorType: Boolean
    ): List<MoveMoneyDataHolder> {

        val dataHolders = mutableListOf<MoveMoneyDataHolder>()

        // An empty payment list drops the whole section, header included, even when
        // EXTERNAL_PAYMENT_FAILURE was reported. The partial-failure message only shows when some
        // payment accounts came back.
        if (paymentAccounts.isEmpty()) {
            return emptyList()
        }

        dataHolders.add(MoveMoneyDataHolderHeaderTopMargin())
        // header data holder
        dataHolders.add(
            MoveMoneyDataHolderHeader(
                R.string.manage_external_accounts_list_payments_tooltip_title,
                ToolTipViewData(
                    tooltipTitle = StringResource(R.string.manage_external_accounts_list_payments_tooltip_title),
                    tooltipMessage = StringResource(R.string.manage_external_accounts_list_payments_tooltip_message),
                    tooltipContentDescription = StringResource(R.string.manage_external_accounts_list_payments_tooltip_content_description)
                )
            )
        )

        if (accountErrorType) {
            // add the partial error data holder
            dataHolders.addAll(setDataHoldersForPartialFailure())
        } else if (paymentAccounts.isNotEmpty()) {

            dataHolders.addAll(
                paymentAccounts.map {
                    MoveMoneyDataHolderPaymentAccount(
                        account = it
                    )
                }
            )

        } else {
            dataHolders.add(
                // add no payment accounts message
                MoveMoneyDataHolderNoAccounts(R.string.manage_external_accounts_list_no_payment_accounts)
            )
        }
        return dataHolders
    }

    private fun getDataHoldersForInvoicedPaymentAccounts(
        invoicedPaymentAccounts: List<PaymentAccount>,
        accountErrorType: Boolean
    ): List<MoveMoneyDataHolder> {

        val dataHolders = mutableListOf<MoveMoneyDataHolder>()

        // As with payment accounts, an empty invoiced list hides the section even if
        // INVOICED_PAYMENT_FAILURE was reported.
        if (invoicedPaymentAccounts.isEmpty()) {
            return emptyList()
        }

        dataHolders.add(MoveMoneyDataHolderHeaderTopMargin())

        // header data holder
        dataHolders.add(
            MoveMoneyDataHolderHeader(
                R.string.manage_external_accounts_list_payments_creditcard_tooltip_title,
                ToolTipViewData(
                    tooltipTitle = StringResource(R.string.manage_external_accounts_list_payments_creditcard_tooltip_title),
                    tooltipMessage = StringResource(R.string.manage_external_accounts_list_credit_card_payments_tooltip_message),
                    tooltipContentDescription = StringResource(R.string.manage_external_accounts_list_credit_card_payments_tooltip_content_description)
                )
            )
        )

        // The flag is read again each time the list is built, so a change takes effect on the next
        // fetch.
        val featureFlagEnabled = AutomaticPaymentFeatureFlagUtil().isEnabled()

        // Branch order matters. An enabled automatic-payment flag shows the unavailable warning in
        // place of both the partial-failure message and the account rows.
        when {
            featureFlagEnabled -> {
                dataHolders.add(
                    MoveMoneyDataHolderWarning(StringResource(R.string.feature_flag_error_manage_external_accounts_unavailable))
                )
            }

            accountErrorType -> {
                // add the partial error data holder
                dataHolders.addAll(setDataHoldersForPartialFailure())
            }

            invoicedPaymentAccounts.isNotEmpty() -> {
                dataHolders.addAll(
                    invoicedPaymentAccounts.map {
                        MoveMoneyDataHolderInvoicedPaymentAccount(
                            account = it
                        )
                    }
                )
            }

            else -> dataHolders.clear()
        }
        return dataHolders
    }

    private fun prepareAppBarInfo() {
        _appBarInfo.value = MMAppBarInfo(
            title = StringResource(R.string.manage_external_accounts_list_title),
            hasBackButton = true,
            hasExitButton = true
        )
    }

    /**
     * This method replaces [_externalAccountDataHolders] list
     * with an error item to display a generic error with retry button
     */
    internal fun setDataHoldersForNetworkFailure() {
        // This replaces the whole list, including headers and the add button, with a single retry
        // item.
        val item: MoveMoneyDataHolder = MoveMoneyDataHolderFullFail(R.string.account_fetch_full_fail)
        _externalAccountDataHolders.value = listOf(item)
    }

    /**
     * Returns the data holders that display an error alert
     * for partial failure in retrieving user account data
     */
    private fun setDataHoldersForPartialFailure(): List<MoveMoneyDataHolder> {
        return listOf(
            MoveMoneyDataHolderPartialFail(R.string.external_accounts_fetch_error_partial_success)
        )
    }

    private fun checkForPartialFailure(status: String?): MutableList<ExternalAccountErrorType> {
        val errorTypeList = mutableListOf<ExternalAccountErrorType>()
        if (!status.isNullOrEmpty()) {
            // Codes must match a key exactly. No trimming is done, so in "A, B" the second code is
            // " B" and would not match. Unknown codes are skipped, and a null or empty status
            // gives an empty list, meaning no partial failure.
            val statusCodes = status.split(",")
            statusCodes.forEach { code ->
                when (code) {
                    ExternalAccountErrorType.EXTERNAL_TRANSFER_FAILURE.key -> {
                        errorTypeList.add(ExternalAccountErrorType.EXTERNAL_TRANSFER_FAILURE)
                    }
                    ExternalAccountErrorType.EXTERNAL_PAYMENT_FAILURE.key -> {
                        errorTypeList.add(ExternalAccountErrorType.EXTERNAL_PAYMENT_FAILURE)
                    }
                    ExternalAccountErrorType.INVOICED_PAYMENT_FAILURE.key -> {
                        errorTypeList.add(ExternalAccountErrorType.INVOICED_PAYMENT_FAILURE)
                    }
                }
            }
        }
        return errorTypeList
    }
}
