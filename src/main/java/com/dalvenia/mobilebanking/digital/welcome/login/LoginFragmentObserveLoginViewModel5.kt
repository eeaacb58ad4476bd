package com.dalvenia.mobilebanking.digital.welcome.login

import event.Event
import util.DateComparisons

class LoginFragmentObserveLoginViewModel5(
    private val fragment: LoginFragment
) : Function1<Event<LoginViewModel.LoginData>?, Unit> {
    override fun invoke(event: Event<LoginViewModel.LoginData>?) {
        if (event != null) {
            val loginData = event.content
            if (loginData != null) {
                val logger = DateComparisons.getLogger()
                logger?.getFinalEventStatus("Login Experience")
                // Credentials from the event are handed off before the password field is cleared,
                // so clearing the field cannot change what this login uses.
                fragment.authentication.loginWithCredentials(loginData.username, loginData.password, loginData.saveUsername)
                fragment.binding.passwordInput.text?.clear()
            }
        }
    }
}
