/*
 * Backs a form for adding an external bank account. Nickname, account number and routing number
 * start from dataProvider, but prepare() clears them. Each edit to an account or routing number
 * recomputes the validation view data. validateAndSave() runs the full validation and, when
 * nothing fails, looks up the routing number through repo. A successful lookup stores a BankInfo
 * on dataProvider and sets the review-navigation flag. Back and exit presses first show a
 * confirmation dialog while any field holds text, and the screen is expected to observe the
 * LiveData flags and act on them.
 */
package com.brarario.feature.movemoney.viewmodel.manage.externalaccounts

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.MoveMoneyResources
import com.brarario.feature.movemoney.enums.ExternalAccountValidationError
import com.brarario.feature.movemoney.enums.validateAccountNumbers
import com.brarario.feature.movemoney.enums.validateRoutingNumber
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.ConfirmValuePair
import com.brarario.feature.movemoney.network.ExternalAccountRepository
import com.brarario.feature.movemoney.repository.GlobalErrorResponder
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.viewdata.ExternalAccountValidationErrorViewData
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount.AddExternalAccountInterface
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount.BankInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * errorHandler is exposed as an override so the class satisfies GlobalErrorResponder, whose helper
 * turns a failed response's error body into a message.
 */
class ExternalAccountAddViewModel(
    private val dataProvider: AddExternalAccountInterface,
    private val repo: ExternalAccountRepository,
    override val errorHandler: ErrorMessageResolver
) : ViewModel(), GlobalErrorResponder {

    private val _appBarInfo = MutableLiveData<MMAppBarInfo?>()
    val appBarInfo: LiveData<MMAppBarInfo?> = _appBarInfo

    /**
     * The initial value comes from dataProvider at construction, but reset() sets it back to null,
     * so it only survives if prepare() is never called.
     */
    private val _accountNickname = MutableLiveData(dataProvider.accountNickname)
    val accountNickname: LiveData<String?> = _accountNickname

    private val _accountNumber = MutableLiveData(dataProvider.accountNumber)
    val accountNumber: LiveData<String?> = _accountNumber

    /**
     * Starts null and is never seeded, so a reopened form always asks for the confirmation again.
     */
    private val _confirmAccountNumber = MutableLiveData<String?>()
    val confirmAccountNumber: LiveData<String?> = _confirmAccountNumber

    private val _routingNumber = MutableLiveData(dataProvider.routingNumber)
    val routingNumber: LiveData<String?> = _routingNumber

    private val _accountTypeTitle = MutableLiveData<Int?>()
    val accountTypeTitle: LiveData<Int?> = _accountTypeTitle

    private val _exitConfirmationDialogViewData = MutableLiveData<DialogViewData?>()
    val exitConfirmationDialogViewData: LiveData<DialogViewData?> = _exitConfirmationDialogViewData

    private val _backConfirmationDialogViewData = MutableLiveData<DialogViewData?>()
    val backConfirmationDialogViewData: LiveData<DialogViewData?> = _backConfirmationDialogViewData

    private val _shouldExit = MutableLiveData<Boolean?>()
    val shouldExit: LiveData<Boolean?> = _shouldExit

    private val _shouldPopSelf = MutableLiveData<Boolean?>()
    val shouldPopSelf: LiveData<Boolean?> = _shouldPopSelf

    private val _validationViewData = MutableLiveData<ExternalAccountValidationErrorViewData?>()
    val validationViewData: LiveData<ExternalAccountValidationErrorViewData?> = _validationViewData

    private val _shouldNavigateToReview = MutableLiveData<Boolean?>()
    var shouldNavigateToReview: LiveData<Boolean?> = _shouldNavigateToReview

    private val _invalidRoutingNumberErrorText = MutableLiveData<StringResource?>()
    var invalidRoutingNumberErrorText: LiveData<StringResource?> = _invalidRoutingNumberErrorText

    private val _loading = MutableLiveData<Boolean?>()
    val loading: LiveData<Boolean?> = _loading

    /**
     * Stops the spinner and sets the routing error text. With no message it falls back to the
     * generic invalid-routing string; otherwise it wraps the message from the server.
     */
    private fun handleRoutingValidationError(errorMessage: String? = null) {
        _loading.value = false
        errorMessage.let {
            _invalidRoutingNumberErrorText.value = if (errorMessage==null) StringResource(MoveMoneyResources.string.validation_external_account_routing_number_invalid) else StringResource(errorMessage)
        }
    }

    /**
     * True when any of the four text fields is non-empty. For example, a nickname of "a" with
     * every other field null counts as dirty.
     */
    private fun inputsAreDirty(): Boolean =
        !(_accountNickname.value.isNullOrEmpty() && _routingNumber.value.isNullOrEmpty()) ||
                !(_accountNumber.value.isNullOrEmpty() && _confirmAccountNumber.value.isNullOrEmpty())

    private fun prepareAccountTypeTitle() {
        // Runs even when accountType is null, in which case the title is cleared to null.
        dataProvider.accountType?.displayString.let { _accountTypeTitle.value = it }
    }

    private fun prepareAppBarInfo() {
        _appBarInfo.value = MMAppBarInfo(
            title = StringResource(MoveMoneyResources.string.title_add_external_accounts)
            , hasBackButton = true
            , hasExitButton = true
            , isDeepLinked = false
        )
    }

    private fun prepareValidationViewData() {
        // validate() starts from the errors already stored, and plus builds a new set rather than
        // changing the stored one.
        val existingErrors = mutableSetOf<ExternalAccountValidationError>().plus(validate())
        val accountNumbersMatch = accountNumber.value to confirmAccountNumber.value
        // The match helper text needs three things: no length error, both values equal, and a
        // non-blank value. Two null fields are equal but blank, so they show no helper text;
        // "123456" typed in both fields shows it.
        val confirmAccountNumberDescription = if (!existingErrors.contains(ExternalAccountValidationError.INVALID_ACCOUNT_NUMBER_LENGTH)
            && (accountNumbersMatch.first == accountNumbersMatch.second)
            && !accountNumbersMatch.first.isNullOrBlank()
        )
        {
            StringResource(MoveMoneyResources.string.validation_external_account_numbers_do_match)
        } else {
            null
        }

        // grab the current alert visibility state
        // so we don't reset it to invisible every time we update this information.
        validationViewData.value.let {
            // The alert can only be turned on by validateAndSave(). Here it keeps its previous
            // visibility while errors remain, and it is forced hidden once the error set is empty
            // or when there was no earlier view data.
            _validationViewData.value = when {
                // no information entered yet, assume alert is still hidden.
                it == null -> ExternalAccountValidationErrorViewData(
                    validationErrors = existingErrors,
                    showAlert = false,
                    accountsMatchHelperText = confirmAccountNumberDescription
                )
                // no validation errors left, hide the alert
                existingErrors.isEmpty() -> ExternalAccountValidationErrorViewData(
                    validationErrors = existingErrors,
                    showAlert = false,
                    accountsMatchHelperText = confirmAccountNumberDescription
                )
                else -> ExternalAccountValidationErrorViewData(
                    validationErrors = existingErrors,
                    showAlert = it.showAlert,
                    accountsMatchHelperText = confirmAccountNumberDescription
                )
            }
        }
    }

    /**
     * Clears every field and one-shot flag. Because LiveData replays its last value to new
     * observers, a stale true in shouldExit, shouldPopSelf or shouldNavigateToReview would
     * otherwise fire again when the screen is shown.
     */
    private fun reset() {
        _accountNickname.value = null
        _accountNumber.value = null
        _confirmAccountNumber.value = null
        _routingNumber.value = null
        _accountTypeTitle.value = null
        _exitConfirmationDialogViewData.value = null
        _backConfirmationDialogViewData.value = null
        _shouldExit.value = null
        _shouldPopSelf.value = null
        _validationViewData.value = null
        _shouldNavigateToReview.value = null
        _invalidRoutingNumberErrorText.value = null
        _loading.value = false
    }

    private fun submitRoutingNumberForValidation() {
        // Any exception thrown inside the coroutine, including from getBankInfo, is reported as
        // the generic routing error, which also clears loading.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            handleRoutingValidationError()
        }) {
            // A null routing number skips the network call and shows the generic error. An empty
            // string is not null and is still submitted.
            routingNumber.value?.let { routing ->
                _loading.value = true
                val result = repo.getBankInfo(routing)
                when (result) {
                    is NetworkResult.Success -> {
                        _loading.value = false
                        // The fields are read again after the suspending call, so edits made
                        // during the request are what get saved. If the account or routing number
                        // is null here, nothing is stored and no navigation happens.
                        val account = _accountNumber.value
                        val routing = _routingNumber.value
                        val nickname = _accountNickname.value
                        if (account != null && routing != null) {
                            val response = result.response
                            // A missing institution name becomes an empty string. A blank nickname
                            // falls back to the institution name; otherwise the trimmed nickname
                            // is used, so "  Savings " becomes "Savings". Missing verification
                            // flags count as false.
                            val institutionName = response.institutionName ?: ""
                            val accountName = if (nickname.isNullOrBlank()) institutionName else nickname.trim()
                            val isTrial = response.trialDepositVerification ?: false
                            val isRTV = response.realTimeVerification ?: false
                            dataProvider.setAccountDetails(BankInfo(institutionName, accountName, account, routing), isTrial, isRTV)
                            _shouldNavigateToReview.value = true
                        }
                    }
                    is NetworkResult.Error -> {
                        // A null message from the error body makes the handler show the generic
                        // invalid-routing text.
                        val errorString = getErrorMessageFromStringMap(result.originalException.errorBody)
                        handleRoutingValidationError(errorString)
                    }
                }
            } ?: run {
                handleRoutingValidationError()
            }
        }
    }

    /**
     * Each extension validator takes the current set and returns an updated one, so the routing
     * result feeds the account-number check. checkNulls is passed only to the account-number
     * validator.
     */
    private fun validate(checkNulls: Boolean = false): Set<ExternalAccountValidationError> {
        var errors = validationViewData.value?.validationErrors ?: setOf()
        val accountConfirm = ConfirmValuePair(accountNumber.value, confirmAccountNumber.value)
        errors = errors.validateRoutingNumber(routingNumber.value)
        errors = errors.validateAccountNumbers(accountConfirm, checkNulls)
        return errors
    }

    /**
     * Provide an interaction for pressing the back-chevron
     * - @param confirmed indicates to the method that the user has already
     * confirmed an exit action. As a precautionary step,
     * we will force the [confirmed] value to be [true] if the dirty-flag is cleared.
     */
    fun pressedBack(confirmed: Boolean = false) {
        // Calling again with confirmed set to true skips the dialog and pops the screen.
        if (!confirmed && inputsAreDirty()) {
            _backConfirmationDialogViewData.value = DialogViewData.cancelAddExternalAccount()
            return
        }
        _shouldPopSelf.value = true
    }

    /**
     * Provide an interaction for pressing the exit-button
     * - @param confirmed indicates to the method that the user has already
     * confirmed an exit action. As a precautionary step,
     * we will force the [confirmed] value to be [true] if the dirty-flag is cleared.
     */
    fun pressedExit(confirmed: Boolean = false) {
        // Same rule as pressedBack, but it leads to shouldExit instead of shouldPopSelf.
        if (!confirmed && inputsAreDirty()) {
            _exitConfirmationDialogViewData.value = DialogViewData.cancelAddExternalAccount()
            return
        }
        _shouldExit.value = true
    }

    fun prepare() {
        // reset() must run first, because it nulls the account type title and app bar state that
        // the next two calls fill in.
        reset()
        prepareAppBarInfo()
        prepareAccountTypeTitle()
    }

    fun setAccountNickname(nickname: String) {
        // Unlike the number setters, this does not trim or revalidate; the nickname is trimmed
        // only when account details are built.
        _accountNickname.value = nickname
    }

    fun setAccountNumber(number: String) {
        // Input is trimmed before it is stored, and each change recomputes the errors and the
        // match helper text.
        _accountNumber.value = number.trim()
        prepareValidationViewData()
    }

    fun setConfirmAccountNumber(number: String) {
        _confirmAccountNumber.value = number.trim()
        prepareValidationViewData()
    }

    fun setRoutingNumber(number: String) {
        _routingNumber.value = number.trim()
        // Editing the routing number clears any error from an earlier lookup until the next
        // submission.
        _invalidRoutingNumberErrorText.value = null
        prepareValidationViewData()
    }

    fun validateAndSave() {
        // checkNulls is true here, unlike the per-keystroke checks, which use the default false.
        val validationErrors = validate(true).toMutableSet()
        if (validationErrors.isNotEmpty()) {
            val redundantAccountValidations = arrayOf(
                ExternalAccountValidationError.INVALID_ACCOUNT_NUMBER,
                ExternalAccountValidationError.INVALID_ACCOUNT_NUMBER_LENGTH
            )
            // When both account-number errors are present, the length error is dropped so the user
            // sees only one account-number error.
            if (validationErrors.containsAll(redundantAccountValidations.toList())) {
                validationErrors.remove(ExternalAccountValidationError.INVALID_ACCOUNT_NUMBER_LENGTH)
            }
            // Setting showAlert to true here makes later edits keep the alert visible, through
            // prepareValidationViewData, until every error is fixed.
            _validationViewData.value = ExternalAccountValidationErrorViewData(
                validationErrors = validationErrors,
                showAlert = true
            )
            return
        }
        // Reached only when validation returned no errors.
        submitRoutingNumberForValidation()
    }
}
