/*
 * Handles a biometric error by first un-enrolling biometric auth, then posting the given string
 * resource id as a message event.
 */
package com.brarario.core.authnetwork

import event.Event

internal class ReportBiometricErrorAction(private val viewModel: AuthenticationViewModel) : Function1<Int, Unit> {
    override operator fun invoke(resId: Int) {
        viewModel.unEnrollInBiometricAuth()
        viewModel.messageResIdEvent.value = Event(resId)
    }
}
