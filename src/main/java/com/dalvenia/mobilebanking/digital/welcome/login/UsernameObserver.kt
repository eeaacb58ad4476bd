/*
 * Copies the observed username into the username field, treating null as empty and writing only
 * when the text differs.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

internal class UsernameObserver(
    private val fragment: LoginFragment,
) : (String?) -> Unit {

    override operator fun invoke(text: String?) {
        val newText = text.orEmpty()
        val currentText = fragment.binding.usernameInput.text?.toString().orEmpty()
        if (newText != currentText) {
            fragment.binding.usernameInput.setText(text)
            // Moves the cursor to the end of the new text, and null text puts it at 0.
            fragment.binding.usernameInput.setSelection(text?.length ?: 0)
        }
    }
}
