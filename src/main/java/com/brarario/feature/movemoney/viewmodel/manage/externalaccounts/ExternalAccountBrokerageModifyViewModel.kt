/*
 * Drives a screen for editing a brokerage external account. It seeds the nickname, brokerage
 * number and checking number from the shared ExternalAccountInterface, stores trimmed edits
 * through the setters and re-validates the matching number pair on each change. One set of
 * validation errors in validationViewData is shared by both number pairs, and two MediatorLiveData
 * objects rebuild each field's hints and feedback whenever that set or the brokerage changes.
 * prepare() must run first to clear old state and reload from the provider. validateAndSave()
 * either raises an alert with the errors or submits the brokerage to the interactor, writes the
 * edits back to the provider and emits a navigation action id on success.
 */
package com.brarario.feature.movemoney.viewmodel.manage.externalaccounts

import com.brarario.feature.movemoney.enums.validateCheckingNumbers
import com.brarario.feature.movemoney.enums.validateBrokerageNumbers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.enums.ExternalAccountValidationError
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.externalaccounts.Brokerage
import com.brarario.feature.movemoney.model.externalaccounts.BrokerageAccountFieldDetailViewData
import com.brarario.feature.movemoney.model.generic.ConfirmValuePair
import com.brarario.feature.movemoney.model.generic.ErrorDialogViewData
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.repository.ModifyExternalAccountInteractor
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.viewdata.ExternalAccountValidationErrorViewData
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount.ExternalAccountInterface
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The provider is read at construction and again in prepare(). It is written only after a
 * successful bank-info lookup in submitBrokerageForValidation.
 */
