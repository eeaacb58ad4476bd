/*
 * Observer of one-shot message events that stops the login button's loading state and shows the
 * message resource id as a long toast. A null event or null content does nothing.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.widget.Toast
import event.Event

class LoginFragmentObserveLoginViewModel7(
    private val fragment: LoginFragment
) : Function1<Event<Int>?, Unit> {
    override fun invoke(event: Event<Int>?) {
        if (event != null) {
            val messageResId = event.content
            if (messageResId != null) {
                fragment.binding.loginButton.hideLoading()
                Toast.makeText(fragment.requireContext(), messageResId, Toast.LENGTH_LONG).show()
            }
        }
    }
}
