/*
 * Groups an authentication callback, prompt display resources and an optional crypto object into
 * one value.
 */
package com.brarario.core.contract.auth.model


import androidx.biometric.BiometricPrompt

data class BiometricAuthPrompt(
    val callback: BiometricPrompt.AuthenticationCallback,
    val info: BiometricPromptInfoResources,
    val cryptoObject: BiometricPrompt.CryptoObject?
)
