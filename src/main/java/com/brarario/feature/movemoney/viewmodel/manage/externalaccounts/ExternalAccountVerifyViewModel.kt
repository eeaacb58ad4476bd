/*
 * Runs the screen that starts trial-deposit verification of an external account and exposes its
 * state to the view through LiveData. The host calls prepare with the account details first; it
 * stores them, selects the trial-deposit option and publishes the app bar. Pressing verify
 * launches a coroutine that sends a trial-deposit request through the repository, with loading set
 * to true around the call. On success it calls the repository's two clear methods and publishes a
 * success drawer. A missing prepare, an error result or a thrown exception each publish the error
 * pop-up instead.
 */
package com.brarario.feature.movemoney.viewmodel.manage.externalaccounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.network.request.bodies.InitiateTrialDepositsRequestBody
import com.brarario.feature.movemoney.network.ExternalAccountRepository
import com.brarario.feature.movemoney.repository.GlobalErrorResponder
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewDataWithContentView
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ExternalAccountVerifyViewModel(
    private val repo: ExternalAccountRepository,
    override val errorHandler: ErrorMessageResolver,
) : ViewModel(), GlobalErrorResponder {
    /**
     * Set only by prepare. While it is null, a verify press goes straight to the generic error
     * alert and makes no network call.
     */
    private var accountVerifyInfo: ExternalAccountVerifyInfo? = null

    private val _appBarInfo = MutableLiveData<MMAppBarInfo>()
    val appBarInfo: LiveData<MMAppBarInfo> = _appBarInfo
    private fun prepareAppBarInfo() {
        val appBarInfo = MMAppBarInfo(
            title = StringResource(
                R.string.page_title_verify_external_account
            ),
            hasBackButton = true,
            false,
            false
        )

        _appBarInfo.value = appBarInfo
    }

    private val _depositOptions = MutableLiveData<DepositOptions>()
    val depositOptions: LiveData<DepositOptions> = _depositOptions


    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _shouldExit = MutableLiveData<Boolean>()
    val shouldExit: LiveData<Boolean> = _shouldExit
    /**
     * Only ever sets true. Nothing here resets it, and LiveData hands its latest value to each new
     * observer.
     */
    fun exit() {
        _shouldExit.value = true
    }

    /**
     * Must run before pressedVerifyWithTrialDeposits, or that press ends in the generic error
     * pop-up.
     */
    fun prepare(accountVerifyInfo: ExternalAccountVerifyInfo) {
        this.accountVerifyInfo = accountVerifyInfo
        _depositOptions.value = DepositOptions.TRIAL_DEPOSIT
        prepareAppBarInfo()
    }

    private val _networkErrorAlertViewData = MutableLiveData<PopUpAlertViewData>()

    val networkErrorAlertViewData: LiveData<PopUpAlertViewData> = _networkErrorAlertViewData

    private val _trialDepositSuccessDrawerViewData = MutableLiveData<BottomDrawerViewDataWithContentView>()

    val trialDepositSuccessDrawerViewData: LiveData<BottomDrawerViewDataWithContentView> = _trialDepositSuccessDrawerViewData

    fun pressedVerifyWithTrialDeposits() {
        initiateTrialDeposits()
    }

    private fun initiateTrialDeposits() {
        // The local copy lets the coroutine use a non-null value even if the field changes later.
        val accountVerifyInfo = accountVerifyInfo ?: run {
            handleInitiateTrialDepositError()
            return
        }

        // The handler catches exceptions that escape the try, such as a throw from the repository
        // call. The finally block has already reset loading by then.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            handleInitiateTrialDepositError()
        }) {
            try {
                // LiveData.value must be set on the main thread, and viewModelScope launches on
                // the main dispatcher by default.
                _loading.value = true
                val requestBody = InitiateTrialDepositsRequestBody(
                    accountVerifyInfo.accountID,
                    accountVerifyInfo.brokerageName,
                    accountVerifyInfo.routingNumber
                )
                val trialDepositsResult =
                    repo.initiateTrialDeposits(requestBody)
                when (trialDepositsResult) {
                    is NetworkResult.Success -> {
                        // Both clears finish before the drawer is published, so whatever reacts to
                        // the drawer sees the cleared repository.
                        repo.clearAccounts()
                        repo.clearExternalAccounts()

                        // The drawer body string is formatted with the account's displayName.
                        _trialDepositSuccessDrawerViewData.value =
                            BottomDrawerViewDataWithContentView(
                                StringResource(
                                    R.string.external_account_verify_trial_deposit_success_drawer_title
                                ),
                                StringResource(
                                    R.string.external_account_verify_trial_deposit_success_drawer_body,
                                    accountVerifyInfo.displayName
                                ),
                                StringResource(
                                    R.string.external_account_verify_trial_deposit_success_drawer_button_text
                                ),
                                contentViewID = R.layout.item_view_mm_generic_success_drawer,
                                contentViewTextViewID = R.id.text_view_success_body,
                                rightIconDrawableID = R.drawable.ic_close,
                                contentViewButtonID = R.id.button_bottom_drawer_success
                            )
                    }

                    is NetworkResult.Error -> {
                        // The error body from the failed request becomes the pop-up message. A
                        // null message falls back to the generic text.
                        val errorMessage =
                            getErrorMessageFromStringMap(trialDepositsResult.originalException.errorBody)
                        handleInitiateTrialDepositError(errorMessage)
                    }
                }
            } finally {
                // Runs on success, on an error result and on a thrown exception, so the spinner
                // always stops.
                _loading.value = false
            }
        }
    }

    /**
     * Clears loading itself because the null-info path calls it outside the coroutine, where no
     * finally block runs.
     */
    private fun handleInitiateTrialDepositError(errorMessage: String? = null) {
        _loading.value = false

        _networkErrorAlertViewData.value = PopUpAlertViewData(
            StringResource(R.string.error_generic_title),
            message = errorMessage?.let{
                StringResource(
                    it
                )
            } ?: StringResource(R.string.error_generic_message),
            positiveButtonText = StringResource(R.string.error_generic_ok),
            tag = "fetch_verification_info_error"
        )
    }
}
