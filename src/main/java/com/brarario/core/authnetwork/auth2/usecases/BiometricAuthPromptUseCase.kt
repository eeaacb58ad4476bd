package com.brarario.core.authnetwork.auth2.usecases

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import com.brarario.core.contract.auth.model.BiometricAuthPromptInfo
import com.brarario.core.contract.auth.model.BiometricPromptHost
import com.brarario.core.contract.auth.model.BiometricPromptResult
import com.brarario.core.contract.util.Either
import java.lang.ref.WeakReference

/**
 * Checks strong-biometric availability, builds the crypto-backed prompt and maps every result or
 * error to an AuthOutcome.
 */
class BiometricAuthPromptUseCase(private val promptHost: BiometricManager) {

    private val signatureAlgorithm: String = "SHA256withECDSA"

    suspend fun execute(
        biometricPromptHost: WeakReference<BiometricPromptHost>
    ): Either<AuthOutcome, BiometricPrompt.AuthenticationResult> {
        // Only BIOMETRIC_STRONG is checked, matching the authenticators the prompt below allows.
        val authResult = promptHost.canAuthenticate(BIOMETRIC_STRONG)
        val authenticationStatus: Either<AuthOutcome, Unit> = when (authResult) {
            BiometricManager.BIOMETRIC_SUCCESS -> Either.Right(Unit)
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> Either.Left(AuthOutcome.Offline())
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> Either.Left(AuthOutcome.NoneEnrolled())
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> Either.Left(AuthOutcome.SecurityUpdateRequired())
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> Either.Left(AuthOutcome.Unsupported())
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> Either.Left(AuthOutcome.Unsupported())
            else -> {
                // Any status not listed, for example BIOMETRIC_STATUS_UNKNOWN, is reported as
                // Expired.
                Either.Left(AuthOutcome.Expired())
            }
        }
        // Each step runs only on a Right; the first Left is returned unchanged to the caller.
        return authenticationStatus.flatMap {
            Either.Right(getSignatureValue(signatureAlgorithm))
        }.flatMap { signature ->
            Either.Right(BiometricPrompt.CryptoObject(signature))
        }.map {
            // With only biometrics allowed, build() requires a negative button text.
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(AUTH_TITLE)
                .setSubtitle(AUTH_SUBTITLE)
                .setAllowedAuthenticators(BIOMETRIC_STRONG)
                .setNegativeButtonText(AUTH_CANCEL)
                .setConfirmationRequired(true)
                .build()
        }.flatMapCompose { promptInfo ->
            promptUserForBiometrics(biometricPromptHost, promptInfo)
        }
    }

    private suspend fun promptUserForBiometrics(
        biometricPromptHost: WeakReference<BiometricPromptHost>,
        promptInfo: BiometricPrompt.PromptInfo
    ):
            Either<AuthOutcome, BiometricPrompt.AuthenticationResult> {
        val biometricPromptInfo = BiometricAuthPromptInfo(promptInfo)
        // A host that is already gone yields no result
        val biometricPromptResult = biometricPromptHost.get()?.promptForBiometrics(biometricPromptInfo)
        return when (biometricPromptResult) {
            is BiometricPromptResult.AuthenticationSuccess -> Either.Right(biometricPromptResult.result)
            is BiometricPromptResult.AuthenticationError -> when (biometricPromptResult.errorCode) {
                // Temporary and permanent lockout map to different outcomes; every other error
                // code, user cancel included, falls to Expired.
                BiometricPrompt.ERROR_LOCKOUT -> Either.Left(AuthOutcome.TemporarilyLocked())
                BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> Either.Left(AuthOutcome.Locked())
                BiometricPrompt.ERROR_NEGATIVE_BUTTON -> Either.Left(AuthOutcome.Cancelled())
                else -> Either.Left(AuthOutcome.Expired())
            }
            is BiometricPromptResult.AuthenticationFailed -> Either.Left(AuthOutcome.Revoked())
            null -> Either.Left(AuthOutcome.Rejected())
        }
    }
}
