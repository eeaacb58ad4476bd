/*
 * Observer that refreshes the fragment's authentication session only when the event's content has
 * not yet been handled, so a redelivered event is skipped.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import event.Event

class RefreshSessionObserver(
    private val fragment: LoginFragment
) : Function1<Event<Boolean>?, Unit> {
    override fun invoke(event: Event<Boolean>?) {
        if (event != null && event.getContentIfNotHandled() != null) {
            fragment.authentication.refreshSession()
        }
    }
}
