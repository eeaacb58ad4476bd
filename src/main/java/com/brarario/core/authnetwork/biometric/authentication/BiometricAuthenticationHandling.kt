/*
 * Runs a five-step biometric sign-in chain and reports the outcome through the two callbacks.
 * authenticateBiometrics fetches an initiation id, then a challenge for the hashed directory id,
 * signs it with the prompt result, validates the signature for login and exchanges the returned
 * code for tokens. Each step starts only if the one before gave a non-empty value. The helpers
 * read their use cases from dependencies, which notifyResult must set first, and put failure text
 * in lastError, which the chain passes to onError. onError fires at most once per run, and
 * onSuccess only after the token exchange succeeds.
 */
package com.brarario.core.authnetwork.biometric.authentication

import com.brarario.core.authnetwork.biometric.common.ExchangeTokenResult
import com.brarario.core.authnetwork.biometric.common.InitiationIdResult
import com.brarario.core.contract.auth.model.BiometricAuthChallengeRequest
import com.brarario.core.contract.auth.model.BiometricAuthRequest
import com.brarario.core.contract.auth.model.TokenExchangeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.biometric.BiometricPrompt

/**
 * Handler that calls use cases chain and deliver them results back
 */
class BiometricAuthenticationHandling : BiometricAuthenticator {
    /**
     * Dependencies
     */
    lateinit var dependencies: BiometricsAuthenticationUseCases

    /**
     * Last error
     */
    var lastError: String = ""

    /**
     * Authenticate by calling use cases sequence
     */
    override suspend fun authenticateBiometrics(
        authRepo: BiometricPrompt.AuthenticationResult,
        data: BiometricAuthenticationData,
        onSuccess: (TokenExchangeResponse) -> Unit,
        onError: (String, String) -> Unit
    ) {
        // Validate required data
        if (
            data.hashedDirectoryId == null ||
            data.pubKeyId == null
        ) {
            // This check runs before any network call. codeVerifier is not checked and is passed
            // unchanged to the first and last steps.
            onError("BIOMETRICS AUTH ERROR", "Critical user data invalid")
            return
        }
        // Run flow
        var flowSuccess: Boolean = true

        // Fetch initiation id
        val codeVerifier = data.codeVerifier
        // A null result and an empty id both count as failure. If the initiation-id use case is
        // absent, the helper returns null and lastError becomes "general error".
        val initiationId: String = getInitiationId(codeVerifier) ?: ""
        if (initiationId.isEmpty()) {
            flowSuccess = false
            onError("BIOMETRICS AUTH INITIATION ID ERROR: ", lastError)
        }
        // Fetch challenge
        var challenge: String = ""
        // flowSuccess gates every later step, so after the first failure no more use cases run and
        // onError is not called again.
        if (flowSuccess) {
            challenge = getBiometricAuthChallenge(initiationId, data.hashedDirectoryId) ?: ""
            if (challenge.isEmpty()) {
                flowSuccess = false
                onError("BIOMETRICS AUTH CHALLENGE ERROR: ", lastError)
            }
        }
        // Sign challenge
        var signedChallenge: String = ""
        if (flowSuccess) {
            // Signing returns only a string, so no reason comes back. lastError is set here
            // because otherwise it would still hold text left from an earlier call.
            signedChallenge = dependencies.signBiometricChallenge?.execute(challenge, authRepo) ?: ""
            if (signedChallenge.isEmpty()) {
                flowSuccess = false
                lastError = "general error"
                onError("BIOMETRICS AUTH SIGN CHALLENGE ERROR: ", lastError)
            }
        }
        // Validate data for login
        var authDataForLogin: String = ""
        if (flowSuccess) {
            // Sends the signed challenge with the public key id and hashed directory id. The auth
            // response code that comes back is the input to the token exchange.
            authDataForLogin = validateBiometricDataForLogin(
                initiationId = initiationId,
                signedChallenge = signedChallenge,
                hashedDirectoryId = data.hashedDirectoryId,
                pubKeyId = data.pubKeyId
            ) ?: ""
            if (authDataForLogin.isEmpty()) {
                flowSuccess = false
                onError("BIOMETRICS AUTH VALIDATE DATA FOR LOGIN ERROR: ", lastError)
            }
        }
        // Finish with token exchange
        if (flowSuccess) {
            val exchangeResult: TokenExchangeResponse? = performTokenExchange(
                authDataForLogin,
                codeVerifier
            )
            // This is the last step, so no flag is needed on failure because nothing runs after
            // it.
            if (exchangeResult == null) {
                onError("BIOMETRICS AUTH TOKEN EXCHANGE ERROR: ", lastError)
            } else {
                onSuccess(exchangeResult)
                return
            }
        }
    }

