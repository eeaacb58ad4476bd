/*
 * Posts a biometric prompt built with the enroll flag set to true as a one-shot event.
 */
package com.brarario.core.authnetwork

import event.Event

internal class ShowBiometricPromptEnrollAction(private val viewModel: AuthenticationViewModel) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.biometricPromptEvent.value = Event(viewModel.buildBiometricPrompt(true))
    }
}
