/*
 * Editor-action listener that acts only on the keyboard Done action. It either submits the login
 * or refreshes the field values, depending on the fragment's useBiometrics flag.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Handles the keyboard Done action on the login form.
 */
class LoginEditorActionListener(
    private val fragment: LoginFragment
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false leaves all other actions to the default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false
        }

        if (fragment.useBiometrics) {
            fragment.submitLogin()
        } else {
            fragment.loginViewModel.updateEditFieldValues(false)
        }
        return true
    }
}
