/*
 * Editor action listener that, on the keyboard's Done action, asks the view model to update field
 * values passing false and reports the action handled; any other action returns false so it is not
 * consumed.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.view.inputmethod.EditorInfo

class LoginViewModelEditorActionHandler(
    private val viewModel: LoginViewModel
) : Function1<Int, Boolean> {
    override fun invoke(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            viewModel.updateEditFieldValues(false)
            return true
        }
        return false
    }
}
