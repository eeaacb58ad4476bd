/*
 * Validates the username and PIN for first-time login, publishes each field's state through
 * LiveData, and forwards the credentials to authentication only when both are valid. Text-change
 * callbacks store the input and revalidate without forcing errors. Focus loss, login and an auth
 * error do force errors visible. After a field has shown its error, its flag keeps later invalid
 * states visible even while the user types.
 */
package com.brarario.feature.pointofentry.firsttimelogin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brarario.core.contract.auth.Authentication
import com.brarario.feature.pointofentry.AppResources
import com.brarario.feature.pointofentry.firsttimelogin.model.FieldValidationState

class FirstTimeLoginViewModel(private val authenticationViewModel: Authentication) : ViewModel() {
    companion object {
        private const val PIN_LENGTH = 4
        private const val USERNAME_MIN_LENGTH = 9
    }

    /**
     * This class only ever sets these flags to true, so once a field shows its error, every later
     * invalid result for it shows too.
     */
    internal var shownUsernameErrorOnce = false
    internal var shownPasswordErrorOnce = false

    /**
     * Example: a 5-character username before any blur gives Invalid(showError=false). After a blur
     * has shown the error, the same input gives Invalid(true). Nine or more characters is Valid.
     */
    private fun validateUsername(alwaysShowUserError: Boolean = false) =
        if (_usernameInput.length >= USERNAME_MIN_LENGTH) FieldValidationState.Valid else FieldValidationState.Invalid(shownUsernameErrorOnce || alwaysShowUserError, AppResources.string.poe_ssn_debit_card_number_error)
            .also { shownUsernameErrorOnce = shownUsernameErrorOnce || (it is FieldValidationState.Invalid && it.showError) }

    /**
     * Valid only at exactly four characters, so three or five digits are both Invalid.
     */
    private fun validatePassword(alwaysShowPasswordError: Boolean = false) =
        if (_passwordInput.length == PIN_LENGTH) FieldValidationState.Valid else FieldValidationState.Invalid(shownPasswordErrorOnce || alwaysShowPasswordError, AppResources.string.poe_pin_error)
            .also { shownPasswordErrorOnce = shownPasswordErrorOnce || (it is FieldValidationState.Invalid && it.showError) }

    private val _usernameValidationState = MutableLiveData<FieldValidationState>()
    val usernameValidationState: LiveData<FieldValidationState> = _usernameValidationState

    private val _passwordValidationState = MutableLiveData<FieldValidationState>()
    val passwordValidationState: LiveData<FieldValidationState> = _passwordValidationState

    private var _usernameInput = ""
    private var _passwordInput = ""

    fun passwordChanged(input: String?) {
        _passwordInput = input ?: ""
        _passwordValidationState.value = validatePassword()
    }

    fun passwordFocusChanged(hasFocus: Boolean) {
        // Gaining focus leaves the state unchanged; only leaving the field forces the error to
        // show.
        if (!hasFocus) {
            _passwordValidationState.value = validatePassword(true)
        }
    }

    fun usernameChanged(input: String?) {
        _usernameInput = input ?: ""
        _usernameValidationState.value = validateUsername()
    }

    fun usernameFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            _usernameValidationState.value = validateUsername(true)
        }
    }

    fun login() {
        // Both fields are published before the check, so each shows its own error even when both
        // fail.
        val usernameState = validateUsername(true)
        val passwordState = validatePassword(true)

        _usernameValidationState.value = usernameState
        _passwordValidationState.value = passwordState

        if (usernameState is FieldValidationState.Valid && passwordState is FieldValidationState.Valid) {
            authenticationViewModel.loginWithCredentials(_usernameInput, _passwordInput, false)
        }
    }

    /**
     * Marks both fields invalid and visible whatever they contain, and sets the flags so errors
     * stay shown while typing until the input becomes valid.
     */
    fun displayedAuthError() {
        shownUsernameErrorOnce = true
        shownPasswordErrorOnce = true
        _usernameValidationState.value = FieldValidationState.Invalid(true, AppResources.string.poe_ssn_debit_card_number_error)
        _passwordValidationState.value = FieldValidationState.Invalid(true, AppResources.string.poe_pin_error)
    }
}