    /**
     * Use cases injection
     */
    override fun notifyResult(useCases: BiometricsAuthenticationUseCases) {
        // Must run before authenticateBiometrics or any helper, since reading the lateinit
        // property before it is set throws UninitializedPropertyAccessException.
        dependencies = useCases
    }

    /**
     * Fetch BiometricAuthChallenge use cases
     */
    suspend fun getBiometricAuthChallenge(
        initiationId: String,
        hashedDirectoryId: String
    ): String? {
        // When getAuthChallenge is null, let is skipped and result is null, which falls to the
        // else branch below.
        val result = dependencies.getAuthChallenge?.let {
            val request = BiometricAuthChallengeRequest(directoryIdHash = hashedDirectoryId)
            it(initiationId, request)
        }
        // Every non-success outcome stores a reason in lastError and returns null. The caller
        // reads lastError right after the call returns.
        when (result) {
            is AuthResult.Success -> {
                return result.challengeData
            }
            is AuthResult.Error -> {
                lastError = result.exceptionReason
            }
            else -> {
                lastError = "general error"
            }
        }
        return null
    }

    /**
     * Fetch InitiationId use cases
     */
    suspend fun getInitiationId(codeVerifier: String): String? {
        val result = dependencies.getInitiationID?.let {
            it.fetchInitiationId(codeVerifier)
        }
        when (result) {
            is InitiationIdResult.Success -> {
                return result.initiationId
            }
            is InitiationIdResult.Error -> {
                lastError = result.exceptionReason
            }
            is InitiationIdResult.AkamaiBlock -> {
                // A block result has no exceptionReason, so its message is stored as the reason
                // instead.
                lastError = result.message
            }
            else -> {
                lastError = "general error"
            }
        }
        return null
    }


    /**
    * Do token exchange: use case
    */
    suspend fun performTokenExchange(
        authDataForLogin: String,
        codeVerifier: String
    ): TokenExchangeResponse? {
        // Same pattern as the other helpers: an absent use case gives a null result and ends as
        // "general error".
        val result = dependencies.exchangeCodeForToken?.let {
            it.exchangeCodeForToken(authResponseCode = authDataForLogin, codeVerifier = codeVerifier)
        }
        when (result) {
            is ExchangeTokenResult.Success -> {
                return result.tokenExchangeResponse
            }
            is ExchangeTokenResult.Error -> {
                lastError = result.exceptionReason
            }
            else -> {
                lastError = "general error"
            }
        }
        return null
    }

    /**
    * Validate biometric data for login: use case
    */
    suspend fun validateBiometricDataForLogin(
        initiationId: String,
        signedChallenge: String,
        hashedDirectoryId: String,
        pubKeyId: String
    ) : String? {
        val result = dependencies.authenticateBiometrics?.let {
            val request = BiometricAuthRequest(
                directoryIdHash = hashedDirectoryId,
                signature = signedChallenge,
                publicKeyId = pubKeyId
            )
            // Only this helper switches to the IO dispatcher itself. The request object is built
            // on the caller's dispatcher first.
            withContext(Dispatchers.IO) {
                it(
                    flowId = initiationId,
                    biometricAuthRequest = request
                )
            }
        }
        when (result) {
            is AuthenticationResult.Success -> {
                return result.authResponseCode
            }
            is AuthenticationResult.Error -> {
                lastError = result.exceptionReason
            }
            else -> {
                lastError = "general error"
            }
        }
        return null
    }

}
