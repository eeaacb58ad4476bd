package com.brarario.core.authnetwork

import event.Event

internal class BioEnrollAuthSuccessCallback(
    private val model: AuthenticationViewModel,
) : () -> Unit {
    override fun invoke() {
        // Without a token exchange nothing is stored, but success is still reported.
        model.tokenExchange.value?.let {
            model.authRepository.setBiometricEnabled(enable = true)
            model.authRepository.storeTokenExchange(tokenExchange = it)
        }
        model.biometricAuthResultEvent.value = Event(true)
    }
}
