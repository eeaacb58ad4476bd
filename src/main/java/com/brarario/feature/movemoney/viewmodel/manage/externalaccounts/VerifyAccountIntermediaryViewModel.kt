/*
 * Works out which screen to show when verifying an external account, by fetching that account's
 * verification details and then either posting a navigation destination or posting an error
 * dialog. `prepare` is the only entry point: it clears old results, sets the app bar, stores the
 * account info and starts the fetch. The fetch runs in `viewModelScope`. A `Resource.Success` is
 * routed by trial-deposit start date, remaining attempts and the manual-verification flag. A
 * `Resource.Error` or a thrown exception becomes an error dialog. Views observe the three LiveData
 * fields for the outcome.
 */
package com.brarario.feature.movemoney.viewmodel.manage.externalaccounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.fragments.NavigationDestination
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.externalaccounts.ExternalAccountVerificationInfo
import com.brarario.feature.movemoney.model.generic.ErrorDialogViewData
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.repository.VerifyTrialDepositsInteractor

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import logging.Logger

@Suppress("TooGenericExceptionCaught")
class VerifyAccountIntermediaryViewModel constructor(
    private val interactor: VerifyTrialDepositsInteractor,
) : ViewModel() {
    private val _appBarInfo = MutableLiveData<MMAppBarInfo>()
    val appBarInfo: LiveData<MMAppBarInfo> = _appBarInfo
    private val _navigationDestination = MutableLiveData<NavigationDestination?>()
    val navigationDestination: LiveData<NavigationDestination?> = _navigationDestination
    private val _errorDialogViewData = MutableLiveData<ErrorDialogViewData?>()
    val errorDialogViewData: LiveData<ErrorDialogViewData?> = _errorDialogViewData
    /**
     * Set only by `prepare`, and read by `findNavigationDestination`, so `prepare` must store it
     * before the fetch starts or the read throws. On success the same object is changed in place
     * and passed on as a navigation argument.
     */
    private lateinit var accountVerifyInfo: ExternalAccountVerifyInfo

    /**
     * Logic to determine which navigation destination to drive the user to.
     *
     * Helper function
     */
    private fun findNavigationDestination() {
        // Used for generic errors
        val genericErrorDialogViewData = ErrorDialogViewData(
            title = StringResource(R.string.title_error_verify_external_account),
            message = StringResource(R.string.body_error_verify_external_account),
            closeButtonTitle = StringResource(R.string.alert_dialog_button_generic_got_it)
        )

        // Handle errors that may occur from making API calls
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Logger.error("Encountered an exception fetching account verification data. $exception")
            // `postValue` may be called from any thread, so this works wherever the exception
            // surfaced. The dialog here always uses the generic message.
            _errorDialogViewData.postValue(genericErrorDialogViewData)
        }

        // Exceptions thrown by the interactor call go to `exceptionHandler` rather than escaping.
        // The job is cancelled if the ViewModel is cleared.
        viewModelScope.launch(exceptionHandler) {
            val accountID = accountVerifyInfo.accountID
            val accountVerificationResult = interactor.getAccountVerificationInformation(accountID)

            when (accountVerificationResult) {
                is Resource.Success -> handleGetAccountVerificationSuccess(accountVerificationResult, genericErrorDialogViewData)
                is Resource.Error -> {
                    val errorHandlerMessage = accountVerificationResult.errorHandlerMessage
                    // If the error carries no message, the default body text is used. Otherwise
                    // that message is wrapped as the dialog body, with the same title and button.
                    val errorDialogVD = ErrorDialogViewData(
                        title = StringResource(R.string.title_error_verify_external_account),
                        message = if (errorHandlerMessage == null) {
                            StringResource(R.string.body_error_verify_external_account)
                        } else {
                            StringResource(errorHandlerMessage)
                        },
                        closeButtonTitle = StringResource(R.string.alert_dialog_button_generic_got_it)
                    )
                    _errorDialogViewData.postValue(errorDialogVD)
                }
            }
        }
    }

    /**
     * Handles navigation once the account verification info has been fetched
     */
    private fun handleGetAccountVerificationSuccess(
        checkTrialDepositsAPIResponse: Resource.Success<ExternalAccountVerificationInfo>,
        genericError: ErrorDialogViewData
    ) {
        val accountVerificationInfo = checkTrialDepositsAPIResponse.data

        // A count of 0 (or less) means no attempts left, while 2 means attempts remain. Manual
        // verification needs both the `trialDepositVerification` flag and at least one attempt.
        val hasAttempts = accountVerificationInfo.trialDepositRemainingAttempts > 0
        val canVerifyManually = accountVerificationInfo.trialDepositVerification && hasAttempts

        // This writes the routing number and institution name into the object given to `prepare`.
        // Anyone else holding that reference sees the change too.
        accountVerifyInfo.apply {
            routingNumber = accountVerificationInfo.routingNumber
            brokerageName = accountVerificationInfo.institutionName
        }
        let {
            // The updated object and the attempt count make up the arguments for both navigation
            // targets.
            val externalAccountVerifyInfo = accountVerifyInfo
            val remainingAttempts = accountVerificationInfo.trialDepositRemainingAttempts

            val args = listOf(
                "externalAccountVerifyInfo" to externalAccountVerifyInfo,
                "attempts" to remainingAttempts
            )

            // The start-date branch is checked first, so once trial deposits have begun, the
            // manual flag is ignored. Example: start date set with 0 attempts shows the error, and
            // with 1 attempt goes to the trial-deposit page. With no start date, the flag true and
            // 3 attempts, it goes to the manual page. With no start date and the flag false, it
            // shows the error.
            when {
                // User has a trialDepositStartDate, determine if they have any more attempts
                accountVerificationInfo.trialDepositStartDate != null -> {
                    if (!hasAttempts) {
                        // User doesn't have any more attempts. Show a generic error
                        _errorDialogViewData.postValue(genericError)
                    } else {
                        // Send user to the trial deposit page
                        _navigationDestination.value = NavigationDestination(
                            R.id.mmAction_verifyAccountIntermediaryFragment_to_verifyTrialDepositFragment,
                            bundleOptions = args
                        )
                    }
                }
                // Send user to the manual verification page
                canVerifyManually -> {
                    // Uses `value`, which must run on the main thread. This holds because
                    // `viewModelScope` resumes on the main dispatcher after the interactor
                    // returns.
                    _navigationDestination.value = NavigationDestination(
                        R.id.mmAction_verifyAccountIntermediaryFragment_to_externalAccountVerifyFragment,
                        bundleOptions = args
                    )
                }
                // User can't verify manually. Show a generic error
                else -> _errorDialogViewData.postValue(genericError)
            }
        }
    }

    /**
     * Configures the MMAppBarInfo object for this View
     */
    private fun prepareAppBarInfo() {
        // Both the back and exit buttons are hidden on this screen.
        _appBarInfo.value = MMAppBarInfo(
            title = StringResource(R.string.page_title_verify_external_account),
            hasBackButton = false,
            hasExitButton = false,
        )
    }

    /**
     * Resets the navigation and error dialog live data back to null
     *
     * Helper function for prepare()
     */
    private fun reset() {
        // Clearing these first stops a destination or dialog from an earlier run from reaching
        // observers again when `prepare` is called anew.
        _navigationDestination.value = null
        _errorDialogViewData.value = null
    }

    /**
     * Prepare the VM w/ all the external account data we need.
     */
    fun prepare(
        accountVerifyInfo: ExternalAccountVerifyInfo
    ) {
        // The order matters: old results are cleared and the info is stored before
        // `findNavigationDestination` reads it.
        reset()
        prepareAppBarInfo()
        this.accountVerifyInfo = accountVerifyInfo
        findNavigationDestination()
    }
}
