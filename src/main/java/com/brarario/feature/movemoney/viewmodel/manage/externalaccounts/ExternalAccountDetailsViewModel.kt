/*
 * Drives the details page for one saved external account: it loads the account lists, finds the
 * selected account and publishes what the screen shows through LiveData. prepare() clears the
 * screen state, then starts a coroutine that fetches accounts through the interactor and hands the
 * lists to the data provider. It then looks up the selected id in the transfer, payment and
 * invoiced lists, and each match builds the app bar, list rows, buttons, inline alert and the
 * target of the transfer-funds button. Fetch failures become a pop-up alert, and button presses
 * publish a navigation destination or activity info for the fragment to observe. The nested
 * view-data classes write themselves to a Parcel by hand, so their write and read orders must stay
 * in step.
 */
package com.brarario.feature.movemoney.viewmodel.manage.externalaccounts

import com.brarario.core.contract.movemoney.models.TransferAccounts
import kotlinx.parcelize.parcelableCreator

import alert.FTDSAlertView
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.dto.CuratedActivityListDTO
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.enums.AccountVerificationStatus
import com.brarario.feature.movemoney.enums.ExternalAccountType
import com.brarario.feature.movemoney.enums.PopUpAlertType
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.fragments.NavigationDestination
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.externalaccounts.ExternalAccount
import com.brarario.feature.movemoney.model.externalaccounts.PaymentAccount
import com.brarario.feature.movemoney.model.externalaccounts.displayName
import com.brarario.feature.movemoney.model.externalaccounts.toAccountDisplayString
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails
import com.brarario.feature.movemoney.model.generic.InlineAlertViewData
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.repository.ExternalAccountsInteractor
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount.ManageExternalAccountDataProvider
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * All outputs are LiveData written with `.value`, so every setter here must run on the main
 * thread; viewModelScope coroutines run on the main dispatcher by default, which keeps the fetch
 * callback within that rule.
 */
