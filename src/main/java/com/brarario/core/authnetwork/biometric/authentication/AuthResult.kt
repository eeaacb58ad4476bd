/*
 * Two outcomes: Success carries challenge data, Error carries a failure reason.
 */
package com.brarario.core.authnetwork.biometric.authentication

sealed class AuthResult {
    data class Success(val challengeData: String): AuthResult()
    data class Error(val exceptionReason: String): AuthResult()
}
