/*
 * Drives the screen where a user confirms an external account by entering the two small trial
 * deposit amounts. prepare stores the account info and the attempt count and builds the header and
 * app bar. The two setters store each amount and re-check it as it changes. pressedSubmit
 * validates both amounts and, if they pass, sends them through the verify interactor in
 * viewModelScope. The result becomes either a success drawer or a failure alert, and only an
 * amount mismatch uses up an attempt. The validation LiveData is both read and written by the
 * helpers, and prepare must run before submit, or the request falls back to the generic error.
 */
package com.brarario.feature.movemoney.viewmodel.manage.externalaccounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.enums.PopUpAlertType
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.model.network.request.bodies.VerifyTrialDepositsRequestBody
import com.brarario.feature.movemoney.model.network.response.SimpleResponse
import com.brarario.feature.movemoney.repository.ExternalAccountsInteractor
import com.brarario.feature.movemoney.repository.VerifyTrialDepositsInteractor
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.viewdata.TrialDepositValidationError
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.viewdata.TrialDepositValidationViewData
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewDataWithContentView
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * verifyTrialDepositsInteractor sends the request and supplies the loading flag, while
 * externalAccountsInteractor only has its account caches cleared once verification ends for good.
 */
class VerifyTrialDepositViewModel(
    private val verifyTrialDepositsInteractor: VerifyTrialDepositsInteractor,
    private val externalAccountsInteractor: ExternalAccountsInteractor
) : ViewModel() {

    private val _appBarInfo = MutableLiveData<MMAppBarInfo>()
    val appBarInfo: LiveData<MMAppBarInfo> get() = _appBarInfo

    private val _headerText = MutableLiveData<StringResource>()
    val headerText: LiveData<StringResource> get() = _headerText

    /**
     * Starts at ZERO rather than null, so each setter always has a previous value to compare
     * against.
     */
    private val _trialDepositOne = MutableLiveData(BigDecimal.ZERO)
    val trialDepositOne: LiveData<BigDecimal> get() = _trialDepositOne

    private val _trialDepositTwo = MutableLiveData(BigDecimal.ZERO)
    val trialDepositTwo: LiveData<BigDecimal> get() = _trialDepositTwo

    private val _validationErrorViewData = MutableLiveData<TrialDepositValidationViewData>()
    val validationErrorViewData: LiveData<TrialDepositValidationViewData>
        get() = _validationErrorViewData

    /**
     * Exposed as-is from the interactor, so loading reflects the interactor's own request state.
     */
    val loading: LiveData<Boolean> = verifyTrialDepositsInteractor.loading

    private val _shouldExit = MutableLiveData<Boolean>()
    val shouldExit: LiveData<Boolean> get() = _shouldExit

    private val _verifyDepositSuccessDrawerViewData = MutableLiveData<BottomDrawerViewDataWithContentView>()
    val verifyDepositSuccessDrawerViewData: LiveData<BottomDrawerViewDataWithContentView>
        get() = _verifyDepositSuccessDrawerViewData

    private val _verifyDepositFailurePopoverViewData = MutableLiveData<PopUpAlertViewData>()
    val verifyDepositFailurePopoverViewData: LiveData<PopUpAlertViewData>
        get() = _verifyDepositFailurePopoverViewData

    /**
     * Null until prepare runs, so the header, drawer and alert texts handle a missing display
     * name.
     */
    private var accountVerifyInfo: ExternalAccountVerifyInfo? = null

    /**
     * Seeded by prepare and lowered by one on each amount-mismatch response; the UI can read it
     * but not change it.
     */
    var attemptsRemaining = 0
        private set

    /**
     * Only the CD_AMOUNT_VERIFICATION_FAILED_MSG status reason costs an attempt. For example, with
     * 3 attempts a mismatch leaves 2 and shows the retry alert, while with 1 attempt it leaves 0,
     * clears the caches and shows the exit-flow alert. If prepare never ran, the count goes from 0
     * to -1 and takes the exit branch.
     */
    private fun handleVerifyTrialDepositError(errorBody: SimpleResponse? = null) {
        if (errorBody?.statusReason == "CD_AMOUNT_VERIFICATION_FAILED_MSG") {
            attemptsRemaining--
            if (attemptsRemaining > 0) {
                _verifyDepositFailurePopoverViewData.value =
                    PopUpAlertViewData(
                        title = StringResource(R.string.verify_trial_deposit_failure_alert_title),
                        message = StringResource(R.string.verify_trial_deposit_failure_alert_body),
                        positiveButtonText = StringResource(R.string.verify_trial_deposit_failure_alert_button_text),
                    )
            } else {
                // Both account caches are cleared here, the same as after a success.
                externalAccountsInteractor.clearAccounts()
                externalAccountsInteractor.clearExternalAccounts()

                _verifyDepositFailurePopoverViewData.value =
                    PopUpAlertViewData(
                        title = StringResource(R.string.title_further_verification_required),
                        message = StringResource(
                            R.string.body_error_verify_external_account_include_account,
                            accountVerifyInfo?.displayName ?: "this account"
                        ),
                        positiveButtonText = StringResource(R.string.alert_dialog_button_generic_got_it),
                        type = PopUpAlertType.ERROR_EXIT_FLOW
                    )
            }

        } else {
            // Reached for a null body, any other status reason, a thrown exception or missing
            // verify info, and shows a generic alert without using an attempt.
            _verifyDepositFailurePopoverViewData.value =
                PopUpAlertViewData(
                    title = StringResource(R.string.error_generic_title),
                    message = StringResource(R.string.error_generic_something_went_wrong),
                    positiveButtonText = StringResource(R.string.error_generic_ok),
                )
        }
    }

    private fun prepareAppBarInfo() {
        _appBarInfo.value = MMAppBarInfo(
            title = StringResource(R.string.page_title_verify_external_account),
            hasBackButton = true,
            hasExitButton = false,
            isDeepLinked = false
        )
    }

    private fun prepareHeaderText() {
        // The display name goes in as a format argument and may be null if prepare has not stored
        // it.
        val headerText = StringResource(
            R.string.body_verify_trial_deposits,
            accountVerifyInfo?.displayName
        )

        _headerText.value = headerText
    }

    /**
     * showAlert can stay on only while errors remain and view data already exists, so live edits
     * never turn the alert on. For example, after a submit with both amounts invalid, showAlert is
     * true; fixing amount one leaves {TWO} with showAlert still true, and fixing amount two
     * empties the set and turns it off.
     */
    private fun prepareValidationViewData(validationErrors: Set<TrialDepositValidationError>) {
        val existingVDValidationErrors = _validationErrorViewData.value

        val validationData =
            if (existingVDValidationErrors == null) {
                TrialDepositValidationViewData(
                    showAlert = false,
                    validationErrors = validationErrors
                )
            } else if (validationErrors.isEmpty()) {
                TrialDepositValidationViewData(
                    showAlert = false,
                    validationErrors = validationErrors
                )
            } else {
                TrialDepositValidationViewData(
                    showAlert = existingVDValidationErrors.showAlert,
                    validationErrors = validationErrors
                )
            }

        _validationErrorViewData.value = validationData
    }

    private fun validateTrialDeposit(
        trialDeposit: BigDecimal?,
        validationError: TrialDepositValidationError
    ): Set<TrialDepositValidationError> {

        // Starts from a copy of the current error set, so the other field's error is kept and the
        // stored view data stays unchanged until the caller writes it.
        val validationErrorSet = _validationErrorViewData.value?.let {
            val existingSet = it.validationErrors
            existingSet.toMutableSet()
        } ?: mutableSetOf()

        // A trial deposit is valid only when it lies strictly between zero and one.
        if (trialDeposit == null || trialDeposit <= BigDecimal.ZERO || trialDeposit >= BigDecimal.ONE) {
            // For example, 0.50 passes, while 0, 1.00 and -0.10 add this field's error.
            validationErrorSet.add(validationError)
        } else {
            validationErrorSet.remove(validationError)
        }

        return validationErrorSet
    }

    private fun verifyTrialDeposits(
        verifyInfo: ExternalAccountVerifyInfo?,
        trialDepositOne: BigDecimal,
        trialDepositTwo: BigDecimal
    ) {
        if (verifyInfo == null) {
            handleVerifyTrialDepositError()
            return
        }

        val requestBody = VerifyTrialDepositsRequestBody(
            accountId = verifyInfo.accountID,
            amountOne = trialDepositOne,
            amountTwo = trialDepositTwo
        )

        // A thrown failure in the coroutine ends in the generic alert instead of escaping the
        // scope.
        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            handleVerifyTrialDepositError()
        }

        viewModelScope.launch(exceptionHandler) {
            // On Error, the response's data is passed on so its status reason can decide whether
            // an attempt is spent.
            when (val result = verifyTrialDepositsInteractor.verifyTrialAmounts(requestBody)) {
                is Resource.Error -> handleVerifyTrialDepositError(result.data)
                is Resource.Success -> {
                    externalAccountsInteractor.clearAccounts()
                    externalAccountsInteractor.clearExternalAccounts()

                    // The drawer names its layout, text view, button and close icon by resource ID
                    // for the fragment to inflate.
                    _verifyDepositSuccessDrawerViewData.value = BottomDrawerViewDataWithContentView(
                        title = StringResource(R.string.verify_trial_deposit_success_drawer_title),
                        body = StringResource(
                            R.string.verify_trial_deposit_success_drawer_body,
                            accountVerifyInfo?.displayName
                        ),
                        contentViewID = R.layout.item_view_mm_generic_success_drawer,
                        contentViewTextViewID = R.id.text_view_success_body,
                        rightIconDrawableID = R.drawable.ic_close,
                        contentViewButtonID = R.id.button_bottom_drawer_success,
                        buttonText = StringResource(R.string.verify_trial_deposit_success_drawer_button)
                    )
                }
            }
        }
    }

    fun exit() {
        // Only raises the flag, and the observing UI carries out the exit.
        _shouldExit.value = true
    }

    /**
     * Must run before pressedSubmit, because accountVerifyInfo and attemptsRemaining are only set
     * here.
     */
    fun prepare(accountVerifyInfo: ExternalAccountVerifyInfo, attempts: Int) {
        this.accountVerifyInfo = accountVerifyInfo
        attemptsRemaining = attempts
        prepareHeaderText()
        prepareAppBarInfo()
    }

    fun pressedSubmit() {
        val depositOne = _trialDepositOne.value
        val depositTwo = _trialDepositTwo.value
        // The union of both checks, each starting from the stored set, yields the current errors
        // for both fields at once.
        val validationErrors =
            validateTrialDeposit(depositOne, TrialDepositValidationError.TRIAL_DEPOSIT_ONE_INVALID) +
                validateTrialDeposit(depositTwo, TrialDepositValidationError.TRIAL_DEPOSIT_TWO_INVALID)

        if (validationErrors.isEmpty()) {
            // These null checks only allow the values to be passed as non-null, since validation
            // already rejects null.
            if (depositOne != null && depositTwo != null) {
                verifyTrialDeposits(accountVerifyInfo, depositOne, depositTwo)
            }
        } else {
            // Sets showAlert directly and skips prepareValidationViewData, so submitting is what
            // turns the alert on.
            _validationErrorViewData.value = TrialDepositValidationViewData(
                showAlert = true,
                validationErrors = validationErrors
            )
        }
    }

    fun setTrialDepositOne(deposit: BigDecimal) {
        val currentDeposit = trialDepositOne.value
        // compareTo ignores scale, so setting 0.50 over 0.5 counts as no change and triggers no
        // update or validation.
        if (currentDeposit == null || currentDeposit.compareTo(deposit) != 0) {
            _trialDepositOne.value = deposit
            // Because the value starts at ZERO and only non-null amounts are stored, this runs on
            // every real change.
            if (currentDeposit != null) {
                prepareValidationViewData(
                    validateTrialDeposit(
                        deposit,
                        TrialDepositValidationError.TRIAL_DEPOSIT_ONE_INVALID
                    )
                )
            }
        }
    }

    /**
     * Mirrors setTrialDepositOne for the second amount and its own error flag.
     */
    fun setTrialDepositTwo(deposit: BigDecimal) {
        val currentDeposit = trialDepositTwo.value
        if (currentDeposit == null || currentDeposit.compareTo(deposit) != 0) {
            _trialDepositTwo.value = deposit
            if (currentDeposit != null) {
                prepareValidationViewData(
                    validateTrialDeposit(
                        deposit,
                        TrialDepositValidationError.TRIAL_DEPOSIT_TWO_INVALID
                    )
                )
            }
        }
    }
}