class ExternalAccountDetailsViewModel constructor(
    private val externalAccountInteractor: ExternalAccountsInteractor,
    private val dataProvider: ManageExternalAccountDataProvider
) : ViewModel() {

    /**
     * Exposes the interactor's own loading LiveData rather than a copy, so it reflects every call
     * made through that interactor, not only this page's fetch.
     */
    val loading: LiveData<Boolean> = externalAccountInteractor.loading

    val appBarInfo: LiveData<MMAppBarInfo>
        get() = _appBarInfo
    private val _appBarInfo = MutableLiveData<MMAppBarInfo>()

    val accountDetailListItemsViewData: LiveData<ExternalAccountDetailsViewData>
        get() = _accountDetailListItemsViewData
    private val _accountDetailListItemsViewData = MutableLiveData<ExternalAccountDetailsViewData>()

    val buttonViewData: LiveData<ButtonViewData>
        get() = _buttonViewData
    private val _buttonViewData = MutableLiveData<ButtonViewData>()

    val fetchExternalAccountsErrorAlertViewData: LiveData<PopUpAlertViewData>
        get() = _fetchExternalAccountsErrorAlertViewData
    private val _fetchExternalAccountsErrorAlertViewData = MutableLiveData<PopUpAlertViewData>()

    val transferFundsButtonText: LiveData<StringResource>
        get() = _transferFundsButtonText
    private val _transferFundsButtonText = MutableLiveData<StringResource>()

    val navigationDestination: LiveData<NavigationDestination>
        get() = _navigationDestination
    private val _navigationDestination = MutableLiveData<NavigationDestination>()

    val curatedActivityInfo: LiveData<CuratedActivityListDTO>
        get() = _curatedActivityInfo
    private val _curatedActivityInfo = MutableLiveData<CuratedActivityListDTO>()

    val inlineAlertViewData: LiveData<InlineAlertViewData>
        get() = _inlineAlertViewData
    private val _inlineAlertViewData = MutableLiveData<InlineAlertViewData>()

    val isTransferAccount: LiveData<Boolean>
        get() = _isTransferAccount
    /**
     * Starts true and reset() puts it back to true; only the two payment-account setups set it to
     * false.
     */
    private val _isTransferAccount = MutableLiveData(true)

    /**
     * Only selectedExternalTransferAccount assigns this, and reset() does not clear it, so it
     * keeps the last transfer account set here until another transfer account replaces it.
     */
    var externalAccountVerifyInfo: ExternalAccountVerifyInfo? = null

    /**
     * A navigation resource id read by pressedTransferFundsButton. It defaults to the transfer
     * graph, payment selections switch it to the payment graph, and reset() restores the default.
     */
    private var transferFundsNavigationDestination: Int = R.id.mm_transfer_navigation

    private fun fetchUpdatedAccountInfoAndSetupPage() {
        // With no selected id, no fetch starts and the generic fetch-error pop-up is shown
        // straight away.
        val selectedAccountId = dataProvider.selectedAccountId
            ?: return handleFetchError()

        // Any exception thrown inside the coroutine is routed to the pop-up; a null or blank
        // exception message falls back to the default error text in handleFetchError.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable -> handleFetchError(throwable.message) }
        viewModelScope.launch(coroutineExceptionHandler) {
            // Used as a statement, so only the Success and Error branches act; any other Resource
            // result leaves the page in its reset state.
            when(val externalAccountsResource = externalAccountInteractor.getExternalAccounts()) {
                is Resource.Success -> {
                    val externalAccounts = externalAccountsResource.data
                    // Must run before the three list reads below, because handleUpdatedAccountInfo
                    // receives the lists back from dataProvider after this call, not the raw
                    // fetched data.
                    dataProvider.setAccountLists(externalAccounts)
                    handleUpdatedAccountInfo(
                        selectedAccountId,
                        dataProvider.transferAccounts,
                        dataProvider.paymentAccounts,
                        dataProvider.invoicedPaymentAccounts
                    )
                }
                is Resource.Error -> {
                    // The handler message wins over the plain message; when both are null the
                    // pop-up shows the default string resource.
                    val errorMessage = externalAccountsResource.errorHandlerMessage ?: externalAccountsResource.message
                    handleFetchError(errorMessage)
                }
            }
        }
    }

    /**
     * Maps a verification status to one status row. All five known statuses share the same title
     * and differ only in message; any other status, and null (always the case for payment
     * accounts), yields null so the status row is left out.
     */
    private fun getAccountStatusListItemDetails(accountStatus: AccountVerificationStatus?): FTDSListItemDetails? {
        return when (accountStatus) {
            AccountVerificationStatus.TRIAL_DEPOSITS_FAILED -> getListItemDetails(
                title = StringResource(R.string.title_account_verification_status),
                message = StringResource(R.string.external_account_pending_further_verification)
            )
            AccountVerificationStatus.ACCOUNT_APPROVAL_DENIED -> getListItemDetails(
                title = StringResource(R.string.title_account_verification_status),
                message = StringResource(R.string.external_account_details_account_verify_failed)
            )
            AccountVerificationStatus.ACCOUNT_APPROVED -> getListItemDetails(
                title = StringResource(R.string.title_account_verification_status),
                message = StringResource(R.string.external_account_details_account_is_verified)
            )
            AccountVerificationStatus.ACCOUNT_SUSPENDED -> getListItemDetails(
                title = StringResource(R.string.title_account_verification_status),
                message = StringResource(R.string.external_account_details_account_suspended)
            )
            AccountVerificationStatus.ACCOUNT_REQUIRES_APPROVAL -> getListItemDetails(
                title = StringResource(R.string.title_account_verification_status),
                message = StringResource(R.string.external_account_details_account_is_not_verified)
            )
            else -> null
        }
    }

    /**
     * Builds a plain, non-navigational row; only the nickname row in
     * prepareListItemsAndSetPageTitle is built navigational.
     */
    private fun getListItemDetails(title: StringResource, message: StringResource): FTDSListItemDetails {
        return FTDSListItemDetails(
            title = title,
            message = message,
            navigational = false,
        )
    }

    /**
     * Public so callers outside this class can raise the same pop-up. A null or blank error uses
     * the default message resource; otherwise the raw text is shown. The fixed tag lets the
     * observer tell this alert apart from others.
     */
    fun handleFetchError(error: String? = null) {
        _fetchExternalAccountsErrorAlertViewData.value = PopUpAlertViewData(
            title = StringResource(R.string.external_accounts_fetch_error_title),
            message = if(error.isNullOrBlank()) StringResource(R.string.external_accounts_fetch_error_message) else StringResource(error),
            positiveButtonText = StringResource(R.string.error_generic_ok),
            type = PopUpAlertType.ERROR_POP_SELF,
            tag = "FETCH_EXTERNAL_ACCOUNTS_ERROR_TAG"
        )
    }

    /**
     * Each of the three lists is searched on its own, so an id present in more than one list runs
     * more than one setup, in the order transfer, payment, invoiced, and later setups overwrite
     * earlier LiveData values.
     */
    private fun handleUpdatedAccountInfo(
        accountID: String,
        transferAccounts: List<ExternalAccount>,
        paymentAccounts: List<PaymentAccount>,
        invoicedPaymentAccounts: List<PaymentAccount>
    ) {
        // Example: an id found in both the transfer and payment lists first shows transfer rows
        // and buttons, then ends with isTransferAccount false, the make-a-payment text and the
        // payment destination. An id found in none publishes nothing, leaving the reset values
        // with no error shown.
        val externalAccount = transferAccounts.firstOrNull { it.id == accountID }
        val paymentAccount = paymentAccounts.firstOrNull { it.id == accountID }
        val invoicedPaymentAccount = invoicedPaymentAccounts.firstOrNull { it.id == accountID }

        if (externalAccount != null) {
            selectedExternalTransferAccount(externalAccount)
        }

        if (paymentAccount != null) {
            selectedExternalPaymentAccount(paymentAccount)
        }

        if (invoicedPaymentAccount != null) {
            selectedExternalInvoicedPaymentAccount(invoicedPaymentAccount)
        }
    }

    /**
     * Only TRIAL_DEPOSITS_FAILED (warning) and ACCOUNT_APPROVAL_DENIED (error) produce an inline
     * alert; every other status writes null, which clears any alert left by an earlier account.
     */
    private fun prepareAlertViewForErrorState(accountStatus: AccountVerificationStatus?) {
        _inlineAlertViewData.value = when (accountStatus) {
            AccountVerificationStatus.TRIAL_DEPOSITS_FAILED -> {
                InlineAlertViewData(
                    title = StringResource(R.string.title_further_verification_required),
                    message = StringResource(R.string.body_error_verify_external_account),
                    FTDSAlertView.Type.WARNING
                )
            }
            AccountVerificationStatus.ACCOUNT_APPROVAL_DENIED -> {
                InlineAlertViewData(
                    title = StringResource(R.string.title_unable_to_verify_external),
                    message = StringResource(R.string.body_error_account_approval_denied),
                    FTDSAlertView.Type.ERROR
                )
            }
            else -> null
        }
    }

    /**
     * The title is taken as a raw string (the institution name), not a resource id.
     */
    private fun prepareAppBarInfo(pageTitle: String) {
        _appBarInfo.value = MMAppBarInfo(
            StringResource(pageTitle),
            true,
            true,
        )
    }

    /**
     * Button matrix. Failed trial deposits and denied approval show only Delete, whatever
     * isTransferAccount is. Requires-approval shows Verify, and suspended gives the same result as
     * the default branch. Example: payment setups pass (false, null), which reaches the default
     * branch and gives showEdit false, showVerify false, showDelete false, showQuickActions true.
     */
    private fun prepareButtonViewData(isTransferAccount: Boolean, accountStatus: AccountVerificationStatus? = null) {
        _buttonViewData.value = when (accountStatus) {
            AccountVerificationStatus.TRIAL_DEPOSITS_FAILED, AccountVerificationStatus.ACCOUNT_APPROVAL_DENIED -> ButtonViewData(
                showEdit = false,
                showVerify = false,
                showDelete = true,
                showQuickActions = false
            )

            AccountVerificationStatus.ACCOUNT_SUSPENDED -> ButtonViewData(
                showEdit = isTransferAccount,
                showVerify = false,
                showDelete = false,
                showQuickActions = true
            )

            AccountVerificationStatus.ACCOUNT_REQUIRES_APPROVAL -> ButtonViewData(
                showEdit = isTransferAccount,
                showVerify = true,
                showDelete = false,
                showQuickActions = false
            )

            else -> ButtonViewData(
                showEdit = isTransferAccount,
                showVerify = false,
                showDelete = false,
                showQuickActions = true
            )
        }
    }

    /**
     * Also sets the app bar title to the account name. Payment setups pass showNickname false, so
     * their nickname row is null. The account number passes through toAccountNumAbbreviation
     * before display. The status row comes from getAccountStatusListItemDetails and is null
     * whenever accountStatus is null.
     */
    private fun prepareListItemsAndSetPageTitle(accountData: AccountDetailsData, showNickname: Boolean = true) {
        prepareAppBarInfo(accountData.accountName)
        _accountDetailListItemsViewData.value = ExternalAccountDetailsViewData(
            accountNameListItem = getListItemDetails(
                title = StringResource(R.string.title_account_name),
                message = StringResource(accountData.accountName)
            ),
            accountNicknameListItem = if (showNickname) {
                // The only navigational row, with a pencil icon, so it is the one row the screen
                // can treat as tappable for editing.
                FTDSListItemDetails(
                    title = StringResource(R.string.title_account_nickname),
                    message = StringResource(accountData.accountNickname),
                    iconID = R.drawable.pencil_v1,
                    navigational = true
                )
            } else {
                null
            },
            accountTypeListItem = getListItemDetails(
                title = StringResource(R.string.title_account_type),
                message = StringResource(accountData.accountTypeStringID)
            ),
            accountNumberListItem = getListItemDetails(
                title = StringResource(R.string.title_account_number),
                message = StringResource(TransferAccounts.toAccountNumAbbreviation(accountData.accountNumber))
            ),
            routingNumberListItem = getListItemDetails(
                title = StringResource(R.string.title_account_routing_number),
                message = StringResource(accountData.routingNumber)
            ),
            accountStatusListItem = getAccountStatusListItemDetails(accountData.accountStatus)
        )
    }

    /**
     * Clears the last account's view data before a new fetch, so stale rows, buttons, alerts or a
     * pending navigation event are not shown or re-delivered. Transfer defaults come back for the
     * button text, destination and flag. appBarInfo and externalAccountVerifyInfo are not touched
     * here.
     */
    private fun reset() {
        _buttonViewData.value = null
        _accountDetailListItemsViewData.value = null
        _fetchExternalAccountsErrorAlertViewData.value = null
        _navigationDestination.value = null
        _transferFundsButtonText.value = StringResource(R.string.external_account_details_transfer_funds_card)
        transferFundsNavigationDestination = R.id.mm_transfer_navigation
        _curatedActivityInfo.value = null
        _inlineAlertViewData.value = null
        _isTransferAccount.value = true
    }

    /**
     * Same page setup as a payment account, including the payment account button set.
     */
    private fun selectedExternalInvoicedPaymentAccount(externalAccount: PaymentAccount) {
        // The account type arrives as a string here and is converted to the enum; its
        // displayString is then used as a string resource id for the type row.
        val externalType = ExternalAccountType.getExternalAccountTypeFromString(externalAccount.accountType)

        prepareListItemsAndSetPageTitle(
            AccountDetailsData(
                accountName = externalAccount.institutionName,
                accountNickname = externalAccount.accountNickName,
                accountTypeStringID = externalType.displayString,
                accountNumber = externalAccount.displayAccountNumber,
                routingNumber = externalAccount.routingNumber,
            ), false
        )
        // No status is passed, so the default branch of prepareButtonViewData applies: Edit hidden
        // and quick actions shown.
        prepareButtonViewData(false)
        _transferFundsButtonText.value = StringResource(R.string.external_account_details_make_a_payment_card)
        transferFundsNavigationDestination = R.id.mm_payment_navigation
        _isTransferAccount.value = false
    }

    /**
     * Its body matches selectedExternalInvoicedPaymentAccount step for step: no nickname row, no
     * status row, payment button text, and the payment navigation target.
     */
    private fun selectedExternalPaymentAccount(externalAccount: PaymentAccount) {
        val externalType = ExternalAccountType.getExternalAccountTypeFromString(externalAccount.accountType)

        prepareListItemsAndSetPageTitle(
            AccountDetailsData(
                accountName = externalAccount.institutionName,
                accountNickname = externalAccount.accountNickName,
                accountTypeStringID = externalType.displayString,
                accountNumber = externalAccount.displayAccountNumber,
                routingNumber = externalAccount.routingNumber,
            ), false
        )
        prepareButtonViewData(false)
        _transferFundsButtonText.value = StringResource(R.string.external_account_details_make_a_payment_card)
        transferFundsNavigationDestination = R.id.mm_payment_navigation
        _isTransferAccount.value = false
    }

    /**
     * Unlike the payment setups, the status is parsed here from the account's string. That value
     * drives the status row, the inline alert and the button set, so all three agree.
     */
    private fun selectedExternalTransferAccount(externalAccount: ExternalAccount) {
        val accountStatus = AccountVerificationStatus.accountVerificationStatusFromString(externalAccount.accountStatus)

        // Captured before the page is built so pressedVerifyButton can pass this account's id and
        // display string to the verify flow.
        externalAccountVerifyInfo = ExternalAccountVerifyInfo(
            accountID = externalAccount.id,
            displayName = externalAccount.toAccountDisplayString()
        )

        prepareListItemsAndSetPageTitle(
            AccountDetailsData(
                accountName = externalAccount.institutionName,
                accountNickname = externalAccount.accountNickName,
                accountTypeStringID = externalAccount.accountType.displayString,
                accountNumber = externalAccount.displayAccountNumber,
                routingNumber = externalAccount.routingNumber,
                accountStatus = accountStatus
            )
        )
        prepareAlertViewForErrorState(accountStatus)

        // Only the transfer path sets selectedTransferAccount on the provider; the payment paths
        // leave whatever value it already held.
        dataProvider.selectedTransferAccount = externalAccount
        prepareButtonViewData(true, accountStatus)
        _transferFundsButtonText.value = StringResource(R.string.external_account_details_transfer_funds_card)
        transferFundsNavigationDestination = R.id.mm_transfer_navigation
        _isTransferAccount.value = true
    }

    /**
     * Entry point for the screen. reset() must run first so that values written by the fetch are
     * not wiped afterwards. The page data arrives later, when the launched coroutine gets the
     * interactor's result.
     */
    fun prepare() {
        reset()
        fetchUpdatedAccountInfoAndSetupPage()
    }

    /**
     * Uses whichever destination the last account setup chose, or the transfer graph after
     * reset(); newFlow is always true here.
     */
    fun pressedTransferFundsButton() {
        _navigationDestination.value = NavigationDestination(
            id = transferFundsNavigationDestination,
            newFlow = true
        )
    }

    /**
     * When no transfer account has set externalAccountVerifyInfo, bundleOptions is null; otherwise
     * the info goes under the key "externalAccountVerifyInfo".
     */
    fun pressedVerifyButton() {
        _navigationDestination.value = NavigationDestination(
            id = R.id.mm_external_account_verify_navigation,
            newFlow = true,
            bundleOptions = externalAccountVerifyInfo?.let { listOf("externalAccountVerifyInfo" to it) }
        )
    }

    /**
     * Reads the lists from dataProvider again instead of using stored page state, and only checks
     * the transfer and payment lists. When the id is in both, the transfer account wins. With no
     * id, or no match, nothing is published.
     */
    fun pressedViewActivityButton() {
        val selectedAccountID = dataProvider.selectedAccountId ?: return
        val extTransferAccount = dataProvider.transferAccounts.firstOrNull { it.id == selectedAccountID }
        val extPaymentAccount = dataProvider.paymentAccounts.firstOrNull { it.id == selectedAccountID }

        when {
            extTransferAccount != null -> _curatedActivityInfo.value = CuratedActivityListDTO(
                id = extTransferAccount.id,
                displayName = extTransferAccount.displayName(),
            )
            extPaymentAccount != null -> _curatedActivityInfo.value = CuratedActivityListDTO(
                id = extPaymentAccount.id,
                displayName = extPaymentAccount.displayName(),
            )
        }
    }

    /**
     * Writes and reads by hand, so the field order in writeToParcel and createFromParcel must
     * match exactly. The status is stored as a presence flag (0 or 1) followed by the enum name
     * only when present.
     */
    data class AccountDetailsData(
        val accountName: String,
        val accountNickname: String?,
        val accountTypeStringID: Int,
        val accountNumber: String,
        val routingNumber: String,
        val accountStatus: AccountVerificationStatus? = null
    ): Parcelable {
        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(accountName)
            parcel.writeString(accountNickname)
            parcel.writeInt(accountTypeStringID)
            parcel.writeString(accountNumber)
            parcel.writeString(routingNumber)
            // The flag lets the reader know whether an enum name follows; dropping it would shift
            // every later read.
            if (accountStatus == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(accountStatus.name)
            }
        }

        /**
         * Parcelable needs a static field named CREATOR; a companion object with that name
         * provides it.
         */
        companion object CREATOR : Parcelable.Creator<AccountDetailsData> {
            /**
             * The non-null strings are read with !!, so a parcel holding null in those slots
             * throws. valueOf also throws if the stored name is not an AccountVerificationStatus
             * constant.
             */
            override fun createFromParcel(parcel: Parcel): AccountDetailsData {
                return AccountDetailsData(
                    accountName = parcel.readString()!!,
                    accountNickname = parcel.readString(),
                    accountTypeStringID = parcel.readInt(),
                    accountNumber = parcel.readString()!!,
                    routingNumber = parcel.readString()!!,
                    accountStatus = if (parcel.readInt() == 0) null else AccountVerificationStatus.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<AccountDetailsData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds the six detail rows. Required rows are written with no marker, while each nullable row
     * is preceded by a 0 or 1 flag. accountNumberListItem is nullable, but
     * prepareListItemsAndSetPageTitle always fills it.
     */
    data class ExternalAccountDetailsViewData(
        val accountNameListItem: FTDSListItemDetails,
        val accountNicknameListItem: FTDSListItemDetails?,
        val accountTypeListItem: FTDSListItemDetails,
        val accountNumberListItem: FTDSListItemDetails?,
        val routingNumberListItem: FTDSListItemDetails,
        val accountStatusListItem: FTDSListItemDetails?
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order is name, nickname, type, number, routing, status; createFromParcel reads in
         * this same order, so reordering either side corrupts every field after the change.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            accountNameListItem.writeToParcel(parcel, flags)
            if (accountNicknameListItem == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                accountNicknameListItem.writeToParcel(parcel, flags)
            }
            accountTypeListItem.writeToParcel(parcel, flags)
            if (accountNumberListItem == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                accountNumberListItem.writeToParcel(parcel, flags)
            }
            routingNumberListItem.writeToParcel(parcel, flags)
            if (accountStatusListItem == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                accountStatusListItem.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<ExternalAccountDetailsViewData> {
            /**
             * Each flag is read right before its optional row, and 0 means the row was null and
             * nothing further was written for it.
             */
            override fun createFromParcel(parcel: Parcel): ExternalAccountDetailsViewData {
                return ExternalAccountDetailsViewData(
                    accountNameListItem = parcelableCreator<FTDSListItemDetails>().createFromParcel(parcel),
                    accountNicknameListItem = if (parcel.readInt() == 0) null else parcelableCreator<FTDSListItemDetails>().createFromParcel(parcel),
                    accountTypeListItem = parcelableCreator<FTDSListItemDetails>().createFromParcel(parcel),
                    accountNumberListItem = if (parcel.readInt() == 0) null else parcelableCreator<FTDSListItemDetails>().createFromParcel(parcel),
                    routingNumberListItem = parcelableCreator<FTDSListItemDetails>().createFromParcel(parcel),
                    accountStatusListItem = if (parcel.readInt() == 0) null else parcelableCreator<FTDSListItemDetails>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ExternalAccountDetailsViewData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Visibility flags for the page's action buttons, chosen by prepareButtonViewData.
     */
    data class ButtonViewData(
        val showEdit: Boolean,
        val showVerify: Boolean,
        val showDelete: Boolean,
        val showQuickActions: Boolean
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Booleans are written as ints, 1 for true and 0 for false.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (showEdit) 1 else 0)
            parcel.writeInt(if (showVerify) 1 else 0)
            parcel.writeInt(if (showDelete) 1 else 0)
            parcel.writeInt(if (showQuickActions) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<ButtonViewData> {
            /**
             * Any nonzero int reads back as true, and the four reads follow the write order: edit,
             * verify, delete, quick actions.
             */
            override fun createFromParcel(parcel: Parcel): ButtonViewData {
                return ButtonViewData(
                    showEdit = parcel.readInt() != 0,
                    showVerify = parcel.readInt() != 0,
                    showDelete = parcel.readInt() != 0,
                    showQuickActions = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ButtonViewData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
