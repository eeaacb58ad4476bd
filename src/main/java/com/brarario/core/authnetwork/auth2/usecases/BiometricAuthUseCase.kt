/*
 * Runs a biometric login from the prompt through to tokens. It first clears cookies, then builds a
 * PKCE verifier and its encoded challenge, and then shows the biometric prompt. If the prompt
 * fails, its outcome is mapped to an AuthStep failure. If it succeeds, four backend steps run in
 * order, each taking the previous step's success value: initiateAuthentication returns a flow id,
 * getBiometricAuthChallenge fetches challenge data, the prompt's Signature signs that data,
 * validateBiometricDataForLogin turns the signature into an authorization code, and
 * performTokenExchange trades that code and the same verifier for AuthTokens. The verifier lives
 * only inside one execute call, so the challenge sent at initiation and the verifier sent at
 * exchange always belong together.
 */
package com.brarario.core.authnetwork.auth2.usecases

import com.dalvenia.mobilebanking.ftbcore.extensions.base64Encode
import com.brarario.core.authnetwork.AuthNetworkRepository
import com.brarario.core.authnetwork.auth2.util.AndroidBiometricKeyManager
import com.brarario.core.authnetwork.auth2.util.DefaultPkceGenerator
import com.brarario.core.authnetwork.auth2.util.RandomTokenFactory
import com.brarario.core.authnetwork.auth2.util.SignatureSigner
import com.brarario.core.contract.auth.model.BiometricAuthChallengeRequest
import com.brarario.core.contract.auth.model.BiometricAuthRequest
import com.brarario.core.contract.auth.model.BiometricPromptHost
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.contract.util.Either
import auth.AuthTokens
import auth.manager.AuthManager
import config.NetworkConfig
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * High-level helper that orchestrates the biometric-backed login flow from start-to-finish. It
 * prompts for biometrics, generates a PKCE verifier, drives the backend APIs, and returns a
 * populated [AuthTokens].
 */
