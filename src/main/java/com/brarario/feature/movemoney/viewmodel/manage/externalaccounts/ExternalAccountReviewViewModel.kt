/*
 * Drives the review step of adding an external account: it turns the details held by the data
 * provider into read-only LiveData for the screen, submits them, and reports the outcome.
 * prepare() must run first, because it clears every stream and then builds the list rows and app
 * bar. A CASH account type gets a brokerage layout; any other type, including null, gets the
 * standard layout. pressedSubmit() builds a request and sends it from viewModelScope. The result
 * is a loading flag plus either a success toast with an exit or a navigation to verification, or
 * an error alert.
 */
package com.brarario.feature.movemoney.viewmodel.manage.externalaccounts

import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.movemoney.models.TransferAccounts
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.enums.ExternalAccountType
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.fragments.NavigationDestination
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails
import com.brarario.feature.movemoney.model.network.request.bodies.AddExternalAccountRequestBody
import com.brarario.feature.movemoney.network.ExternalAccountRepository
import com.brarario.feature.movemoney.repository.GlobalErrorResponder
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount.ReviewExternalAccountInterface
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/**
 * The data provider supplies the values the user entered and the repository performs the add call.
 * errorHandler satisfies GlobalErrorResponder, whose getErrorMessageFromStringMap turns server
 * error bodies into alert text.
 */
