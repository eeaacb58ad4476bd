/*
 * Handles a one-shot Boolean event for the login fragment. On a false value that no one has
 * consumed yet, it sets the messaging-session flag, clears or re-masks the password, and starts
 * MainActivity.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.content.Intent
import com.dalvenia.mobilebanking.digital.MainActivity
import event.Event

/**
 * When the active user is not authenticated, resets the password input and opens the main screen.
 */
internal class ActiveUserNotAuthObserver(
    private val fragment: LoginFragment
) : (Event<Boolean>?) -> Unit {

    override fun invoke(event: Event<Boolean>?) {
        val contentIfNotHandled = event?.getContentIfNotHandled()
        // Only a non-null false goes on. A null event, null content or true ends the call with no
        // effect.
        if (contentIfNotHandled == null || contentIfNotHandled) {
            return
        }
        fragment.requireContext().getSharedPreferences("com.brarario.domain.digitalmessaging", 0).edit()
            .putBoolean("SHOULD_START_NEW_MESSAGING_SESSION_KEY", true).apply()
        // With login disabled, the typed text is cleared. Otherwise the password is re-masked, and
        // the LiveData is written only when the displayed value differs, which avoids a redundant
        // emission.
        if (fragment.viewModel.loginEnabled.value != true) {
            val text = fragment.binding.passwordInput.text
            if (text != null) {
                text.clear()
            }
        } else {
            val viewModel = fragment.viewModel
            viewModel.passwordMasked = true
            val displayedPassword = viewModel.getDisplayedPassword()
            val mutableLiveData = viewModel.mutablePasswordText
            if (displayedPassword != mutableLiveData.value) {
                mutableLiveData.value = displayedPassword
            }
        }
        fragment.startActivity(Intent(fragment.requireContext(), MainActivity::class.java))
    }
}
