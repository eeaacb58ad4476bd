/*
 * Handles edits to the password text field. The new text is compared with the current field text
 * and ignored when equal. While masked, the new value is cut down to the one character at the
 * first position where the texts differ, with bullets and deletions giving an empty value. The
 * result is stored, validation is set all false when AppSession rejects it, the field is unmasked
 * and its display resynced, and field errors are refreshed.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.text.Editable
import event.Event
import session.AppSession

class LoginViewModelUsernameFieldChanged(
    private val viewModel: LoginViewModel
) : Function1<Editable?, Unit> {
    override fun invoke(text: Editable?) {
        val existingPassword = viewModel.mutablePasswordText.value ?: ""
        var newTypedPassword = text?.toString() ?: ""
        if (existingPassword == newTypedPassword) {
            return
        }
        val masked = viewModel.passwordMasked
        if (masked) {
            // While masked, only a newly typed character is kept, never the mask bullet
            var newPass = ""
            // Shorter or equal-length text leaves newPass empty, so a deletion while masked clears
            // the password.
            if (newTypedPassword.length > existingPassword.length) {
                var differenceIndex = -1
                if (newTypedPassword != existingPassword) {
                    var sharedPrefixLen = 0
                    while (sharedPrefixLen < newTypedPassword.length && sharedPrefixLen < existingPassword.length) {
                        if (newTypedPassword[sharedPrefixLen] != existingPassword[sharedPrefixLen]) {
                            differenceIndex = sharedPrefixLen
                            break
                        }
                        sharedPrefixLen++
                    }
                    // No mismatch inside the shared prefix means the extra character is at the
                    // end: existing "••" and new "••x" give index 2 and newTyped "x".
                    if (differenceIndex < 0) {
                        if (sharedPrefixLen < newTypedPassword.length || sharedPrefixLen < existingPassword.length) {
                            differenceIndex = sharedPrefixLen
                        }
                    }
                }
                val newTyped = if (differenceIndex >= 0) newTypedPassword[differenceIndex].toString() else ""
                viewModel.mutableFocusLostEvent.value = Event(true)
                if (newTyped != "\u2022") {
                    newPass = newTyped
                }
            }
            newTypedPassword = newPass
        }
        val cleanPass = AppSession.isValid(newTypedPassword)
        if (!cleanPass) {
            viewModel.updateValidation(false, false, false)
        }
        viewModel.updatePassword(newTypedPassword, false)
        if (masked) {
            viewModel.passwordMasked = false
            val shownPassword = viewModel.getDisplayedPassword()
            // LiveData notifies on every assignment, so writing only on a difference avoids a
            // redundant update.
            if (shownPassword != viewModel.mutablePasswordText.value) {
                viewModel.mutablePasswordText.value = shownPassword
            }
        }
        viewModel.updateEditFieldValues(true)
    }
}
