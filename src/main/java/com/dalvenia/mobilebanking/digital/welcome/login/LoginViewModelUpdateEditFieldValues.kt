/*
 * Validates the stored password and username, reports the first missing field as a selected-field
 * message, and, unless only errors are wanted, posts a login event with whitespace-stripped
 * credentials.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import event.Event

internal fun LoginViewModel.runUpdateEditFieldValues(onlyUpdateFieldErrors: Boolean) {
    val enteredPass = password
    // Drops every whitespace character, so " a b\t" becomes "ab"; a null password stays null.
    val nospaceEnteredPass = enteredPass?.let { text ->
        val result = StringBuilder()
        for (char in text) {
            if (!char.isWhitespace()) result.append(char)
        }
        result.toString()
    }
    val username = mutableUsernameText.value
    // The numbers below are string resource ids of the field error messages
    if (nospaceEnteredPass.isNullOrBlank() && username.isNullOrBlank()) {
        updateSelectedField(2131955668, onlyUpdateFieldErrors)
        return
    }
    if (nospaceEnteredPass.isNullOrBlank()) {
        updateSelectedField(2131955663, onlyUpdateFieldErrors)
        return
    }
    if (username.isNullOrBlank()) {
        updateSelectedField(2131954558, onlyUpdateFieldErrors)
        return
    }
    mutableSelectedField.value = null
    if (onlyUpdateFieldErrors) {
        return
    }
    // Stores the stripped password back only when stripping changed it.
    if (nospaceEnteredPass != password) {
        updatePassword(nospaceEnteredPass, true)
    }
    mutableLoginEvent.postValue(Event(LoginViewModel.LoginData(username, nospaceEnteredPass, mutableLoginEnabled.value ?: false)))
}
