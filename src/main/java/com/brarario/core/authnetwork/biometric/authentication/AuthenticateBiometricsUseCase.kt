package com.brarario.core.authnetwork.biometric.authentication

import auth.manager.AuthManager
import com.brarario.core.contract.auth.model.BiometricAuthRequest
import com.brarario.core.contract.auth.model.CredentialCheckResponse
import com.brarario.core.contract.network.model.NetworkResult

/**
 * Authenticates biometrics with the backend through the auth repository it holds (see the invoke below).
 */
class AuthenticateBiometricsUseCase(
    val authRepository: AuthManager
) {
}

/**
 * Use case to authenticate biometrics with backend.
 */
suspend operator fun AuthenticateBiometricsUseCase.invoke(
    flowId: String,
    biometricAuthRequest: BiometricAuthRequest
): AuthenticationResult {

    val authenticateBiometricsResult = authRepository.submitSignedBiometrics(flowId, biometricAuthRequest)

    return when (authenticateBiometricsResult) {

        is NetworkResult.Success -> {

            // The cast assumes a CredentialCheckResponse payload. Any other type throws.
            val response = authenticateBiometricsResult.response

            if (response?.authorizeResponse != null) {
                // Success only when both authorizeResponse and its code are present.
                response.authorizeResponse?.code
                    ?.let { AuthenticationResult.Success(authResponseCode = it) }
                    ?: AuthenticationResult.Error(exceptionReason = "validating biometrics data for login response invalid")
            } else {
                AuthenticationResult.Error(exceptionReason = "validating biometrics data for login response invalid")
            }
        }

        is NetworkResult.Error -> {
            // Only HTTP code 455 counts as "MFA cancelled". Other codes report the
            // server error body, or a fixed message if there is none.
            if (authenticateBiometricsResult.httpCode == 455)
                AuthenticationResult.Error(exceptionReason = "MFA cancelled")
            else
                AuthenticationResult.Error(
                    exceptionReason = authenticateBiometricsResult.originalException.errorBody
                        ?: "validating biometrics data for login request failed"
                )
        }
    }
}
