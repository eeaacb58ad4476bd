/*
 * Drives a form for adding a new payee or editing an existing one, keeping each field in two
 * places: the shared payeeState, which builds the request bodies, and LiveData that the screen
 * observes. prepare() resets and rebuilds the view state from payeeState for add or edit mode.
 * After that, each setter updates both copies, clears the validation error it satisfies and, in
 * edit mode, recomputes whether the submit button is active. verifyPayeeDetails gathers name,
 * account-number and address errors, then calls addPayee or editPayee.
 * handlePayeeErrorBodyResponse turns server status codes into zip verification, address
 * confirmation, a switch to a custom payee, or alerts.
 */
package com.brarario.feature.movemoney.viewmodel.manage.payees

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.enums.PayeeType
import com.brarario.feature.movemoney.enums.PayeeValidationError
import com.brarario.feature.movemoney.enums.PopUpAlertType
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.model.network.request.bodies.PostPayeeRequestBody
import com.brarario.feature.movemoney.model.network.response.GetPayeeAccountNumberResponse
import com.brarario.feature.movemoney.model.network.response.PostOrPutPayeeResponse
import com.brarario.feature.movemoney.model.payee.Payee
import com.brarario.feature.movemoney.model.payee.PayeeAddress
import com.brarario.feature.movemoney.network.MoveMoneyRepository
import com.brarario.feature.movemoney.repository.ModifyPayeeInteractor
import com.brarario.feature.movemoney.repository.PayeeState
import com.brarario.feature.movemoney.viewmodel.MMViewModel
import com.brarario.feature.movemoney.viewmodel.manage.payees.viewdata.AddressConfirmationViewData
import com.brarario.feature.movemoney.viewmodel.manage.payees.viewdata.PayeeAddressVisibility
import com.brarario.feature.movemoney.viewmodel.manage.payees.viewdata.PayeeValidationErrorViewData
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewData
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class PayeeModifyViewModel(
    private val interactor: ModifyPayeeInteractor,
    private val repo: MoveMoneyRepository,
    internal val payeeState: PayeeState = PayeeState
): MMViewModel() {
    /**
     * Server status codes matched against response.data?.statusCode in
     * handlePayeeErrorBodyResponse; this one and the next both lead to the zip-verification
     * branch.
     */
    private val addPayeeErrorZipCodeVerificationNeeded1 = "MER018"
    private val addPayeeErrorZipCodeVerificationNeeded2 = "MER026"
    private val addPayeeErrorRecommendedAddressFound = "ADDRESS_CHANGED"
    private val addPayeeErrorAddressNotFound = "ADDRESS_NOT_FOUND"
    private val addPayeeErrorSwitchToCustomPayee = "MER017"

    private val _appBarInfo = MutableLiveData<MMAppBarInfo>()
    val appBarInfo: LiveData<MMAppBarInfo>
        get() = _appBarInfo

    private val _name = MutableLiveData<String>()
    val name: LiveData<String>
        get() = _name

    private val _accountNumber = MutableLiveData<String>()
    val accountNumber: LiveData<String>
        get() = _accountNumber

    private val _confirmAccountNumber = MutableLiveData<String>()
    val confirmAccountNumber: LiveData<String>
        get() = _confirmAccountNumber

    private val _streetAddress = MutableLiveData<String>()
    val streetAddress: LiveData<String>
        get() = _streetAddress

    private val _aptSuite = MutableLiveData<String>()
    val aptSuite: LiveData<String>
        get() = _aptSuite

    private val _city = MutableLiveData<String>()
    val city: LiveData<String>
        get() = _city

    private val _stateForAddress = MutableLiveData<String>()
    val stateForAddress: LiveData<String>
        get() = _stateForAddress

    private val _verificationZipCode = MutableLiveData<String>()
    val verificationZipCode: LiveData<String>
        get() = _verificationZipCode

    private val _zipCode = MutableLiveData<String>()
    val zipCode: LiveData<String>
        get() = _zipCode

    private val _nickname = MutableLiveData<String>()
    val nickname: LiveData<String>
        get() = _nickname

    private val _nameIsEditable = MutableLiveData<Boolean>(false)
    val nameIsEditable: LiveData<Boolean>
        get() = _nameIsEditable

    private val _addressVisibility = MutableLiveData<PayeeAddressVisibility>()
    val addressVisibility: LiveData<PayeeAddressVisibility>
        get() = _addressVisibility

    private val _validationErrorViewData = MutableLiveData<PayeeValidationErrorViewData?>()
    val validationErrorViewData: LiveData<PayeeValidationErrorViewData?>
        get() = _validationErrorViewData

    private val _accountNumbersMatch = MutableLiveData<StringResource?>()
    val accountNumbersMatch: LiveData<StringResource?>
        get() = _accountNumbersMatch

    private val _confirmationAccountNumberVisibility = MutableLiveData<Boolean>(false)
    val confirmationAccountNumberVisibility: LiveData<Boolean>
        get() = _confirmationAccountNumberVisibility

    /**
     * Taken straight from the interactor, so the spinner reflects the interactor's own requests
     * rather than anything this view model sets.
     */
    val loadingIndicatorVisibility: LiveData<Boolean> = interactor.loading

    private val _alertViewDialogViewData = MutableLiveData<PopUpAlertViewData?>()
    val alertViewDialogViewData: LiveData<PopUpAlertViewData?>
        get() = _alertViewDialogViewData

    private val _modifyPayeeSuccessAlertViewData = MutableLiveData<BottomDrawerViewData?>()
    val modifyPayeeSuccessAlertViewData: LiveData<BottomDrawerViewData?>
        get() = _modifyPayeeSuccessAlertViewData

    private val _cancelConfirmationViewData = MutableLiveData<DialogViewData>()
    val cancelConfirmationViewData: LiveData<DialogViewData>
        get() = _cancelConfirmationViewData

    private val _finishModifyButtonText = MutableLiveData<StringResource?>()
    val finishModifyButtonText: LiveData<StringResource?>
        get() = _finishModifyButtonText

    private val _finishModifyButtonActive = MutableLiveData<Boolean>(false)
    val finishModifyButtonActive: LiveData<Boolean>
        get() = _finishModifyButtonActive

    private val _accountNumberAlertViewDialogViewData = MutableLiveData<PopUpAlertViewData?>()
    val accountNumberAlertViewDialogViewData: LiveData<PopUpAlertViewData?>
        get() = _accountNumberAlertViewDialogViewData

    private val _addressConfirmationViewData = MutableLiveData<AddressConfirmationViewData?>()
    val addressConfirmationViewData: LiveData<AddressConfirmationViewData?>
        get() = _addressConfirmationViewData

    /**
     * Replaces the address object first so that each setter below writes into the recommended
     * address. setZipCode and setVerificationZipCode each write both zip LiveData values. Clearing
     * the confirmation data does not refresh the app bar; prepareAppBarInfo has to run again
     * before the confirm-address title goes away.
     */
    fun changeAddressToRecommendedAddress(address: PayeeAddress) {
        payeeState.address = address
        setStreetAddress(address.streetLine1 ?: "")
        setAptSuite(address.streetLine2 ?: "")
        setCity(address.city ?: "")
        setState(address.stateOrProvince ?: "")
        setZipCode(address.postalCode ?: "")
        setVerificationZipCode(address.postalCode ?: "")
        _addressConfirmationViewData.value = null
    }

    fun clearConfirmationData() {
        _addressConfirmationViewData.value = null
    }

    /**
     * Sends the edited payee. Thrown exceptions reach the handler, which shows the generic edit or
     * add alert and invalidates caches. A Resource.Error response is passed to
     * handlePayeeErrorBodyResponse, which does not invalidate caches.
     */
    fun editPayee() {
        val payee = payeeState.getPayeeForEditRequest()

        val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
            showPayeeErrorPopover(isEditing = payeeState.isEditing)
            invalidatePayeeCaches()
        }

        viewModelScope.launch(coroutineExceptionHandler) {
            when (val response = interactor.editPayee(payee)) {
                is Resource.Success -> {
                    _modifyPayeeSuccessAlertViewData.value = BottomDrawerViewData(
                        StringResource(R.string.edit_payee_success_title),
                        StringResource(R.string.edit_payee_success_msg, payee.name)
                    )
                    invalidatePayeeCaches()
                }
                is Resource.Error -> {
                    handlePayeeErrorBodyResponse(response)
                }
            }
        }

    }

    /**
     * Order matters. reset() runs first, so addressConfirmationViewData is null when
     * prepareAppBarInfo runs and the title is always the add or modify title. The later steps read
     * payeeState fields, which must already hold the payee being added or edited.
     */
    fun prepare() {
        reset()
        prepareAppBarInfo()
        preparePayeeNameAndAccountNumber()
        preparePayeeForEdit()
        prepareAddressVisibility()
        prepareCancelDialog()
    }

    fun prepareAppBarInfo() {
        // The confirm-address title takes priority over the add/edit titles, and the exit button
        // is hidden while an address is being confirmed.
        val confirmingNewAddress = addressConfirmationViewData.value != null
        val title = when {
            confirmingNewAddress -> StringResource(R.string.page_title_confirm_address)
            payeeState.isEditing -> StringResource(R.string.page_title_payee_modify)
            else -> StringResource(R.string.page_title_payee_add)
        }

        _appBarInfo.value = MMAppBarInfo(
            title = title,
            hasBackButton = true,
            hasExitButton = !confirmingNewAddress
        )
    }

    /**
     * A blank entry is stored as null in both payeeState and the LiveData.
     * accountNumbersMatch(false) runs without the extra blank-confirmation check, but it still
     * reports a mismatch if the two values differ. INVALID_ACCOUNT_NUMBER is never added here,
     * only kept or removed. Example: a global payee with the field cleared gets
     * INVALID_ACCOUNT_NUMBER back from the check, so an existing error of that kind stays shown.
     */
    fun setAccountNumber(newAccountNumber: String) {
        payeeState.accountNumber = newAccountNumber.ifBlank { null }
        _accountNumber.value = payeeState.accountNumber

        val accountNumbersMatchErrors = accountNumbersMatch(false)

        val invalidAccountNumberValidationError = PayeeValidationError.INVALID_ACCOUNT_NUMBER

        if (!accountNumbersMatchErrors.contains(invalidAccountNumberValidationError)) {
            removeValidationError(invalidAccountNumberValidationError)
        }

        setValidationErrorForAccountNumbers(accountNumbersMatchErrors)

        checkForDirtyEditInputs()
    }

    /**
     * Blank text is stored as null in the address while the LiveData keeps the raw text. When
     * payeeState.address is null, only the LiveData changes.
     */
    fun setAptSuite(newAptSuite: String) {
        payeeState.address?.let {
            it.streetLine2 = newAptSuite.ifBlank { null }
        }

        _aptSuite.value = newAptSuite

        checkForDirtyEditInputs()
    }

    /**
     * Like the other address setters, this does not create an address when payeeState.address is
     * null; it only updates the LiveData and the dirty check.
     */
    fun setCity(newCity: String) {
        if (!newCity.isBlank()) removeValidationError(PayeeValidationError.INVALID_CITY)

        payeeState.address?.let {
            it.city = newCity
        }

        _city.value = newCity

        checkForDirtyEditInputs()
    }

    /**
     * The confirmation value exists only in LiveData, never in payeeState, so the request bodies
     * never include it.
     */
    fun setConfirmAccountNumber(newConfirmAccountNumber: String) {
        _confirmAccountNumber.value = newConfirmAccountNumber.ifBlank { null }

        setValidationErrorForAccountNumbers(accountNumbersMatch(false))

        checkForDirtyEditInputs()
    }

    fun setName(newName: String) {
        if (!newName.isBlank()) removeValidationError(PayeeValidationError.INVALID_NAME)
        payeeState.name = newName
        _name.value = newName

        checkForDirtyEditInputs()
    }

    fun setNickname(newNickname: String) {
        payeeState.nickname = newNickname
        _nickname.value = newNickname

        checkForDirtyEditInputs()
    }

    /**
     * Returns early when the value has not changed, so setting the same state again neither clears
     * INVALID_STATE, touches the address, nor recomputes the dirty state.
     */
    fun setState(newStateAddress: String) {
        if(_stateForAddress.value == newStateAddress) return

        if (newStateAddress.isNotBlank()) {
            removeValidationError(PayeeValidationError.INVALID_STATE)
        }

        _stateForAddress.value = newStateAddress

        payeeState.address?.let {
            it.stateOrProvince = newStateAddress
        }

        checkForDirtyEditInputs()
    }

    fun setStreetAddress(newStreetAddress: String) {
        if (!newStreetAddress.isBlank()) removeValidationError(PayeeValidationError.INVALID_ADDRESS)

        payeeState.address?.let {
            it.streetLine1 = newStreetAddress
        }

        _streetAddress.value = newStreetAddress

        checkForDirtyEditInputs()
    }

    /**
     * Writes the same value to both zip LiveData values and to the postal code. This keeps them
     * equal, because checkForDirtyEditInputs compares each of them with the original postal code.
     */
    fun setVerificationZipCode(newCustomZipcode: String) {
        if (!newCustomZipcode.isBlank()) removeValidationError(PayeeValidationError.INVALID_ZIP)

        payeeState.address?.postalCode = newCustomZipcode
        _verificationZipCode.value = newCustomZipcode

        _zipCode.value = newCustomZipcode

        checkForDirtyEditInputs()
    }

    /**
     * Mirror of setVerificationZipCode: the same three writes, so either input keeps the two zip
     * fields in step.
     */
    fun setZipCode(newZipcode: String) {
        if (!newZipcode.isBlank()) removeValidationError(PayeeValidationError.INVALID_ZIP)

        payeeState.address?.postalCode = newZipcode
        _zipCode.value = newZipcode

        _verificationZipCode.value = newZipcode

        checkForDirtyEditInputs()
    }

    /**
     * Clears earlier alerts and errors before validating. verifyAddressSucceeded may post the zip
     * popover again as a side effect. In edit mode the default shows a CONFIRM_EDIT_PAYEE dialog;
     * passing false skips the dialog and sends the edit directly. Add mode never asks for
     * confirmation.
     */
    fun verifyPayeeDetails(showConfirmationAlert: Boolean = true) {
        _alertViewDialogViewData.value = null
        _validationErrorViewData.value = null

        val validationErrors = (verifyPayeeNameSucceeded() +
                accountNumbersMatch(true) +
                verifyAddressSucceeded())

        if (validationErrors.isNotEmpty()) {
            // The second flag is what setValidationErrorForAccountNumbers later reads as
            // showAlert; it is true here because the user pressed submit.
            _validationErrorViewData.value = PayeeValidationErrorViewData(validationErrors, true, true)
            return
        }

        if (payeeState.isEditing) {
            if (showConfirmationAlert) {
                _alertViewDialogViewData.value = PopUpAlertViewData(
                    title = StringResource(R.string.edit_payee_alert_title),
                    message =  StringResource(R.string.edit_payee_alert_message),
                    positiveButtonText = StringResource(R.string.edit_payee_alert_positive_action),
                    negativeButtonText =  StringResource(R.string.mm_nevermind_text),
                    type =  PopUpAlertType.CONFIRM_EDIT_PAYEE
                )
            } else {
                editPayee()
            }
        } else {
            addPayee()
        }
    }

    /**
     * Builds the account-number error set and, as a side effect, sets the "numbers match" message.
     * That message appears only when there are no errors and the confirmation field is filled.
     * Examples: "123" and "123" gives an empty set and the match message. "123" and null gives
     * ACCOUNT_NUMBERS_DONT_MATCH and no message. For a custom payee, null and null gives an empty
     * set but no message, because the confirmation is blank.
     */
    private fun accountNumbersMatch(showErrorToUser: Boolean): Set<PayeeValidationError> {
        val validationErrors = mutableSetOf<PayeeValidationError>()

        // Returns false when the account number is missing, in which case matching is skipped
        fun lengthValidation(): Boolean {
            // Only global payees need an account number; for custom payees this check always
            // passes.
            if (payeeState.isGlobalPayee && accountNumber.value.isNullOrBlank()) {
                validationErrors.add(PayeeValidationError.INVALID_ACCOUNT_NUMBER)
                return false
            }
            return true
        }

        fun matchValidation() {
            // Skips matching entirely until the confirmation field is shown; preparePayeeForEdit
            // makes it visible in both modes.
            if (confirmationAccountNumberVisibility.value != true) return

            // Only the submit path (showErrorToUser true) reports a blank confirmation, so typing
            // in one field does not flag an empty second field as an error.
            if (payeeState.isGlobalPayee && confirmAccountNumber.value.isNullOrBlank() && showErrorToUser) {
                validationErrors.add(PayeeValidationError.ACCOUNT_NUMBERS_DONT_MATCH)
            }

            if (accountNumber.value != confirmAccountNumber.value) {
                validationErrors.add(PayeeValidationError.ACCOUNT_NUMBERS_DONT_MATCH)
            }
        }

        if (lengthValidation()) matchValidation()

        if (validationErrors.isEmpty() && !confirmAccountNumber.value.isNullOrBlank()) {
            _accountNumbersMatch.value = StringResource(R.string.payee_account_numbers_do_match)
        } else {
            _accountNumbersMatch.value = null
        }

        return validationErrors
    }

    /**
     * Builds the add request from payeeState. The nickname falls back to the name, and
     * personalPayee is the inverse of isGlobalPayee. On success, the repository's account list is
     * cleared in addition to the caches the edit path invalidates.
     */
    private fun addPayee() {

        val payee = PostPayeeRequestBody(
            name = payeeState.name,
            nickname = payeeState.nickname ?: payeeState.name,
            accountNumber = payeeState.accountNumber,
            address = payeeState.address,
            personalPayee = !payeeState.isGlobalPayee
        )

        val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
            showPayeeErrorPopover(isEditing = payeeState.isEditing)
            invalidatePayeeCaches()
        }

        viewModelScope.launch(coroutineExceptionHandler) {
            when (val response = interactor.addPayee(payee)) {
                is Resource.Success -> {
                    _modifyPayeeSuccessAlertViewData.value = BottomDrawerViewData(
                        StringResource(R.string.add_payee_success_title),
                        StringResource(R.string.add_payee_success_msg, payee.name)
                    )
                    invalidatePayeeCaches()
                    repo.clearAccounts()
                }
                is Resource.Error -> {
                    handlePayeeErrorBodyResponse(response)
                }
            }
        }

    }

    /**
     * Used only in edit mode, where the submit button starts inactive. The button turns active
     * when any field differs from the original payee. Example: original nickname "Rent", typed
     * "Rent2", gives namesAreDirty true and an active button. Typing "Rent" again deactivates it,
     * provided every other field still matches.
     */
    private fun checkForDirtyEditInputs() {
        if (!payeeState.isEditing) return

        val editingPayee = payeeState.getOriginalPayeeForEdit()

        // Both zip LiveData values must equal the original postal code. Null and missing values
        // compare equal only to null, since an absent original address makes every right-hand side
        // null.
        val addressIsDirty = !(zipCode.value == editingPayee?.address?.postalCode &&
                verificationZipCode.value == editingPayee?.address?.postalCode &&
                stateForAddress.value == editingPayee?.address?.stateOrProvince &&
                city.value == editingPayee?.address?.city &&
                aptSuite.value == editingPayee?.address?.streetLine2 &&
                streetAddress.value == editingPayee?.address?.streetLine1)
        val accountNumbersAreDirty = !(accountNumber.value == editingPayee?.accountNumber &&
                confirmAccountNumber.value == editingPayee?.accountNumber)
        val namesAreDirty = !(name.value == editingPayee?.name && nickname.value == editingPayee?.nickname)

        _finishModifyButtonActive.value = addressIsDirty || accountNumbersAreDirty || namesAreDirty
    }

    /**
     * Loads the full account number for an existing payee and copies it into the account and
     * confirmation fields, so the edit form starts with matching numbers. It does not rerun the
     * dirty check. Thrown exceptions use the general alert, while a Resource.Error uses its own
     * alert LiveData of type ERROR_POP_SELF, preferring the server's message when one is given.
     */
    private fun getPayeeAccountNumber(payeeId: String) {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
            setAlertViewDialogViewData(
                R.string.payee_account_number_fetch_error_title,
                R.string.payee_account_number_fetch_error_msg,
                R.string.payee_generic_error_alert_positive_button_title
            )
        }
        viewModelScope.launch(coroutineExceptionHandler) {
            when (val response = interactor.getPayeeAccountNumber(payeeId)) {
                is Resource.Success -> {
                    val resp = response.data as GetPayeeAccountNumberResponse
                    payeeState.accountNumber = resp.accountNumber
                    _accountNumber.value = payeeState.accountNumber
                    _confirmAccountNumber.value = payeeState.accountNumber
                }
                is Resource.Error -> {
                    _accountNumberAlertViewDialogViewData.value = PopUpAlertViewData(
                        title = StringResource(R.string.payee_account_number_fetch_error_title),
                        message = response.errorHandlerMessage?.let { StringResource(it) }
                            ?: StringResource(R.string.payee_account_number_fetch_error_msg),
                        positiveButtonText = StringResource(R.string.payee_account_number_fetch_error_positive_action),
                        type = PopUpAlertType.ERROR_POP_SELF
                    )
                }
            }
        }
    }

    /**
     * Maps the status code on an add or edit failure to a recovery step. Codes that match none of
     * the constants, or a null status, fall back to the generic add/edit alert.
     */
    private fun handlePayeeErrorBodyResponse(response: Resource.Error<PostOrPutPayeeResponse>) {

        val responseError = response.data?.statusCode

        if (responseError == addPayeeErrorZipCodeVerificationNeeded1 || responseError == addPayeeErrorZipCodeVerificationNeeded2) {
            // Shows only the verification-zip input, whose flag the address check reads as
            // verificationZipCodeIsNeeded. It then replaces the address with an empty PayeeAddress
            // so the zip setters have an object to write postal code into.
            _addressVisibility.value = PayeeAddressVisibility(false, true)
            payeeState.address = PayeeAddress()
            showVerificationZipCodeNeededPopover()
        } else if (responseError == addPayeeErrorRecommendedAddressFound) {

            val responseWithAddressMatch = response.data as? PostOrPutPayeeResponse
            if (responseWithAddressMatch == null) {
                showPayeeErrorPopover(isEditing = payeeState.isEditing)
                return
            }

            val recommendAddress = responseWithAddressMatch.payee?.address
            val user = payeeState.address

            // Address confirmation needs both the server's suggestion and the user's own address;
            // if either is missing, the generic alert is shown instead.
            if (recommendAddress != null && user != null) {
                _addressConfirmationViewData.value = AddressConfirmationViewData(currentAddress = user, recommendedAddress = recommendAddress)
                return
            }

            showPayeeErrorPopover(isEditing = payeeState.isEditing)
        } else if (responseError == addPayeeErrorSwitchToCustomPayee) {
            // Turns the payee into a custom one and reruns prepareAddressVisibility, which shows
            // the full address form and, in edit mode, refills it from payeeState. The next submit
            // then goes through custom-payee validation.
            payeeState.isGlobalPayee = false
            prepareAddressVisibility()
            _alertViewDialogViewData.value = PopUpAlertViewData(
                title = StringResource(R.string.add_payee_alert_switched_to_custom_address_title),
                message =  StringResource(R.string.add_payee_alert_switched_to_custom_address_msg),
                positiveButtonText = StringResource(R.string.add_payee_alert_switched_to_custom_address_positive_action)
            )
        } else if (responseError == addPayeeErrorAddressNotFound) {
            showAddressNotFoundErrorPopover()
        } else {
            showPayeeErrorPopover(isEditing = payeeState.isEditing)
        }
    }

    /**
     * Called after every add or edit outcome except a Resource.Error response, so payee lists and
     * account data are fetched again.
     */
    internal fun invalidatePayeeCaches() {
        interactor.invalidateBillpayProfileCache()
        interactor.invalidateAccountCache()
    }

    /**
     * Global THREEFACTOR payees show only the verification zip, other global payees show no
     * address inputs, and custom payees show the full address form. Address LiveData is filled
     * from payeeState only when editing a custom payee.
     */
    private fun prepareAddressVisibility() {
        if (payeeState.isGlobalPayee) {
            if (payeeState.payeeType == PayeeType.THREEFACTOR) {
                _addressVisibility.value = PayeeAddressVisibility(false, true)
            } else {
                _addressVisibility.value = PayeeAddressVisibility(false, false)
            }
        } else {
            _addressVisibility.value = PayeeAddressVisibility(true, false)
            if (payeeState.isEditing) {
                _streetAddress.value = payeeState.address?.streetLine1
                _aptSuite.value = payeeState.address?.streetLine2
                _city.value = payeeState.address?.city
                _stateForAddress.value = payeeState.address?.stateOrProvince
                _zipCode.value = payeeState.address?.postalCode
                _verificationZipCode.value = payeeState.address?.postalCode
            }
        }
    }

    private fun prepareCancelDialog() {
        _cancelConfirmationViewData.value = DialogViewData.cancelAddPayeeData()
    }

    /**
     * In edit mode the name is locked and the submit button waits for checkForDirtyEditInputs. The
     * full account number is fetched only when payeeState already holds a non-blank number and an
     * id. In add mode the button is active at once, and the name is editable only for custom
     * payees.
     */
    private fun preparePayeeForEdit() {
        if (payeeState.isEditing) {
            _nameIsEditable.value = false
            _confirmationAccountNumberVisibility.value = true
            val accountNumber = payeeState.accountNumber
            if (!accountNumber.isNullOrBlank()) {
                payeeState.id?.let {
                    getPayeeAccountNumber(it)
                }
            }
            _finishModifyButtonActive.value = false
            _finishModifyButtonText.value = StringResource(R.string.edit_payee_button)
        } else {
            _finishModifyButtonActive.value = true
            _finishModifyButtonText.value = StringResource(R.string.add_payee_button)
            _nameIsEditable.value = !payeeState.isGlobalPayee
            _confirmationAccountNumberVisibility.value = true
        }
    }

    /**
     * In add mode the account and nickname fields stay null from reset(); the name is always
     * copied from payeeState.
     */
    private fun preparePayeeNameAndAccountNumber() {
        if (payeeState.isEditing) {
            _accountNumber.value = payeeState.accountNumber
            _confirmAccountNumber.value = payeeState.accountNumber
            _nickname.value = payeeState.nickname
        }

        _name.value = payeeState.name
    }

    /**
     * Does nothing when no errors are shown, and publishes only if the set actually changed. The
     * alert flag stays on only while errors remain. Example: removing INVALID_CITY from
     * {INVALID_NAME, INVALID_CITY} gives ({INVALID_NAME}, true, false); removing INVALID_NAME
     * after that gives ({}, false, false).
     */
    private fun removeValidationError(error: PayeeValidationError) {
        val propertiesThatError = validationErrorViewData.value ?: return
        val newErrorSet = propertiesThatError.validationErrors.toMutableSet().also {
            it.remove(error)
        }

        if (newErrorSet != propertiesThatError.validationErrors) {
            _validationErrorViewData.value = PayeeValidationErrorViewData(newErrorSet, newErrorSet.isNotEmpty(), false)
        }
    }

    /**
     * Clears every piece of view state this class owns except appBarInfo, which prepareAppBarInfo
     * overwrites next; payeeState itself is left untouched.
     */
    private fun reset() {
        _name.value = null
            _accountNumber.value = null
            _confirmAccountNumber.value = null
            _streetAddress.value = null
            _aptSuite.value = null
            _city.value = null
            _stateForAddress.value = null
            _verificationZipCode.value = null
            _zipCode.value = null
            _nickname.value = null
            _addressVisibility.value = null
            _alertViewDialogViewData.value = null
            _accountNumbersMatch.value = null
            _modifyPayeeSuccessAlertViewData.value = null
            _cancelConfirmationViewData.value = null
            _finishModifyButtonText.value = null
            _accountNumberAlertViewDialogViewData.value = null
            _validationErrorViewData.value = null
            _addressConfirmationViewData.value = null
            _nameIsEditable.value = false
            _confirmationAccountNumberVisibility.value = false
            _finishModifyButtonActive.value = false
    }

    /**
     * Builds an alert with no type argument, unlike the typed alerts built elsewhere in this
     * class.
     */
    internal fun setAlertViewDialogViewData(titleID: Int, msgID: Int, buttonTextID: Int) {
        _alertViewDialogViewData.value = PopUpAlertViewData(
            StringResource(titleID),
            StringResource(msgID),
            StringResource(buttonTextID)
        )
    }

    /**
     * Adds or removes only ACCOUNT_NUMBERS_DONT_MATCH. With no errors shown yet, the new set is
     * published with the alert flag off. Otherwise the new set is merged into the shown errors and
     * the current alert flag is kept. Example: shown {INVALID_NAME} plus a mismatch gives
     * {INVALID_NAME, ACCOUNT_NUMBERS_DONT_MATCH}. When a mismatch is already shown, nothing
     * changes.
     */
    private fun setValidationErrorForAccountNumbers(validationErrors: Set<PayeeValidationError>) {
        val thereAreAccountNumberMismatchErrors = validationErrors.contains(PayeeValidationError.ACCOUNT_NUMBERS_DONT_MATCH)
        if (!thereAreAccountNumberMismatchErrors) removeValidationError(PayeeValidationError.ACCOUNT_NUMBERS_DONT_MATCH)
        else {
            val errors = this.validationErrorViewData.value
            if (errors == null) {
                this._validationErrorViewData.value = PayeeValidationErrorViewData(validationErrors, false, false)
                return
            }

            val showAlert = errors.showAlert
            val presentErrors = errors.validationErrors
            if (!presentErrors.contains(PayeeValidationError.ACCOUNT_NUMBERS_DONT_MATCH)) {
                this._validationErrorViewData.value = PayeeValidationErrorViewData(presentErrors + validationErrors, showAlert, false)
            }
        }
    }

    private fun showAddressNotFoundErrorPopover() {
        setAlertViewDialogViewData(
            R.string.alert_generic_title_attention,
            R.string.alert_payee_address_not_found,
            R.string.button_transfer_complete
        )
    }

    /**
     * The caller passes the mode rather than this method reading payeeState, but every call in
     * this class passes payeeState.isEditing.
     */
    internal fun showPayeeErrorPopover(isEditing: Boolean) {
        if (isEditing){
            setAlertViewDialogViewData(
                R.string.payee_edit_generic_error_alert_title,
                R.string.payee_edit_generic_error_alert_msg,
                R.string.payee_generic_error_alert_positive_button_title
            )
        } else{
            setAlertViewDialogViewData(
                R.string.payee_add_generic_error_alert_title,
                R.string.payee_add_generic_error_alert_msg,
                R.string.payee_generic_error_alert_positive_button_title
            )
        }
    }

    private fun showVerificationZipCodeNeededPopover() {
        setAlertViewDialogViewData(
            R.string.payee_verify_zip_code_alert_title,
            R.string.payee_verify_zip_code_alert_msg,
            R.string.payee_generic_error_alert_positive_button_title
        )
    }

    /**
     * Custom payees are checked with the address's own validationErrors(), using an empty
     * PayeeAddress when none exists. A global payee that does not need a verification zip, or has
     * one entered, returns an empty set.
     */
    private fun verifyAddressSucceeded(): Set<PayeeValidationError> {
        val validationErrors = mutableSetOf<PayeeValidationError>()

        // A missing verification zip is reported by the popover and adds INVALID_ZIP to the
        // returned set.
        if (payeeState.isGlobalPayee && addressVisibility.value?.verificationZipCodeIsNeeded == true) {
            if (verificationZipCode.value.isNullOrBlank()) {
                showVerificationZipCodeNeededPopover()
                validationErrors.add(PayeeValidationError.INVALID_ZIP)
                return validationErrors
            }
        }

        if (!payeeState.isGlobalPayee) {
            val errors = (payeeState.address ?: PayeeAddress()).validationErrors()
            validationErrors.addAll(errors)
        }

        return validationErrors
    }

    /**
     * Global payees skip the name check, since their name is not editable in add mode.
     */
    private fun verifyPayeeNameSucceeded(): Set<PayeeValidationError> {
        val validationErrors = mutableSetOf<PayeeValidationError>()

        if (payeeState.isGlobalPayee) return validationErrors

        if (payeeState.name.isNullOrBlank()) {
            validationErrors.add(PayeeValidationError.INVALID_NAME)
        }

        return validationErrors
    }
}
