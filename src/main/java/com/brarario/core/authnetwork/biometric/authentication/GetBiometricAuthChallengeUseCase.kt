/*
 * Fetches, on the IO dispatcher, the challenge that the biometric flow must sign, and turns the
 * repository's NetworkResult into an AuthResult. A success carries the challenge data string. Both
 * a missing payload and a network error become AuthResult.Error with a readable reason.
 */
package com.brarario.core.authnetwork.biometric.authentication

import com.brarario.core.contract.auth.model.BiometricAuthChallengeRequest
import com.brarario.core.contract.network.model.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import auth.manager.AuthManager

/**
 * Fetches the challenge data to be signed for biometric authentication
 */
class GetBiometricAuthChallengeUseCase(
    val authRepository: AuthManager
) {
    suspend operator fun invoke(
        flowId: String,
        biometricAuthChallengeRequest: BiometricAuthChallengeRequest
    ): AuthResult = withContext(Dispatchers.IO) {
        when (val result = authRepository.getBiometricAuthChallenge(flowId, biometricAuthChallengeRequest)) {
            is NetworkResult.Success -> {
                // A null at any point along response, challenge or data gives the fixed
                // invalid-response error instead of a Success.
                val data = result.response?.challenge?.data
                if (data != null) {
                    AuthResult.Success(data)
                } else {
                    AuthResult.Error("biometric auth challenge fetch data response is invalid")
                }
            }
            is NetworkResult.Error -> {
                // Uses the error body text when present, otherwise a fixed fallback message, so
                // the reason is never null.
                AuthResult.Error(result.originalException.errorBody ?: "challenge request failed")
            }
        }
    }
}
