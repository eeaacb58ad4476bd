package com.brarario.core.authnetwork

import event.Event
import com.brarario.core.contract.auth.model.TokenExchangeResponse

/**
 * Runs when the token exchange succeeds.
 *
 * Resets the login state, emits the token response and success events,
 * and persists the response to the repository.
 */
internal class AuthSuccessHandler(private val model: AuthenticationViewModel) :
    (TokenExchangeResponse) -> Unit {
    override fun invoke(successfulTokenExchangeResponse: TokenExchangeResponse) {
        // The login status is cleared and loading stopped before any success event is emitted.
        model.loginStatus = null
        model.loading.value = false
        model.tokenExchange.value = successfulTokenExchangeResponse
        model.flagEvent.value = Event(false)
        model.authRepository.saveBiometricDataChunk(successfulTokenExchangeResponse)
        model.success.value = Event(true)
        // Password login sets biometric enabled to false, but a successful exchange here sets it
        // true.
        model.authRepository.setUsingBiometricsSession(true)
        model.authRepository.markLoggedInOnce()
        model.statusEvent.postValue(Event(!model.authRepository.isBioEnrollSuggestionDismissed()))
    }
}
