package com.dalvenia.mobilebanking.digital.welcome.login

import androidx.biometric.BiometricPrompt
import com.brarario.core.contract.auth.model.BiometricPromptResult
import kotlin.coroutines.Continuation

/**
 * Resumes the waiting coroutine with the outcome of the biometric prompt.
 */
class BiometricAuthCallback(
    private val continuation: Continuation<BiometricPromptResult>
) : BiometricPrompt.AuthenticationCallback() {

    /**
     * Errors and failures also resume with a success Result carrying the outcome, so the awaiting
     * caller gets a value, not an exception.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        continuation.resumeWith(Result.success(BiometricPromptResult.AuthenticationError(errorCode)))
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        continuation.resumeWith(Result.success(BiometricPromptResult.AuthenticationSuccess(result)))
    }

    override fun onAuthenticationFailed() {
        continuation.resumeWith(Result.success(BiometricPromptResult.AuthenticationFailed))
    }
}
