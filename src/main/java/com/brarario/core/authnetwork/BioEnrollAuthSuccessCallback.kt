/*
 * Handles a successful enrollment by flagging a biometric session, saving the current token
 * exchange, and posting a true result.
 */
package com.brarario.core.authnetwork

import event.Event

internal class BioEnrollAuthSuccessCallback(
    private val model: AuthenticationViewModel,
) : () -> Unit {
    override fun invoke() {
        // With no token exchange, nothing is saved, but true is still posted.
        model.tokenExchange.value?.let {
            model.authRepository.setUsingBiometricsSession(true)
            model.authRepository.saveBiometricDataChunk(it)
        }
        model.biometricAuthResultEvent.value = Event(true)
    }
}
