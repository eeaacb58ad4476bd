/*
 * Posts an enrollment error's string resource id as a message event, leaving biometric enrollment
 * untouched.
 */
package com.brarario.core.authnetwork

import event.Event

internal class ReportEnrollErrorAction(private val viewModel: AuthenticationViewModel) : Function1<Int, Unit> {
    override operator fun invoke(errResId: Int) {
        viewModel.messageResIdEvent.value = Event(errResId)
    }
}
