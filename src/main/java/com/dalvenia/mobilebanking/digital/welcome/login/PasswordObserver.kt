/*
 * Copies the observed password into the password field, treating null as empty.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

internal class PasswordObserver(
    private val fragment: LoginFragment,
) : (String?) -> Unit {

    override operator fun invoke(text: String?) {
        val newText = text.orEmpty()
        val currentText = fragment.binding.passwordInput.text?.toString().orEmpty()
        // Writes only when the text differs, so an equal value leaves the field untouched.
        if (newText != currentText) {
            fragment.binding.passwordInput.setText(text)
        }
    }
}
