package com.brarario.core.authnetwork.auth2.usecases

import androidx.biometric.BiometricPrompt
import java.security.Signature

/**
 * Wraps a signing-ready Signature in BiometricPrompt.CryptoObject for the prompt.
 */
object CryptoObjectWrapper : (Signature) -> BiometricPrompt.CryptoObject {
    override fun invoke(signature: Signature) = BiometricPrompt.CryptoObject(signature)
}
