package com.brarario.feature.preconditionsui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.feature.preconditionsui.network.CustomerRepository
import kotlinx.coroutines.launch
import com.dalvenia.mobilebanking.ftbcore.extensions.isValidEmail

/**
 * Holds the email-change form and submits the new primary email once both entries are valid and
 * equal.
 */
class EmailUpdateViewModel(
    private val repo: CustomerRepository
) : ViewModel() {

    data class EmailUpdateViewState(
        val email: String = "",
        val emailError: String? = null,
        //second entry of the email address, must match email before submitting.
        val confirmEmail: String = "",
        val confirmEmailError: String? = null,
        val loading: Boolean = false
    )

    private val _viewState = MutableLiveData(EmailUpdateViewState())
    val viewState: LiveData<EmailUpdateViewState> = _viewState
    private val _emailSubmissionResult = MutableLiveData<Result<Unit>>()
    val emailSubmissionResult: LiveData<Result<Unit>> = _emailSubmissionResult

    /**
     * called when user's email input changed.
     */
    fun onEmailChanged(newEmail: String) {
        // Existing error messages are kept while typing and are only reset by the next submit.
        _viewState.value = _viewState.value?.copy(email = newEmail)
    }

    /**
     * called when user's input confirm email address
     */
    fun onConfirmEmailChanged(newConfirmedEmail: String) {
        _viewState.value = _viewState.value?.copy(confirmEmail = newConfirmedEmail)
    }

    /**
     * submit new email address entered.
     * validate email address, and make call to API to update user's primary email address
     */
    fun onSubmitEmail() {
        // The state is seeded at construction, so this return only covers the nullable LiveData
        // type.
        val newEmail = _viewState.value?.email ?: return
        if (newEmail.isEmpty() || !newEmail.isValidEmail) {
            // Clears the mismatch error so that only the format error is shown.
            _viewState.value = _viewState.value?.copy(
                emailError = "Invalid Email Address",
                confirmEmailError = null
            )
        } else {
            //the two emails should match before call api, otherwise we show error.
            if(newEmail == _viewState.value?.confirmEmail) {
                //call repo to update submitted email
                _viewState.value = _viewState.value?.copy(emailError = null, confirmEmailError = null, loading = true)
                // loading is cleared after the repository call returns, on success or failure, and
                // before the result is posted.
                viewModelScope.launch {
                    val result = repo.updatePrimaryEmail(newEmail)
                    _viewState.postValue(_viewState.value?.copy(loading = false))
                    _emailSubmissionResult.postValue(result)
                }
            } else {
                // The email passed validation here, so its error is cleared and only the mismatch
                // is reported.
                _viewState.value = _viewState.value?.copy(emailError = null, confirmEmailError = "Email Addresses Don't Match")
            }
        }
    }
}
