/*
 * Swaps an authorization response code and its code verifier for tokens through AuthManager, using
 * the client id fixed at construction. The network result is mapped to ExchangeTokenResult.
 */
package com.brarario.core.authnetwork.biometric.common

import com.brarario.core.contract.network.model.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import auth.manager.AuthManager

class ExchangeCodeForTokenUseCase(private val authRepository: AuthManager, private val clientId: String) {
    suspend fun exchangeCodeForToken(authResponseCode: String, codeVerifier: String): ExchangeTokenResult {
        // Runs the request on the IO dispatcher, so callers can invoke this from the main thread.
        return withContext(Dispatchers.IO) {

            when (val resultHolder = authRepository.exchangeCodeForToken(authResponseCode, codeVerifier, clientId)) {
                is NetworkResult.Success -> {
                    ExchangeTokenResult.Success(resultHolder.response)
                }
                is NetworkResult.Error -> {
                    // When the error has no body, a fixed message is used, so Error's reason is
                    // never null.
                    ExchangeTokenResult.Error(resultHolder.originalException.errorBody ?: "exchange code for token request failed")
                }
            }
        }
    }
}
