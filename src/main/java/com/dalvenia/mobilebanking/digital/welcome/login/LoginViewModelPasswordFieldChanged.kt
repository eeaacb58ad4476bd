/*
 * Password text-change callback that stores the text, or null for a null editable, then refreshes
 * field values; both calls pass true.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.text.Editable

class LoginViewModelPasswordFieldChanged(
    private val viewModel: LoginViewModel
) : Function1<Editable?, Unit> {
    override fun invoke(text: Editable?) {
        viewModel.updatePassword(text?.toString(), true)
        viewModel.updateEditFieldValues(true)
    }
}
