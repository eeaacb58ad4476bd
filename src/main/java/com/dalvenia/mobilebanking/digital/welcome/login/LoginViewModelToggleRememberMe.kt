/*
 * Remember-me toggle handler that updates validation according to whether the password is empty,
 * and otherwise also posts a one-shot message event.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import event.Event

class LoginViewModelToggleRememberMe(
    private val viewModel: LoginViewModel
) : Function0<Unit> {
    override fun invoke() {
        val isEmpty = viewModel.mutablePasswordEmpty.value == true
        if (isEmpty) {
            // A null loginEnabled counts as off, so the first argument becomes true.
            viewModel.updateValidation(viewModel.mutableLoginEnabled.value != true, true, false)
        } else {
            viewModel.updateValidation(false, true, true)
            // String resource id of the message shown to the user
            viewModel.mutableEditorAction.postValue(Event(2131953499))
        }
    }
}