class BiometricAuthUseCase(
    private val biometricPrompter: BiometricAuthPromptUseCase,
    authRepository: AuthNetworkRepository,
    private val networkConfig: NetworkConfig,
) {
    private val authRepository: AuthManager = authRepository
    /**
     * Signs the challenge with the Signature taken from the prompt's crypto object; a null result
     * is mapped to SigningFailed below.
     */
    private val challengeSigner: SignatureSigner = AndroidBiometricKeyManager()
    /**
     * The same object both generates the random verifier and encodes it into the challenge, so the
     * two always match.
     */
    private val flowIdGenerator: RandomTokenFactory = DefaultPkceGenerator

    /**
     * timeElapsedInForeground is read only in the Offline branch; the activity is held weakly and
     * passed straight to the prompter.
     */
    suspend fun execute(timeElapsedInForeground: Date?, activity: WeakReference<BiometricPromptHost>): Either<AuthStep, AuthTokens> {
        // Stays Lock for any prompt failure not matched below, because the else branch leaves it
        // unchanged.
        var authFailure: AuthStep = AuthStep.Lock()

        // Runs before the prompt, so cookies are cleared even when the prompt later fails.
        authRepository.clearCookies()

        // The verifier is kept until performTokenExchange; only its encoded form goes to the
        // server at initiation.
        val codeVerifier = RandomTokenFactory.Helpers.generateDefaultToken(flowIdGenerator)
        val codeChallenge = flowIdGenerator.encode(codeVerifier)

        return when (val biometricPromptOutcome = biometricPrompter.execute(activity)) {
            is Either.Failure -> {
                when (biometricPromptOutcome.error) {
                    is AuthOutcome.Offline -> {
                        // Checks whether a biometric failure has already been recorded, before
                        // this branch may record one.
                        val isBiometricsFailureExist = authRepository.hasBiometricFailureCount()
                        // A null timestamp counts as outside the window. For example, 45 s ago
                        // gives true and 61 s ago gives false, while 60,999 ms truncates to 60 s
                        // and still gives true.
                        val verificationTime = timeElapsedInForeground?.run {
                            val currentDate = Date()
                            val timeElapsed = currentDate.time - timeElapsedInForeground.time
                            val secondsElsapsed = TimeUnit.SECONDS.convert(timeElapsed, TimeUnit.MILLISECONDS)
                            secondsElsapsed <= 60
                        } ?: false

                        // With no recorded failure and outside the 60 s window, a failure is
                        // recorded and the result is Complete. With no recorded failure but inside
                        // the window, the result is Verify and nothing is recorded. With a failure
                        // already recorded, the result is Complete.
                        if (!isBiometricsFailureExist && !verificationTime) {
                            authRepository.markBiometricFailure()
                            authFailure = AuthStep.Complete()
                        } else if (!isBiometricsFailureExist) {
                            authFailure = AuthStep.Verify()
                        } else {
                            // Else we have already repoted a failure to the server
                            authFailure = AuthStep.Complete()
                        }
                    }

                    is AuthOutcome.Cancelled -> {
                        // A cancelled prompt only sets the step; no failure is recorded for it.
                        authFailure = AuthStep.Resume()
                    }

                    is AuthOutcome.Locked -> {
                        // If biometrics failed authentication then report biometric failure endpint
                        authRepository.markBiometricFailure()
                        // Unlike the Offline branch, Locked records a failure without checking the
                        // existing count.
                        authFailure = AuthStep.Submit()
                    }

                    is AuthOutcome.Pending -> {
                        authFailure = AuthStep.Pause()
                    }

                    is AuthOutcome.Revoked -> {
                        authFailure = AuthStep.Finish()
                    }

                    is AuthOutcome.Timeout -> {
                        authFailure = AuthStep.Unlock()
                    }

                    is AuthOutcome.Unsupported -> {
                        authFailure = AuthStep.Prompt()
                    }

                    else -> {}
                }

                // Every prompt failure ends here, and no backend call beyond clearCookies is made.
                Either.Failure(authFailure)
            }

            is Either.Success -> {
                // The server is contacted only after the biometric prompt has succeeded.
                when (val initiateOutcome = initiateAuthentication(codeChallenge)) {
                    is Either.Failure -> Either.Failure(initiateOutcome.error)

                    is Either.Success -> {
                        val flowId = initiateOutcome.value
                        // The same flowId is passed to both the challenge request and the
                        // signed-challenge submission.
                        getBiometricAuthChallenge(flowId)
                            .flatMap { challenge ->
                                val signedChallengeResult: Either<AuthStep, String> =
                                    biometricPromptOutcome.value.cryptoObject?.signature?.let { biometricCypher ->
                                        challengeSigner.signChallenge(biometricCypher, challenge)?.let { signedChallenge ->
                                            Either.Success(signedChallenge)
                                        } ?: Either.Failure(AuthStep.SigningFailed())
                                    } ?: Either.Failure(AuthStep.Skip())

                                // A missing Signature gives Skip, while a signer that returns null
                                // gives SigningFailed.
                                signedChallengeResult
                            }
                            .flatMapAsync { biometricsSignedChallenge ->
                                validateBiometricDataForLogin(flowId, biometricsSignedChallenge)
                            }
                            .flatMapAsync { authorizationCode ->
                                performTokenExchange(authorizationCode, codeVerifier)
                            }
                    }
                }
            }
        }
    }

    private suspend fun performTokenExchange(authorizationCode: String, codeVerifier: String): Either<AuthStep, AuthTokens> {
        // The client credential is clientId followed by ':' and then base64-encoded.
        return authRepository.exchangeCodeForToken(authorizationCode, codeVerifier, (networkConfig.clientId + ":").base64Encode()).let { response ->
            if (response is NetworkResult.Success) {
                // All four token fields must be non-null; if any one is missing, the result is
                // Fallback, and a non-success response gives Lock.
                response.response.accessToken?.let { accessToken ->
                    response.response.refreshToken?.let { refreshToken ->
                        response.response.idToken?.let { idToken ->
                            response.response.expiresAt?.let { expiresAt ->
                                Either.Success(AuthTokens(accessToken, refreshToken, idToken, expiresAt))
                            }
                        }
                    }
                } ?: Either.Failure(AuthStep.Fallback())
            } else {
                Either.Failure(AuthStep.Lock())
            }
        }
    }

    private suspend fun validateBiometricDataForLogin(flowId: String, biometricSignedChallenge: String): Either<AuthStep, String> {
        // Enrollment data is read again here, separately from getBiometricAuthChallenge. A missing
        // record, directory ID or public key ID each give Reset before any request is sent.
        val biometricsEnrollData = authRepository.getBiometricsEnrollmentData() ?: return Either.Failure(AuthStep.Reset())

        val hashedDirectoryID = biometricsEnrollData.hashedDirectoryID ?: return Either.Failure(AuthStep.Reset())

        val publicKeyId = biometricsEnrollData.publicKeyId ?: return Either.Failure(AuthStep.Reset())

        val request = BiometricAuthRequest(hashedDirectoryID, biometricSignedChallenge, publicKeyId)

        // On success, a missing response body, authorizeResponse or code all collapse to Fallback.
        return authRepository.submitSignedBiometrics(flowId, request).let { response ->
            if (response is NetworkResult.Success) {
                // Success - Continue PKCE token exchange
                response.response?.authorizeResponse?.let { authResponse ->
                    authResponse.code?.let { authorizationCode ->
                        Either.Success(authorizationCode)
                    }
                } ?: Either.Failure(AuthStep.Fallback())
            } else {
                // Status 455 maps to the wait step, every other error to lock
                if (response.httpCode == 455) {
                    Either.Failure(AuthStep.Wait())
                } else {
                    Either.Failure(AuthStep.Lock())
                }
            }
        }
    }

    private suspend fun getBiometricAuthChallenge(flowId: String): Either<AuthStep, String> {
        // Only the hashed directory ID is needed for the challenge; a missing record or ID gives
        // Reset.
        val biometricsEnrollData = authRepository.getBiometricsEnrollmentData() ?: return Either.Failure(AuthStep.Reset())

        val hashedDirectoryID = biometricsEnrollData.hashedDirectoryID ?: return Either.Failure(AuthStep.Reset())

        val request = BiometricAuthChallengeRequest(hashedDirectoryID)

        return authRepository.getBiometricAuthChallenge(flowId, request).let { response ->
            if (response is NetworkResult.Success) {
                // A null at any level of response, challenge or data gives Fallback; any
                // non-success response gives Lock.
                response.response?.challenge?.data?.let { challengeData ->
                    Either.Success(challengeData)
                } ?: Either.Failure(AuthStep.Fallback())
            } else {
                Either.Failure(AuthStep.Lock())
            }
        }
    }

    private suspend fun initiateAuthentication(codeChallenge: String): Either<AuthStep, String> {
        // Sends the client id and the encoded challenge, flagged as a biometric login, so that the
        // server can later check the verifier against it.
        return authRepository.initiateOAuthFlow(networkConfig.clientId, codeChallenge, isBiometricAuth = true).let { response ->
            if (response is NetworkResult.Success) {
                // A successful response with status 267 sends the flow back to its start step
                if (response.httpCode == 267) {
                    Either.Failure(AuthStep.Start())
                } else {
                    // The returned id becomes the flowId used by the later requests; if it is
                    // missing, the result is Fallback.
                    response.response.id?.let { id ->
                        Either.Success(id)
                    } ?: Either.Failure(AuthStep.Fallback())
                }
            } else {
                Either.Failure(AuthStep.Lock())
            }
        }
    }
}
