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

    /** The prompt stays open after a failed scan and reports again; only its first success or error resumes. */
    private var resumed = false

    /**
     * Errors also resume with a success Result carrying the outcome, so the awaiting
     * caller gets a value, not an exception.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        resume(BiometricPromptResult.AuthenticationError(errorCode))
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        resume(BiometricPromptResult.AuthenticationSuccess(result))
    }

    /** An unrecognised scan leaves the prompt open for another try, so it resumes nothing. */
    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
    }

    private fun resume(outcome: BiometricPromptResult) {
        if (resumed) return
        resumed = true
        continuation.resumeWith(Result.success(outcome))
    }
}
