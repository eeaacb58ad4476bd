/*
 * Models a biometric prompt outcome: success with the androidx AuthenticationResult, an error with
 * an Int code, or a failure with no data.
 */
package com.brarario.core.contract.auth.model

import androidx.biometric.BiometricPrompt

sealed class BiometricPromptResult {
    class AuthenticationSuccess(val result: BiometricPrompt.AuthenticationResult) : BiometricPromptResult()
    class AuthenticationError(val errorCode: Int) : BiometricPromptResult()
    data object AuthenticationFailed : BiometricPromptResult()
}
