package com.brarario.core.authnetwork.biometric.authentication

/**
 * Result types of call to validate biometric authentication data
 */
sealed class AuthenticationResult {
    /**
     * authResponseCode is later passed as the auth code for the token exchange.
     */
    data class Success(val authResponseCode: String) : AuthenticationResult()
    data class Error(val exceptionReason: String) : AuthenticationResult()
}
