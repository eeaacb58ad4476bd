package com.brarario.core.authnetwork.biometric

import android.content.pm.PackageManager
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import com.brarario.core.authnetwork.R
import com.brarario.core.contract.auth.model.BiometricType
import java.security.MessageDigest
import java.security.Signature

/**
 * The device side of biometric sign-in: which biometric the device offers, the keystore key that
 * signs the server's challenges ([cryptoHelper]) and the hash under which the user's directory id
 * is enrolled.
 */
class BiometricUtil(
    private val biometricManager: BiometricManager,
    keystoreBiometricKeyProvider: BiometricSigner,
    private val cryptoObjectHelper: (Signature) -> BiometricPrompt.CryptoObject,
    private val packageManager: PackageManager,
) {
    /** Makes the key pair, gives the public key and signs challenges with the private key. */
    val cryptoHelper: BiometricSigner = keystoreBiometricKeyProvider

    /** The crypto object that a prompt unlocks, around a signature of [cryptoHelper]. */
    fun createCryptoObject(signature: Signature): BiometricPrompt.CryptoObject = cryptoObjectHelper(signature)

    /** NONE when the device has no biometric hardware; otherwise the kind of sensor it has. */
    fun getBiometricType(): BiometricType {
        val status = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        if (status == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE || status == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE) {
            return BiometricType.NONE
        }
        return when {
            packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) -> BiometricType.FINGERPRINT
            packageManager.hasSystemFeature(PackageManager.FEATURE_FACE) -> BiometricType.FACE
            packageManager.hasSystemFeature(PackageManager.FEATURE_IRIS) -> BiometricType.IRIS
            else -> BiometricType.NONE
        }
    }

    /** The SHA-256 of the directory id, URL-safe Base64 without padding, as the key service keeps it. */
    fun hashDirectoryId(directoryId: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(directoryId.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

    companion object {
        /**
         * Runs [onReady] when a strong biometric is enrolled on the device, [onNotEnrolled] when the
         * device could but has none enrolled, and [onError] with a message otherwise.
         */
        fun checkBiometricStatus(
            biometricUtil: BiometricUtil,
            onReady: () -> Unit,
            onNotEnrolled: () -> Unit,
            onError: (Int) -> Unit,
        ) {
            when (biometricUtil.biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
                BiometricManager.BIOMETRIC_SUCCESS -> onReady()
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> onNotEnrolled()
                else -> onError(R.string.biometric_enrollment_failure)
            }
        }
    }
}
