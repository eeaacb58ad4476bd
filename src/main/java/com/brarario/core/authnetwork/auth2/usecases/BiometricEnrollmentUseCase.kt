package com.brarario.core.authnetwork.auth2.usecases

import com.brarario.core.authnetwork.AuthNetworkRepository
import com.brarario.core.authnetwork.auth2.util.AndroidBiometricKeyManager
import com.brarario.core.authnetwork.auth2.util.SignatureSigner
import com.brarario.core.contract.auth.model.AccessClaims
import com.brarario.core.contract.auth.model.BiometricPromptHost
import com.brarario.core.contract.auth.model.BiometricsEnrollmentData
import com.brarario.core.contract.auth.model.PublicKeyRequest
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.contract.util.Either
import android.util.Base64
import auth.manager.AuthManager
import java.lang.ref.WeakReference
import java.security.MessageDigest

/**
 * Enrolls the signed-in user in biometric sign-in (FTBAuth.enrollInBiometrics): makes the keystore
 * key pair, has the key service issue a challenge, signs it behind the biometric prompt, registers
 * the public key and keeps the enrollment on the device. Any step that fails ends the enrollment
 * with a BiometricStep.
 */
class BiometricEnrollmentUseCase(
    repository: AuthNetworkRepository,
    private val auth: BiometricAuthPromptUseCase,
) {
    private val repository: AuthManager = repository
    private val keyManager: SignatureSigner = AndroidBiometricKeyManager()

    suspend fun execute(
        accessToken: String?,
        claims: AccessClaims?,
        biometricHost: WeakReference<BiometricPromptHost>,
    ): Either<BiometricStep, Unit> {
        // A user who is not signed in, or whose claims carry no directory id, cannot enroll.
        val directoryId = claims?.directoryId
        if (accessToken == null || directoryId == null) {
            return Either.Failure(BiometricStep.Done())
        }
        val publicKey = try {
            keyManager.keyId
        } catch (e: Exception) {
            null
        } ?: return Either.Failure(BiometricStep.Failure())

        val challenge = when (val response = repository.requestEnrollmentBiometricChallenge()) {
            is NetworkResult.Success -> response.response
            is NetworkResult.Error -> return Either.Failure(BiometricStep.Unavailable())
        }
        val challengeId = challenge.id ?: return Either.Failure(BiometricStep.Failure())
        val challengeData = challenge.data ?: return Either.Failure(BiometricStep.Failure())

        val promptResult = when (val outcome = auth.execute(biometricHost)) {
            is Either.Success -> outcome.value
            is Either.Failure -> return Either.Failure(
                if (outcome.error is AuthOutcome.Cancelled) BiometricStep.Cancelled() else BiometricStep.Failure()
            )
        }
        val signedChallenge = keyManager.signChallenge(promptResult.cryptoObject?.signature, challengeData)
            ?: return Either.Failure(BiometricStep.Failure())

        val directoryIdHash = hashDirectoryId(directoryId)
        val request = PublicKeyRequest(publicKey, "EC", signedChallenge, challengeId, directoryIdHash)
        return when (val response = repository.submitBiometricsPubKey(request)) {
            is NetworkResult.Success -> {
                val keyId = response.response.id ?: return Either.Failure(BiometricStep.Failure())
                repository.saveBiometricsEnrollment(
                    BiometricsEnrollmentData(response.response.directoryIdHash ?: directoryIdHash, keyId)
                )
                repository.setUsingBiometricsSession(true)
                Either.Success(Unit)
            }
            is NetworkResult.Error -> Either.Failure(BiometricStep.Failure())
        }
    }

    /** The SHA-256 of the directory id, URL-safe Base64 without padding, as sign-in sends it. */
    private fun hashDirectoryId(directoryId: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(directoryId.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }
}
