/*
 * Runs one biometric enrollment: it checks the enrollment data, fetches a server challenge, signs
 * it with the biometric prompt's result, then submits the public key and the signed challenge.
 * Each step runs in order and stops the chain on failure, reporting through onFailure. The private
 * steps share three fields: dependencies supplies the challenge, signing and device collaborators,
 * callback receives the saved enrollment, and lastError carries the failure text from whichever
 * step failed up to configureBiometricsEnrollment. finishEnrollment must set dependencies before
 * configureBiometricsEnrollment runs, because each step dereferences it with !!.
 */
package com.brarario.core.authnetwork.biometric.enrollment

import androidx.biometric.BiometricPrompt
import auth.manager.AuthManager
import com.brarario.core.contract.auth.model.PublicKeyRequest
import com.brarario.core.contract.network.model.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.invokeIfNotNull

class BiometricsEnrollUseCaseImpl() : BiometricEnroller {

    internal var callback: AuthManager? = null
    internal var dependencies: EnrollmentState? = null
    /**
     * Set by whichever step fails and passed as the second argument to onFailure.
     */
    internal var lastError: String? = null

    override suspend fun configureBiometricsEnrollment(
        biometricResult: BiometricPrompt.AuthenticationResult,
        data: BiometricEnrollmentData,
        onSuccess: (() -> Unit)?,
        onFailure: ((String, String?) -> Unit)?
    ) {

        val accessToken = data.accessToken
        val pubKey = data.pubKey
        val directoryId = data.directoryId

        // A missing token, key or directory id ends enrollment before any network call, with a
        // fixed code and message.
        if (accessToken == null || pubKey == null || directoryId == null) {
            onFailure?.let { it("BIOMETRIC ENROLLMENT USER DETAILS INVALID", "User Details Invalid") }
            return
        }

        val challengeSuccess = processEnrollmentChallenge(
            accessToken = accessToken,
            biometricResult = biometricResult
        )

        // Null covers three failures: a missing request collaborator, a bad challenge response, or
        // a signing failure. In each case lastError already holds the reason.
        if (challengeSuccess == null) {
            onFailure?.let {
                it("BIOMETRIC ENROLLMENT CHALLENGE FAILURE: ", lastError)
            }
            return
        }

        // The key type is always sent as EC. The directory id is sent as is in the directoryIdHash
        // field.
        val requestBody = PublicKeyRequest(
            publicKey = pubKey,
            keyType = "EC",
            signedChallenge = challengeSuccess.signedChallenge,
            challengeId = challengeSuccess.challengeId,
            directoryIdHash = directoryId
        )

        val success = submitEnrollmentData(
            accessToken = accessToken,
            submitKeyData = requestBody
        )

        when (success) {
            true -> {
                onSuccess?.let { it() }
            }
            false -> onFailure?.invoke("BIOMETRIC ENROLLMENT SUBMIT DATA FAILURE: ", lastError)
        }
    }

    private suspend fun processEnrollmentChallenge(
        accessToken: String,
        biometricResult: BiometricPrompt.AuthenticationResult
    ): SignChallengeResultData? {
        // If dependencies has no request collaborator, challengeResult stays null and the else
        // branch below records the error.
        val challengeResult = dependencies!!.request?.let { requestChallengeUseCase ->
            withContext(Dispatchers.IO) {
                when (val response = requestChallengeUseCase.payload?.requestEnrollmentBiometricChallenge()) {
                    is NetworkResult.Success -> {
                        // When invokeIfNotNull yields null, for example because id or data is
                        // absent, the elvis turns the result into an Error.
                        invokeIfNotNull(
                            { challengeID: String, challengeData: String ->
                                ChallengeResult.Success(
                                    challengeId = challengeID,
                                    challengeData = challengeData
                                )
                            },
                            response.response.id,
                            response.response.data
                        ) ?: ChallengeResult.Error("Biometrics Enrollment response data is invalid")
                    }
                    is NetworkResult.Error -> {
                        // The server's error body is preferred, with a fixed message as the
                        // fallback.
                        ChallengeResult.Error(response.originalException.errorBody ?: "Biometrics Enrollment Response Challenge Error")
                    }
                    else -> {
                        // Also reached when payload is null, because the call then returns null.
                        ChallengeResult.Error("Biometrics Enrollment Response General Error")
                    }
                }
            }
        }

        return when (challengeResult) {
            is ChallengeResult.Success -> signChallenge(
                challengeResult,
                biometricResult
            )
            is ChallengeResult.Error -> {
                lastError = challengeResult.exception
                null
            }
            else -> {
                // Reached only when no request collaborator existed, so no challenge was
                // requested.
                lastError = "auth challenge instantiation error"
                null
            }
        }
    }

    private suspend fun signChallenge(
        challengeResult: ChallengeResult.Success,
        authenticationResult: BiometricPrompt.AuthenticationResult
    ): SignChallengeResultData? {

        // A missing session or a null signature sets lastError and returns null, so the
        // caller still reports it as a challenge failure.
        val challengeString = dependencies!!.session?.execute(challengeResult.challengeData, authenticationResult) ?: run {
            lastError = "Biometrics Enrollment challenge signing error"
            return null
        }

        // The challenge id passes through unchanged, so the server can match the signature to its
        // challenge.
        return SignChallengeResultData(
            challengeResult.challengeId,
            signedChallenge = challengeString
        )
    }

    private suspend fun submitEnrollmentData(
        accessToken: String,
        submitKeyData: PublicKeyRequest
    ): Boolean {
        // A missing device collaborator leaves response null, which the else branch reports as
        // failure.
        val response = dependencies!!.device?.let {
            withContext(Dispatchers.IO) {
                // A fresh submit use case is built from the device payload on every call.
                SubmitBiometricsKeyUseCase(it.payload).execute(
                    accessToken = accessToken,
                    publicKeyRequest = submitKeyData
                )
            }
        }

        return when (response) {
            is SubmitBiometricsKeyResult.Success -> {
                // If no callback is set, nothing is saved, but the step still reports success.
                callback?.saveBiometricsEnrollment(response.biometricsEnrollmentData)
                true
            }
            is SubmitBiometricsKeyResult.Error -> {
                lastError = response.exception
                false
            }
            else -> {
                lastError = "auth challenge instantiation error"
                false
            }
        }
    }

    /**
     * Stores the collaborators used by the next configureBiometricsEnrollment call. It replaces
     * any earlier values.
     */
    override fun finishEnrollment(callback: AuthManager, state: EnrollmentState) {
        this.callback = callback
        this.dependencies = state
    }
}
