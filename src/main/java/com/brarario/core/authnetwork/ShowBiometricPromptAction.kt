/*
 * Posts a biometric prompt built for sign-in as a one-shot event, with the enroll flag set to
 * false.
 */
package com.brarario.core.authnetwork

import event.Event

internal class ShowBiometricPromptAction(private val viewModel: AuthenticationViewModel) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.biometricPromptEvent.value = Event(viewModel.buildBiometricPrompt(false))
    }
}