class ExternalAccountReviewViewModel(
    private val dataProvider: ReviewExternalAccountInterface,
    private val repo: ExternalAccountRepository,
    override val errorHandler: ErrorMessageResolver
) : ViewModel(),
    GlobalErrorResponder
{

    // Set only by prepareAppBarInfo, so it stays empty until prepare() runs.
    private val _appBarInfo = MutableLiveData<MMAppBarInfo>()
    val appBarInfo: LiveData<MMAppBarInfo> = _appBarInfo

    // Null from reset() until a prepare branch fills it, so observers should expect null first.
    private val _externalAccountReviewListItemViewData = MutableLiveData<ExternalAccountReviewViewData?>()
    val externalAccountReviewListItemViewData: LiveData<ExternalAccountReviewViewData?> =
        _externalAccountReviewListItemViewData

    // Holds the cancel-confirmation dialog after an unconfirmed exit press, and keeps holding it
    // until the next reset().
    private val _exitConfirmationDialogViewData = MutableLiveData<DialogViewData?>()
    val exitConfirmationDialogViewData: LiveData<DialogViewData?> = _exitConfirmationDialogViewData

    // Set only when a successful add is not already approved, which routes the user into the
    // verification flow.
    private val _navigationDestination = MutableLiveData<NavigationDestination?>()
    val navigationDestination: LiveData<NavigationDestination?> = _navigationDestination

    // Becomes true on a confirmed exit or when the add comes back with an approved status.
    private val _shouldExit = MutableLiveData<Boolean>()
    val shouldExit: LiveData<Boolean> = _shouldExit

    // Filled only by handleAddExternalAccountFailure.
    private val _addExternalAccountErrorAlertViewData = MutableLiveData<PopUpAlertViewData?>()
    val addExternalAccountErrorAlertViewData: LiveData<PopUpAlertViewData?> =
        _addExternalAccountErrorAlertViewData

    private val _addExternalAccountSuccessToastMessage = MutableLiveData<StringResource?>()
    val addExternalAccountSuccessToastMessage: LiveData<StringResource?> =
        _addExternalAccountSuccessToastMessage

    // Raised when the request starts; only the failure path lowers it again.
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    // The brokerage layout fills checkingNumberListItem and leaves routingNumberListItem null. The
    // standard layout does the reverse, so a view must treat the three optional rows as
    // independent.
    @Parcelize
    data class ExternalAccountReviewViewData(
        val bankNameListItem: FTDSListItemDetails,
        val accountNicknameListItem: FTDSListItemDetails,
        val accountNumberListItem: FTDSListItemDetails?,
        val routingNumberListItem: FTDSListItemDetails? = null,
        val checkingNumberListItem: FTDSListItemDetails? = null
    ) : Parcelable

    /**
     * Public Functions
     */

    fun prepare() {
        // Clearing first keeps alerts, toasts or navigation left over from an earlier pass from
        // reaching a newly attached observer.
        reset()
        // A null accountType is not CASH, so it takes the standard layout, matching the CHECKING
        // default used when submitting.
        if (dataProvider.accountType == ExternalAccountType.CASH) {
            prepareBrokerageListItems()
        } else {
            prepareListItems()
        }
        prepareAppBarInfo()
    }

    fun pressedExit(confirmed: Boolean = false) {
        // Exiting takes two steps: the first press shows the confirmation dialog, and the view
        // calls again with confirmed = true to emit shouldExit.
        if (confirmed) {
            _shouldExit.value = true
        } else
            _exitConfirmationDialogViewData.value = DialogViewData.cancelAddExternalAccount()
    }

    fun pressedSubmit() {
        // Each account and routing field falls back to its sibling and then to an empty string.
        // For a brokerage entry with only creditAccountNumber "123", accountNumber and
        // creditAccountNumber both become "123". routingNumber has no fallback to
        // creditRoutingNumber, so it can still be empty.
        sendAddExternalAccountRequest(
            AddExternalAccountRequestBody(
                accountNickName = dataProvider.accountNickname ?: "",
                accountNumber = dataProvider.accountNumber
                    ?: dataProvider.creditAccountNumber ?: "",
                accountTypeCode = dataProvider.accountType ?: ExternalAccountType.CHECKING,
                creditAccountNumber = dataProvider.creditAccountNumber
                    ?: dataProvider.accountNumber ?: "",
                creditRoutingNumber = dataProvider.creditRoutingNumber
                    ?: dataProvider.routingNumber ?: "",
                routingNumber = dataProvider.routingNumber ?: ""
            )
        )
    }

    /**
     * Private Functions
     */

    private fun buildListItemDetails(
        title: StringResource,
        message: StringResource,
        navigationID: Int? = null
    ): FTDSListItemDetails {
        // A row counts as editable only when it gets a navigationID; that id turns on both the
        // edit icon and the navigational flag. Bank-name rows pass none, so they never show the
        // icon.
        return FTDSListItemDetails(
            title = title,
            message = message,
            iconID = if (navigationID != null) R.drawable.ic_baseline_edit else null,
            navigational = navigationID != null,
            navigationID = navigationID
        )
    }

    // Loading is cleared first so the spinner stops before the alert appears. A null title falls
    // back to the generic title. A null or blank message, such as "", falls back to the generic
    // message, because the blank check yields null and the elvis operator supplies the default.
    private fun handleAddExternalAccountFailure(title: String? = null, message: String? = null) {
        _loading.value = false
        val errorTitle =
            title?.let {
                StringResource(R.string.any_string, title)
            } ?: StringResource(R.string.error_generic_title)
        val errorMessage =
            message?.let {
                if (message.isNotBlank())
                    StringResource(message)
                else
                    null
            } ?: StringResource(R.string.error_generic_message)
        // The fixed tag lets the view tell this alert apart from others when handling its button.
        _addExternalAccountErrorAlertViewData.value = PopUpAlertViewData(
            title = errorTitle,
            message = errorMessage,
            positiveButtonText = StringResource(R.string.error_generic_ok),
            tag = "add_external_account_error"
        )
    }

    // The app bar is the same for both layouts and is built after the list rows.
    private fun prepareAppBarInfo() {
        _appBarInfo.value = MMAppBarInfo(
            title = StringResource(R.string.page_title_review_external_account),
            hasBackButton = true,
            hasExitButton = true,
            isDeepLinked = true
        )
    }

    // Every row here links to the brokerage modify screen. Unlike the standard layout, the bank
    // name and nickname are passed to StringResource directly rather than through the any_string
    // format.
    private fun prepareBrokerageListItems() {
        val brokerage = dataProvider.brokerage
        val creditAccountNumber = dataProvider.creditAccountNumber
        val accountNumber = dataProvider.accountNumber
        _externalAccountReviewListItemViewData.value = ExternalAccountReviewViewData(
            bankNameListItem = buildListItemDetails(
                StringResource(R.string.external_account_review_list_item_title_bank_name),
                StringResource(dataProvider.bankName)
            ),
            accountNicknameListItem = buildListItemDetails(
                title = StringResource(R.string.external_account_review_list_item_title_account_nickname),
                message = StringResource(dataProvider.accountNickname),
                navigationID = R.id.mmExternalAccountBrokerageModifyFragment
            ),
            accountNumberListItem = brokerage?.brokerageAccount?.let { brokerageAccount ->
                creditAccountNumber?.let {
                    // This row exists only when the provider has a brokerageAccount and a
                    // creditAccountNumber is present; otherwise accountNumberListItem stays null.
                    buildListItemDetails(
                        StringResource(R.string.external_account_review_list_item_title_brokerage_number),
                        StringResource(dataProvider.creditAccountNumber),
                        R.id.mmExternalAccountBrokerageModifyFragment
                    )
                }
            },
            checkingNumberListItem = brokerage?.checkingAccount?.let { checkingAccount ->
                accountNumber?.let {
                    // This row needs both a checkingAccount on the brokerage and a non-null
                    // accountNumber; without either, no checking row is produced.
                    buildListItemDetails(
                        StringResource(R.string.external_account_review_list_item_title_checking_number),
                        StringResource(dataProvider.accountNumber),
                        R.id.mmExternalAccountBrokerageModifyFragment
                    )
                }
            }
        )
    }

    // The standard layout always builds all four rows and links each editable one to the regular
    // modify screen. The checking row keeps its null default.
    private fun prepareListItems() {
        _externalAccountReviewListItemViewData.value = ExternalAccountReviewViewData(
            bankNameListItem = buildListItemDetails(
                StringResource(R.string.external_account_review_list_item_title_bank_name),
                StringResource(R.string.any_string, dataProvider.bankName)
            ),
            accountNicknameListItem = buildListItemDetails(
                title = StringResource(R.string.external_account_review_list_item_title_account_nickname),
                message = StringResource(R.string.any_string, dataProvider.accountNickname),
                navigationID = R.id.mmExternalAccountModifyFragment
            ),
            accountNumberListItem = buildListItemDetails(
                StringResource(R.string.external_account_review_list_item_title_account_number),
                StringResource(R.string.any_string, dataProvider.accountNumber),
                R.id.mmExternalAccountModifyFragment
            ),
            routingNumberListItem = buildListItemDetails(
                StringResource(R.string.external_account_review_list_item_title_routing_number),
                StringResource(R.string.any_string, dataProvider.routingNumber),
                R.id.mmExternalAccountModifyFragment
            )
        )
    }

    // Every stream returns to an empty or false state, so a second prepare() call starts from a
    // clean screen.
    private fun reset() {
        _externalAccountReviewListItemViewData.value = null
        _exitConfirmationDialogViewData.value = null
        _navigationDestination.value = null
        _shouldExit.value = false
        _addExternalAccountErrorAlertViewData.value = null
        _addExternalAccountSuccessToastMessage.value = null
        _loading.value = false
    }

    private fun sendAddExternalAccountRequest(request: AddExternalAccountRequestBody) {
        // Exceptions thrown inside the coroutine, such as a network failure in the repository,
        // reach the same failure alert, using the exception message as alert text.
        val coroutineExceptionHandler =
            CoroutineExceptionHandler { _, exception ->
                handleAddExternalAccountFailure(message = exception.message)
            }
        viewModelScope.launch(coroutineExceptionHandler) {
            // Set inside the coroutine on the main dispatcher of viewModelScope, before the
            // suspending call.
            _loading.value = true
            when (val result = repo.addExternalAccount(request)) {
                is NetworkResult.Success -> {
                    val response = result.response
                    // The toast is posted on every success, whichever way the flow continues
                    // afterwards.
                    _addExternalAccountSuccessToastMessage.value = StringResource(R.string.external_account_review_add_account_success_toast_text)
                    // Both clear calls run before the status check, so they happen whether the
                    // screen exits or navigates.
                    repo.clearAccounts()
                    repo.clearExternalAccounts()
                    // The comparison is an exact, case-sensitive string match. Any other status,
                    // including a different casing, falls through to the verification flow.
                    if (response.externalAccountVerificationStatus.verificationStatus == "Approved") {
                        _shouldExit.value = true
                        return@launch
                    }
                    // This starts the verification graph as a new flow and pops back to the
                    // add-account graph, so back navigation does not return to this review.
                    _navigationDestination.value = NavigationDestination(
                        newFlow = true,
                        id = R.id.mm_external_account_verify_navigation,
                        popUpTo = R.id.mm_add_external_account_navigation,
                        bundleOptions = listOf(
                            Pair(
                                "externalAccountVerifyInfo",
                                ExternalAccountVerifyInfo(
                                    accountID =
                                    response.externalAccountVerificationStatus.account.id,

                                    displayName =
                                    TransferAccounts.toAccountNumAbbreviation(response.externalAccountVerificationStatus.account.displayAccountNumber)
                                        ?: response.externalAccountVerificationStatus.account.displayAccountNumber
                                )
                            )
                        )
                    )
                }
                is NetworkResult.Error -> {
                    // The server's error body is turned into a message. A null or blank result
                    // produces the generic message in handleAddExternalAccountFailure.
                    handleAddExternalAccountFailure(
                        message = getErrorMessageFromStringMap(result.originalException.errorBody)
                    )
                }
            }
        }
    }
}
