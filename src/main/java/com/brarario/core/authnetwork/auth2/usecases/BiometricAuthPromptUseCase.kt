/*
 * Runs a biometric check: it confirms that strong biometrics are usable, builds a keystore-backed
 * signature, and shows the prompt through a weakly held host. Every stage yields an Either, and
 * the flatMap chain stops at the first Failure, so each device state or prompt error surfaces as
 * one AuthOutcome variant. The prompt stage suspends, so execute must run inside a coroutine. On
 * success the returned AuthenticationResult holds the CryptoObject that wraps the signature.
 */
package com.brarario.core.authnetwork.auth2.usecases

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import com.brarario.core.contract.auth.model.BiometricAuthPromptInfo
import com.brarario.core.contract.auth.model.BiometricPromptHost
import com.brarario.core.contract.auth.model.BiometricPromptResult
import com.brarario.core.contract.util.Either
import java.lang.ref.WeakReference

class BiometricAuthPromptUseCase(private val promptHost: BiometricManager) {

    /**
     * JCA name for ECDSA over SHA-256, handed to BiometricSignatureInitializer, so it needs an EC
     * private key.
     */
    private val signatureAlgorithm: String = "SHA256withECDSA"

    suspend fun execute(
        biometricPromptHost: WeakReference<BiometricPromptHost>
    ): Either<AuthOutcome, BiometricPrompt.AuthenticationResult> {
        // Only BIOMETRIC_STRONG is checked, the class that can unlock the keystore signature.
        val authResult = promptHost.canAuthenticate(BIOMETRIC_STRONG)
        // Any other code, such as BIOMETRIC_STATUS_UNKNOWN, falls to the else branch and is
        // reported as Expired.
        val authenticationStatus: Either<AuthOutcome, Unit> = when (authResult) {
            BiometricManager.BIOMETRIC_SUCCESS -> Either.Success(Unit)
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> Either.Failure(AuthOutcome.Offline())
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> Either.Failure(AuthOutcome.NoneEnrolled())
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> Either.Failure(AuthOutcome.SecurityUpdateRequired())
            // Missing hardware and an unsupported setup share one outcome, so callers cannot tell
            // them apart.
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> Either.Failure(AuthOutcome.Unsupported())
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> Either.Failure(AuthOutcome.Unsupported())
            else -> {
                Either.Failure(AuthOutcome.Expired())
            }
        }
        // Each step runs only on a Success; the first Failure is returned unchanged to the caller.
        // The keystore's private key initializes the signature that the prompt unlocks.
        return authenticationStatus.flatMap {
            BiometricKeyLoader(Unit)
        }.flatMap(
            BiometricSignatureInitializer(signatureAlgorithm)
        ).flatMap { signature ->
            Either.Success(BiometricPrompt.CryptoObject(signature))
        }.flatMapAsync { cryptoObject ->
            promptUserForBiometrics(biometricPromptHost, cryptoObject)
        }
    }

    /**
     * Wraps the crypto object in prompt info, awaits the host's prompt and maps its result. Being
     * internal, it can be called within the module with a CryptoObject prepared elsewhere.
     */
    internal suspend fun promptUserForBiometrics(
        biometricPromptHost: WeakReference<BiometricPromptHost>,
        cryptoObject: BiometricPrompt.CryptoObject
    ):
            Either<AuthOutcome, BiometricPrompt.AuthenticationResult> {
        val biometricPromptInfo = BiometricAuthPromptInfo(cryptoObject)
        // A host that is already gone yields no result
        val biometricPromptResult = biometricPromptHost.get()?.promptForBiometrics(biometricPromptInfo)
        // This when expression has no else branch, so it must cover every result type plus null,
        // and a new result type needs a branch here.
        return when (biometricPromptResult) {
            is BiometricPromptResult.AuthenticationSuccess -> Either.Success(biometricPromptResult.result)
            is BiometricPromptResult.AuthenticationError -> when (biometricPromptResult.errorCode) {
                BiometricPrompt.ERROR_LOCKOUT -> Either.Failure(AuthOutcome.TemporarilyLocked())
                BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> Either.Failure(AuthOutcome.Locked())
                // Only the negative button counts as Cancelled; other codes, including
                // ERROR_USER_CANCELED, become Expired.
                BiometricPrompt.ERROR_NEGATIVE_BUTTON -> Either.Failure(AuthOutcome.Cancelled())
                else -> Either.Failure(AuthOutcome.Expired())
            }
            is BiometricPromptResult.AuthenticationFailed -> Either.Failure(AuthOutcome.Revoked())
            // A missing host or a null result is reported as Rejected.
            null -> Either.Failure(AuthOutcome.Rejected())
        }
    }
}
