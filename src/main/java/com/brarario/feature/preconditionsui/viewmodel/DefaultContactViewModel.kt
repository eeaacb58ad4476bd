/*
 * Manages an email entry form that holds the typed address and a validation flag, checks the
 * address against a pattern on submit and sends it to the customer repository. onEmailChanged
 * stores the text and clears any shown error. onSubmitEmail either flags an error and stops, or
 * sets loading, calls createPrimaryEmail, clears loading and emits whether the call succeeded.
 */
package com.brarario.feature.preconditionsui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.feature.preconditionsui.network.CustomerRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class DefaultContactViewModel(
    private val repo: CustomerRepository
) : ViewModel() {
    data class EmailUpdateViewState(
        val email: String = "",
        val emailValidationError: Boolean = false,
        val loading: Boolean = false
    )

    private val _viewState: MutableStateFlow<EmailUpdateViewState> = MutableStateFlow(EmailUpdateViewState())
    val viewState: Flow<EmailUpdateViewState> = _viewState

    /**
     * Has no replay. emit suspends until the current collectors receive the value, and a value
     * emitted while there is no collector is dropped.
     */
    private val _emailSubmissionSuccess = MutableSharedFlow<Boolean>()
    val emailSubmissionSuccess: Flow<Boolean> = _emailSubmissionSuccess

    private fun isValidEmail(email: String): Boolean {
        val regexPattern = "[A-Z0-9a-z\\._%+\\-']+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,4}"
        return Pattern.matches(regexPattern, email)
    }

    fun onEmailChanged(newEmail: String) {
        _viewState.update {
            it.copy(
                email = newEmail,
                emailValidationError = false
            )
        }
    }

    fun onSubmitEmail() {
        viewModelScope.launch {
            // Validates the email last stored by onEmailChanged, not a value passed in.
            if (_viewState.value.email.isEmpty() || !isValidEmail(_viewState.value.email)) {
                _viewState.update {
                    it.copy(
                        emailValidationError = true
                    )
                }

                return@launch
            } else {
                _viewState.update {
                    it.copy(
                        loading = true,
                        emailValidationError = false
                    )
                }
            }

            // Suspends until the repository returns; only the result's isSuccess is used
            // afterward.
            val result = repo.createPrimaryEmail(_viewState.value.email)

            _viewState.update {
                it.copy(
                    loading = false
                )
            }

            // Loading is already false in the state when the outcome is emitted.
            _emailSubmissionSuccess.emit(result.isSuccess)
        }
    }

}
