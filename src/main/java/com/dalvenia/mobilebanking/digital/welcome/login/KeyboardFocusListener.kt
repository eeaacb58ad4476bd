package com.dalvenia.mobilebanking.digital.welcome.login

import android.view.View
import com.brarario.feature.zelle.utils.DisplayUtil
import textinput.FTDSTextInputEditText

/**
 * Shows the keyboard when the input field gains focus and notifies the fragment when it loses it.
 */
class KeyboardFocusListener(
    private val inputField: FTDSTextInputEditText, private val fragment: LoginFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // The keyboard is shown for inputField, not for the view passed in, which may be null.
            DisplayUtil.showKeyboard(inputField, fragment.requireActivity())
        } else {
            fragment.onInputFocusLost()
        }
    }
}
