/*
 * Holds the state of a password change form: three text fields, the error set they produce, a
 * strength rating for the new password and per-field flags that gate when errors may be shown.
 * Each field setter ignores a repeated value, copies the text into the view state and then calls
 * validateForm. validateForm builds a PasswordValidator from the whole state and publishes its
 * result to errors. The policy helpers read that published set, and the new-password setter also
 * rates the text with the injected tester before it validates.
 */
package com.brarario.feature.accountsecurity.viewmodel

import event.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarario.feature.accountsecurity.network.model.UpdatePasswordRequest
import com.brarario.feature.accountsecurity.util.PasswordTesting
import com.brarario.feature.accountsecurity.util.PasswordValidator
import com.brarario.feature.accountsecurity.viewstate.UpdatePasswordErrorState
import com.brarario.feature.accountsecurity.viewstate.UpdatePasswordViewState
import com.brarario.feature.common.viewmodel.EditViewModelBase
import com.brarario.feature.profile.R as ProfileResources
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import progressindicator.FTDSLinearProgressIndicator

class UpdatePasswordViewModel(
    private val passwordTester: PasswordTesting
) : EditViewModelBase<UpdatePasswordRequest, UpdatePasswordViewState, UpdatePasswordErrorState>() {

    private val _viewState = MutableLiveData(UpdatePasswordViewState("", "", ""))
    override val viewState: LiveData<UpdatePasswordViewState>
        get() = _viewState

    private val _isEditing = MutableLiveData(true)
    override val isEditing: LiveData<Boolean>
        get() = _isEditing

    private val _errorState = MutableLiveData<UpdatePasswordErrorState>()
    override val errorState: LiveData<UpdatePasswordErrorState> = _errorState

    /**
     * Stays null until validateForm first runs, so policy checks made before any edit receive null
     * rather than an empty set.
     */
    private val _errors = MutableStateFlow<Set<UpdatePasswordErrorState>?>(null)
    override val errors: StateFlow<Set<UpdatePasswordErrorState>?>
        get() = _errors

    private val _strength = MutableStateFlow<FTDSLinearProgressIndicator.Strength?>(null)
    val strength: StateFlow<FTDSLinearProgressIndicator.Strength?>
        get() = _strength

    /**
     * Pairs each of the four strength levels with a string resource and a value that rises in
     * steps of 25, from 25 for VERY_LOW to 100 for HIGH.
     */
    val strengthData = mapOf(
        FTDSLinearProgressIndicator.Strength.VERY_LOW to StrengthData(
            ProfileResources.string.very_low_password_strength_text, 25
        ),
        FTDSLinearProgressIndicator.Strength.LOW to StrengthData(
            ProfileResources.string.low_password_strength_text, 50
        ),
        FTDSLinearProgressIndicator.Strength.MEDIUM to StrengthData(
            ProfileResources.string.medium_password_strength_text, 75
        ),
        FTDSLinearProgressIndicator.Strength.HIGH to StrengthData(
            ProfileResources.string.high_password_strength_text,
            100
        )
    )

    /**
     * Every field starts hidden. A flag turns on only when that field loses focus or
     * setCanDisplayAllFieldErrors is called, and nothing here turns it back off.
     */
    private val canDisplayFieldError = mutableMapOf(
        PasswordField.CURRENT to false,
        PasswordField.NEW to false,
        PasswordField.REENTER to false
    )

    private val _saveEvent = MutableLiveData<Event<Boolean>>()
    val saveEvent: LiveData<Event<Boolean>>
        get() = _saveEvent

    private val _updatePassword = MutableLiveData(UpdatePasswordRequest("", ""))
    val updatePassword: LiveData<UpdatePasswordRequest>
        get() = _updatePassword

    private val _networkActivity = MutableLiveData<Event<Boolean>>()
    val networkActivity: LiveData<Event<Boolean>>
        get() = _networkActivity

    fun getPasswordTester() = passwordTester

    /**
     * Built fresh on each read from the current and new passwords in the view state. The
     * re-entered password is not carried over, and a null view state yields null fields.
     */
    override var value: UpdatePasswordRequest?
        get() = UpdatePasswordRequest(
            oldPassword = viewState.value?.currentPassword,
            newPassword = viewState.value?.newPassword
        )
        set(value) {
            // Setting only forwards to the base class and leaves the form fields untouched.
            super.value = value
        }

    private fun isSatisfied(policy: PasswordPolicy): Boolean {
        return policy.isSatisfied(errors.value)
    }

    fun canDisplayFieldError(field: PasswordField) = canDisplayFieldError[field] ?: false

    // Icon shown next to a password policy, depending on whether it is satisfied
    fun drawableResource(policy: PasswordPolicy): Int {
        return if (isSatisfied(policy)) {
            2131231018
        } else {
            2131230999
        }
    }

    // Tint color for the policy icon, depending on whether it is satisfied
    fun drawableTint(policy: PasswordPolicy): Int {
        return if (isSatisfied(policy)) {
            2131100917
        } else {
            2131100820
        }
    }

    fun fieldDidChangeFocus(field: PasswordField, hasFocus: Boolean) {
        // Gaining focus changes nothing, so errors are unlocked only when the user leaves a field.
        if (hasFocus) return

        canDisplayFieldError[field] = true
        // Revalidates so the newly unlocked field is judged against the current text.
        validateForm()
    }

    override val isModified: Boolean get() {
        return (original ?: "") != viewState.value
    }

    /**
     * Unlocks all three fields at once without running validation, so errors is not refreshed
     * here.
     */
    fun setCanDisplayAllFieldErrors() {
        canDisplayFieldError[PasswordField.CURRENT] = true
        canDisplayFieldError[PasswordField.NEW] = true
        canDisplayFieldError[PasswordField.REENTER] = true
    }

    fun setCurrentPasswordValue(value: String) {
        // Returning early on an unchanged value avoids a redundant state emission and
        // revalidation.
        if (value == viewState.value?.currentPassword) return

        _viewState.value = viewState.value?.copy(currentPassword = value)

        validateForm()
    }

    fun setNewPasswordValue(value: String) {
        if (value == viewState.value?.newPassword) return
        _viewState.value = viewState.value?.copy(newPassword = value)
        // Only a change to the new password is rated; the other two fields never affect strength.
        _strength.value = passwordTester.testPassword(value)

        validateForm()
    }

    fun setReEnterPasswordValue(value: String) {
        if (value == viewState.value?.reenterPassword) return

        _viewState.value = viewState.value?.copy(reenterPassword = value)

        validateForm()
    }

    fun unloadPasswordDictionary() {
        // Frees the tester's loaded dictionary, and nothing in this class reloads it.
        passwordTester.freeLoadedDictionary()
    }

    fun validateForm(): Set<UpdatePasswordErrorState> {
        // A null view state is treated as three empty fields, so validation always has input.
        val viewModelState = _viewState.value ?: UpdatePasswordViewState("", "", "")
        // A new validator is built on every call, so no state carries over between edits.
        val validator = PasswordValidator(
            viewModelState.currentPassword,
            viewModelState.newPassword,
            viewModelState.reenterPassword
        )

        val errors = validator.validate()

        // Publishing before returning lets callers use the set directly while observers of errors
        // see the same result.
        _errors.value = errors
        return errors
    }
}