class ExternalAccountBrokerageModifyViewModel(
    private val dataProvider: ExternalAccountInterface,
    private val modifyInteractor: ModifyExternalAccountInteractor
) : ViewModel() {

    private val _appBarInfo = MutableLiveData<MMAppBarInfo>()
    val appBarInfo: LiveData<MMAppBarInfo> get() = _appBarInfo

    /**
     * Initial values come from the provider once at construction; prepare() reads them again, so
     * the screen shows the provider's values as they stand at that call.
     */
    private val _brokerage = MutableLiveData(dataProvider.brokerage)
    val brokerage: LiveData<Brokerage?> get() = _brokerage

    private val _accountNickname = MutableLiveData<String?>(dataProvider.accountNickname)
    val accountNickname: LiveData<String?> get() = _accountNickname

    private val _brokerageNumber = MutableLiveData<String?>(dataProvider.creditAccountNumber)
    val brokerageNumber: LiveData<String?> get() = _brokerageNumber

    /**
     * Confirm values have no provider source, so they start null and reset() clears them again;
     * the user must type them each time.
     */
    private val _confirmBrokerageNumber = MutableLiveData<String?>()
    val confirmBrokerageNumber: LiveData<String?> get() = _confirmBrokerageNumber

    private val _checkingNumber = MutableLiveData<String?>(dataProvider.accountNumber)
    val checkingNumber: LiveData<String?> get() = _checkingNumber

    private val _confirmCheckingNumber = MutableLiveData<String?>()
    val confirmCheckingNumber: LiveData<String?> get() = _confirmCheckingNumber

    /**
     * Holds a navigation action id, and null means there is nowhere to go; it is set only after a
     * successful submit.
     */
    private val _navigationDestination = MutableLiveData<Int?>()
    val navigationDestination: LiveData<Int?> get() = _navigationDestination

    /**
     * One error set covers both number pairs, plus a showAlert flag; prepareValidationViewData
     * decides when that flag is kept.
     */
    private val _validationViewData = MutableLiveData<ExternalAccountValidationErrorViewData?>()
    val validationViewData: LiveData<ExternalAccountValidationErrorViewData?> get() = _validationViewData

    private val _exitConfirmationDialogViewData = MutableLiveData<DialogViewData?>()
    val exitConfirmationDialogViewData: LiveData<DialogViewData?> get() = _exitConfirmationDialogViewData

    private val _backConfirmationDialogViewData = MutableLiveData<DialogViewData?>()
    val backConfirmationDialogViewData: LiveData<DialogViewData?> get() = _backConfirmationDialogViewData

    /**
     * One-shot flags read by the view; reset() sets both back to false so a reused instance does
     * not exit or pop again.
     */
    private val _shouldExit = MutableLiveData<Boolean>()
    val shouldExit: LiveData<Boolean> get() = _shouldExit

    private val _shouldPopSelf = MutableLiveData<Boolean>()
    val shouldPopSelf: LiveData<Boolean> get() = _shouldPopSelf

    private val _errorDialogViewData = MutableLiveData<ErrorDialogViewData?>()
    val errorDialogViewData: LiveData<ErrorDialogViewData?> get() = _errorDialogViewData

    /**
     * Mirrors the interactor's loading LiveData; as a MediatorLiveData it forwards values only
     * while it has an active observer.
     */
    val loading = MediatorLiveData<Boolean>().apply {
        addSource(modifyInteractor.loading, updateLoadingState())
    }

    /**
     * Rebuilt when the brokerage or the error set changes. Typing a number does not emit here by
     * itself; the validation update that each setter makes right after storing the value is what
     * triggers the rebuild.
     */
    val brokerageNumberViewData = MediatorLiveData<BrokerageAccountFieldDetailViewData>().apply {
        addSource(brokerage, updateBrokerageNumberViewFromBrokerage())
        addSource(validationViewData, updateBrokerageNumberViewFromValidation())
    }

    val checkingNumberViewData = MediatorLiveData<BrokerageAccountFieldDetailViewData>().apply {
        addSource(brokerage, updateCheckingNumberViewFromBrokerage())
        addSource(validationViewData, updateCheckingNumberViewFromValidation())
    }

    /**
     * Any one non-blank field counts as dirty. Because prepare() seeds the nickname and numbers
     * from the provider, an account that already has stored values is dirty before the user types
     * anything, so leaving asks for confirmation.
     */
    private fun inputsAreDirty(): Boolean {
        return !accountNickname.value.isNullOrBlank()
                || !brokerageNumber.value.isNullOrBlank()
                || !confirmBrokerageNumber.value.isNullOrBlank()
                || !checkingNumber.value.isNullOrBlank()
                || !confirmCheckingNumber.value.isNullOrBlank()
    }

    /**
     * Maps a field and the current errors to view state. When the field's details are null the row
     * is hidden, so a brokerage without a brokerage or checking section drops that row. A required
     * field gets hints without optional wording and helper text stating the length rule, while an
     * optional field gets no helper text. The text under the confirm input comes from
     * field.generateFeedbackText with the typed pair.
     */
    private fun prepareAccountFieldViewData(
        field: BrokerageAccountField,
        valuePair: ConfirmValuePair<String?>,
        validationErrors: Set<ExternalAccountValidationError>
    ): BrokerageAccountFieldDetailViewData {
        val fieldDetails = field.details ?: return BrokerageAccountFieldDetailViewData(isVisible = false)
        val hint: StringResource
        val confirmHint: StringResource
        var tooltipMessage: StringResource? = null
        // Both field kinds are handled, so hint and confirmHint are definitely assigned before the
        // return uses them.
        when (field) {
            is BrokerageAccountField.BrokerageNumberField -> {
                if (fieldDetails.optional) {
                    hint = StringResource(R.string.hint_brokerage_account_optional)
                    confirmHint = StringResource(R.string.hint_confirm_brokerage_account_optional)
                } else {
                    hint = StringResource(R.string.hint_brokerage_account)
                    confirmHint = StringResource(R.string.hint_confirm_brokerage_account)
                    tooltipMessage = StringResource(R.string.validation_external_account_brokerage_number_length)
                }
            }
            is BrokerageAccountField.CheckingNumberField -> {
                if (fieldDetails.optional) {
                    hint = StringResource(R.string.hint_checking_account_optional)
                    confirmHint = StringResource(R.string.hint_confirm_checking_account_optional)
                } else {
                    hint = StringResource(R.string.hint_checking_account)
                    confirmHint = StringResource(R.string.hint_confirm_checking_account)
                    tooltipMessage = StringResource(R.string.validation_external_account_checking_number_length)
                }
            }
        }
        return BrokerageAccountFieldDetailViewData(
            isVisible = true,
            fieldTitle = hint,
            confirmFieldTitle = confirmHint,
            fieldHelperText = tooltipMessage,
            confirmFieldHelperText = field.generateFeedbackText(validationErrors, valuePair),
            tooltip = fieldDetails.toolTip,
            message = fieldDetails.message
        )
    }

    private fun prepareAppBarInfo() {
        _appBarInfo.value = MMAppBarInfo(
            title = StringResource(R.string.title_add_external_accounts),
            hasBackButton = true,
            hasExitButton = true,
            isDeepLinked = false
        )
    }

    /**
     * Runs after reset() has cleared the values, so order matters: the provider's nickname and
     * numbers become the starting input, and the confirm values stay null.
     */
    private fun prepareLiveDataFromState() {
        _brokerage.value = dataProvider.brokerage
        _accountNickname.value = dataProvider.accountNickname
        _brokerageNumber.value = dataProvider.creditAccountNumber
        _checkingNumber.value = dataProvider.accountNumber
    }

    /**
     * The alert flag survives only while errors remain. Example: after validateAndSave sets
     * showAlert true with {INVALID_BROKERAGE_NUMBER}, an edit that still leaves errors keeps the
     * alert on. An edit that empties the set turns it off, and so does a first update made when no
     * data existed yet.
     */
    private fun prepareValidationViewData(newErrors: Set<ExternalAccountValidationError>) {
        val oldData = validationViewData.value
        _validationViewData.value = if (oldData != null && newErrors.isNotEmpty()) {
            ExternalAccountValidationErrorViewData(newErrors, oldData.showAlert)
        } else {
            ExternalAccountValidationErrorViewData(newErrors, false)
        }
    }

    /**
     * Clears every user-driven value and one-shot event so a reused instance does not replay an
     * old navigation, dialog or exit. _brokerage is not cleared here; prepareLiveDataFromState
     * refreshes it.
     */
    private fun reset() {
        _accountNickname.value = null
        _brokerageNumber.value = null
        _confirmBrokerageNumber.value = null
        _checkingNumber.value = null
        _confirmCheckingNumber.value = null
        _navigationDestination.value = null
        _validationViewData.value = null
        _errorDialogViewData.value = null
        _exitConfirmationDialogViewData.value = null
        _backConfirmationDialogViewData.value = null
        _shouldExit.value = false
        _shouldPopSelf.value = false
    }

    /**
     * Any exception thrown inside the coroutine reaches this handler, which shows the generic
     * error dialog.
     */
    private fun submitBrokerageForValidation() {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
            handleBrokerageValidationError()
        }
        viewModelScope.launch(coroutineExceptionHandler) {
            // Reads the brokerage from the provider rather than from the brokerage LiveData.
            val brokerage = dataProvider.brokerage

            if (brokerage == null) {
                handleBrokerageValidationError()
                return@launch
            }

            when (val result = modifyInteractor.getBrokerageBankInfo(brokerage)) {
                is Resource.Success -> {
                    // Only on success are the edited values written back; the confirm values are
                    // not passed to the provider.
                    dataProvider.setBrokerageDetails(
                        accountNickname.value,
                        brokerageNumber.value,
                        checkingNumber.value
                    )
                    // The view observes this id and navigates to the review screen.
                    _navigationDestination.value =
                        R.id.mmAction_externalAccountBrokerageModifyFragment_to_externalAccountReviewFragment
                }
                is Resource.Error -> {
                    handleBrokerageValidationError(result.errorHandlerMessage)
                }
            }
        }
    }

    /**
     * Starts from the whole shared error set, checking errors included, and passes it to the
     * validator, so the setters can replace validationViewData with the result without losing the
     * other pair's entries. validateAndSave passes checkNulls true so that empty inputs are
     * validated as well.
     */
    private fun validateBrokerageNumbers(checkNulls: Boolean = false): Set<ExternalAccountValidationError> {
        var currentErrors = validationViewData.value?.validationErrors ?: emptySet()
        val valuePair = ConfirmValuePair(brokerageNumber.value, confirmBrokerageNumber.value)
        // Nothing entered yet: keep the current errors unless nulls are checked
        if (!checkNulls && valuePair.input.isNullOrBlank() && valuePair.confirmInput.isNullOrBlank()) {
            return currentErrors
        }
        // Called on the error set, so it names the top-level validator rather than this member
        // of the same name.
        currentErrors = currentErrors.validateBrokerageNumbers(
            valuePair,
            checkNulls
        )
        return currentErrors
    }

    /**
     * Same flow as validateBrokerageNumbers, applied to the checking pair.
     */
    private fun validateCheckingNumbers(checkNulls: Boolean = false): Set<ExternalAccountValidationError> {
        var currentErrors = validationViewData.value?.validationErrors ?: emptySet()
        val valuePair = ConfirmValuePair(checkingNumber.value, confirmCheckingNumber.value)
        // Nothing entered yet: keep the current errors unless nulls are checked
        if (!checkNulls && valuePair.input.isNullOrBlank() && valuePair.confirmInput.isNullOrBlank()) {
            return currentErrors
        }
        currentErrors = currentErrors.validateCheckingNumbers(
            valuePair,
            checkNulls
        )
        return currentErrors
    }

    /**
     * Must be called before the screen is used. If reset ran after prepareLiveDataFromState, it
     * would wipe the values that were just loaded.
     */
    fun prepare() {
        reset()
        prepareAppBarInfo()
        prepareLiveDataFromState()
    }

    /**
     * With dirty inputs, the first press only shows a confirmation dialog; the view calls again
     * with confirmed = true to pop the screen.
     */
    fun pressedBack(confirmed: Boolean = false) {
        if (confirmed || !inputsAreDirty()) {
            _shouldPopSelf.value = true
        } else {
            _backConfirmationDialogViewData.value = DialogViewData.cancelAddExternalAccount()
        }
    }

    /**
     * Same rule as pressedBack, but it ends in shouldExit and uses the exit dialog's LiveData.
     */
    fun pressedExit(confirmed: Boolean = false) {
        if (confirmed || !inputsAreDirty()) {
            _shouldExit.value = true
        } else {
            _exitConfirmationDialogViewData.value = DialogViewData.cancelAddExternalAccount()
        }
    }

    /**
     * Stored trimmed; nickname edits run no validation.
     */
    fun setAccountNickname(nickname: String) {
        _accountNickname.value = nickname.trim()
    }

    /**
     * Each number setter stores the trimmed value and then re-validates its pair, which updates
     * validationViewData and, through the mediators, the field view data. Example: " 123 " is
     * stored as "123" before validation.
     */
    fun setBrokerageNumber(number: String) {
        _brokerageNumber.value = number.trim()
        prepareValidationViewData(validateBrokerageNumbers())
    }

    fun setCheckingNumber(number: String) {
        _checkingNumber.value = number.trim()
        prepareValidationViewData(validateCheckingNumbers())
    }

    fun setConfirmBrokerageNumber(number: String) {
        _confirmBrokerageNumber.value = number.trim()
        prepareValidationViewData(validateBrokerageNumbers())
    }

    fun setConfirmCheckingNumber(number: String) {
        _confirmCheckingNumber.value = number.trim()
        prepareValidationViewData(validateCheckingNumbers())
    }

    /**
     * Starts from a mutable copy of the shared errors so earlier errors are kept. It then adds the
     * null-checked result only for sections that are present and not optional; a missing or
     * optional section is not forced.
     */
    fun validateAndSave() {
        val currentErrors = validationViewData.value?.validationErrors?.toMutableSet()
            ?: mutableSetOf()
        dataProvider.brokerage?.brokerageAccount?.let {
            if (!it.optional) {
                currentErrors.addAll(validateBrokerageNumbers(true))
            }
        }
        dataProvider.brokerage?.checkingAccount?.let {
            if (!it.optional) {
                currentErrors.addAll(validateCheckingNumbers(true))
            }
        }
        // When a number is both invalid and of the wrong length, only the general error stays, so
        // one error per number remains. Example: {INVALID_BROKERAGE_NUMBER,
        // INVALID_BROKERAGE_NUMBER_LENGTH} becomes {INVALID_BROKERAGE_NUMBER}.
        if (currentErrors.isNotEmpty()) {
            if (currentErrors.containsAll(
                    listOf(
                        ExternalAccountValidationError.INVALID_BROKERAGE_NUMBER,
                        ExternalAccountValidationError.INVALID_BROKERAGE_NUMBER_LENGTH
                    )
                )
            ) {
                currentErrors.remove(ExternalAccountValidationError.INVALID_BROKERAGE_NUMBER_LENGTH)
            }
            if (currentErrors.containsAll(
                    listOf(
                        ExternalAccountValidationError.INVALID_CHECKING_NUMBER,
                        ExternalAccountValidationError.INVALID_CHECKING_NUMBER_LENGTH
                    )
                )
            ) {
                currentErrors.remove(ExternalAccountValidationError.INVALID_CHECKING_NUMBER_LENGTH)
            }
            // showAlert is set true here, and later edits keep it only while errors remain.
            _validationViewData.value = ExternalAccountValidationErrorViewData(
                validationErrors = currentErrors,
                showAlert = true
            )
            return
        }
        // Reached only when the merged error set is empty.
        submitBrokerageForValidation()
    }

    /**
     * A message from the error result is wrapped as a StringResource; otherwise the generic
     * message resource is used. An error result, a null brokerage and any thrown exception all end
     * here.
     */
    private fun handleBrokerageValidationError(errorMessage: String? = null) {
        _errorDialogViewData.value = ErrorDialogViewData(
            message = errorMessage?.let { StringResource(it) }
                ?: StringResource(R.string.error_generic_message)
        )
    }

    /**
     * The four updaters differ only in which field they build and which source supplies the
     * changed value. The brokerage updaters read the errors from validationViewData, the
     * validation updaters read the brokerage from the brokerage LiveData, and each reads the typed
     * pair at call time.
     */
    private fun updateBrokerageNumberViewFromBrokerage():
            (Brokerage?) -> Unit = { brokerage ->
        val fieldType = BrokerageAccountField.BrokerageNumberField(brokerage?.brokerageAccount)
        val valuePair = ConfirmValuePair(brokerageNumber.value, confirmBrokerageNumber.value)
        brokerageNumberViewData.value = prepareAccountFieldViewData(
            fieldType,
            valuePair,
            validationViewData.value?.validationErrors ?: emptySet()
        )
    }

    private fun updateBrokerageNumberViewFromValidation():
            (ExternalAccountValidationErrorViewData?) -> Unit = { updatedErrors ->
        val fieldType = BrokerageAccountField.BrokerageNumberField(brokerage.value?.brokerageAccount)
        val valuePair = ConfirmValuePair(brokerageNumber.value, confirmBrokerageNumber.value)
        brokerageNumberViewData.value = prepareAccountFieldViewData(
            fieldType,
            valuePair,
            updatedErrors?.validationErrors ?: emptySet()
        )
    }

    private fun updateCheckingNumberViewFromBrokerage():
            (Brokerage?) -> Unit = { brokerage ->
        val fieldType = BrokerageAccountField.CheckingNumberField(brokerage?.checkingAccount)
        val valuePair = ConfirmValuePair(checkingNumber.value, confirmCheckingNumber.value)
        checkingNumberViewData.value = prepareAccountFieldViewData(
            fieldType,
            valuePair,
            validationViewData.value?.validationErrors ?: emptySet()
        )
    }

    private fun updateCheckingNumberViewFromValidation():
            (ExternalAccountValidationErrorViewData?) -> Unit = { updatedErrors ->
        val fieldType = BrokerageAccountField.CheckingNumberField(brokerage.value?.checkingAccount)
        val valuePair = ConfirmValuePair(checkingNumber.value, confirmCheckingNumber.value)
        checkingNumberViewData.value = prepareAccountFieldViewData(
            fieldType,
            valuePair,
            updatedErrors?.validationErrors ?: emptySet()
        )
    }

    /**
     * Forwards each loading value unchanged into the mediator.
     */
    private fun updateLoadingState(): (Boolean) -> Unit = { isLoading ->
        loading.value = isLoading
    }
}
