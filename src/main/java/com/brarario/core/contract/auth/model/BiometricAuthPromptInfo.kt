/*
 * Pairs an optional biometric crypto object with an enrollment flag. The members are written by
 * hand because a data class generates them only from constructor properties, which would leave the
 * flag out.
 */
package com.brarario.core.contract.auth.model

import androidx.biometric.BiometricPrompt

data class BiometricAuthPromptInfo(
    val cryptoObject: BiometricPrompt.CryptoObject?
){
    /**
     * It has no constructor input and cannot be reassigned, so it is false on every instance.
     */
    val isForEnrollment: Boolean = false

    // isForEnrollment takes part in equality, hashing and the string form
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BiometricAuthPromptInfo) {
            return false
        }
        if (isForEnrollment != other.isForEnrollment) {
            return false
        }
        return cryptoObject == other.cryptoObject
    }

    override fun hashCode(): Int {
        // With no crypto object on the JVM this is 1237 * 31 + 0 = 38347.
        return isForEnrollment.hashCode() * 31 + (cryptoObject?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "BiometricAuthPromptInfo(isForEnrollment=$isForEnrollment, cryptoObject=$cryptoObject)"
    }
}
