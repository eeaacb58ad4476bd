package com.brarario.core.contract.auth.model

/**
 * promptForBiometrics suspends the caller until the prompt yields a BiometricPromptResult.
 */
interface BiometricPromptHost {
    /**
     * Prompt the user for biometric credentials.
     *
     * @param promptInfo the info to display to the user when requesting authentication
     *
     * @return the result of the biometric prompt.
     */
    suspend fun promptForBiometrics(promptInfo: BiometricAuthPromptInfo): BiometricPromptResult
}
