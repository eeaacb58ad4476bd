/*
 * Runs a username-and-password OAuth2 login that uses PKCE, with each stage returning an Either
 * whose Failure side carries a LoginResult. execute clears cookies, creates a code verifier and
 * its challenge, and sends the challenge to initiate. The following stages are chained with
 * flatMapAsync, so each one receives the Success value of the stage before it. The auth code comes
 * either straight from initiation or from validateCredentials, which uses the validation id
 * returned by initiation. exchangeAuthCodeForTokens then sends that code together with the
 * original verifier, so both must come from the same execute call.
 */
package com.brarario.core.authnetwork.auth2.usecases

import com.dalvenia.mobilebanking.ftbcore.extensions.base64Encode
import com.brarario.core.authnetwork.AuthNetworkRepository
import com.brarario.core.authnetwork.auth2.util.DefaultPkceGenerator
import com.brarario.core.authnetwork.auth2.util.RandomTokenFactory
import com.brarario.core.contract.auth.model.CredentialCheckRequest
import com.brarario.core.contract.auth.model.PingErrorResponse
import com.brarario.core.contract.auth.model.PingStatus
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.contract.util.Either
import common.safeLet
import config.NetworkConfig
import kotlinx.serialization.builtins.nullable
import util.DateComparisons
import auth.AuthTokens

/**
 * Orchestrates the OAuth2 user password authentication flow.
 */
class UserPassAuthUseCase(
    private val networkConfig: NetworkConfig,
    private val repository: AuthNetworkRepository
) {
    // Generates the PKCE code verifier and its challenge
    private val pkceGenerator: RandomTokenFactory = DefaultPkceGenerator

    /**
     * Cookies are cleared before anything else so the flow starts without leftover session state.
     * codeVerifier stays local and is captured by the last lambda, because the token exchange
     * needs the exact verifier whose challenge was sent to initiate.
     */
    suspend fun execute(username: String, password: String): Either<LoginResult, AuthTokens> {
        // 0. Clear any existing session cookies
        repository.clearCookies()

        // 1. Generate Security Context (PKCE)
        val codeVerifier = RandomTokenFactory.Helpers.generateDefaultToken(pkceGenerator)
        // Only the challenge, produced by encoding the verifier, is sent in the initiation
        // request; the verifier itself is sent only at the token exchange.
        val codeChallenge = pkceGenerator.encode(codeVerifier)

        // 2. Initiate Flow
        return initiate(codeChallenge)
            .flatMapAsync { initData ->
                // 3. Check for Auth Code (Fast Path)
                if (!initData.authCode.isNullOrEmpty()) {
                    // isNullOrEmpty treats an empty code the same as a missing one, so in that
                    // case the flow falls through to the credential check.
                    return@flatMapAsync Either.Success(initData.authCode)
                }
                // This path runs only when initiation gave no usable code, and it uses the
                // validation id that initiate guarantees is non-null.
                validateCredentials(username, password, initData.credentialValidationId)
            }
            .flatMapAsync { authCode ->
                // 4. Exchange Code for Token
                exchangeAuthCodeForTokens(authCode, codeVerifier)
            }
    }

    /**
     * Maps the initiation response: a transport-level Error becomes Empty, while a Success is
     * checked by HTTP code and then by body.
     */
    private suspend fun initiate(codeChallenge: String): Either<LoginResult, AuthInitiationData> {
        val response = repository.initiateOAuthFlow(
            clientId = networkConfig.clientId,
            codeChallenge = codeChallenge,
            isBiometricAuth = false
        )

        return when (response) {
            is NetworkResult.Success -> {
                when (response.httpCode) {
                    // This status code short-circuits to Idle before the body is read, so neither
                    // the id nor the code is looked at.
                    267 -> {
                        Either.Failure(LoginResult.Idle())
                    }

                    else -> {
                        val body = response.response
                        val validateId = body.id
                        // A missing id yields Error even when the body carries an authorize code,
                        // so the fast path in execute is never reached without an id.
                        if (validateId == null) {
                            Either.Failure(LoginResult.Error())
                        } else {
                            Either.Success(
                                AuthInitiationData(
                                    credentialValidationId = validateId,
                                    authCode = body.authorizeResponse?.code
                                )
                            )
                        }
                    }
                }
            }

            is NetworkResult.Error -> Either.Failure(LoginResult.Empty())
        }
    }

    private suspend fun validateCredentials(
        username: String,
        password: String,
        credentialValidationId: String
    ): Either<LoginResult, String> {
        // Beyond the credentials, the request is built with two false flags and a null, in that
        // order.
        val request = CredentialCheckRequest(username, password, false, false, null)

        return when (val result = repository.checkUsernameAndPassword(credentialValidationId, request)) {
            is NetworkResult.Success -> {
                // A successful call without an authorize code is treated as Error, not as success.
                val code = result.response?.authorizeResponse?.code
                if (code != null) {
                    Either.Success(code)
                } else {
                    Either.Failure(LoginResult.Error())
                }
            }

            is NetworkResult.Error -> {
                val error = result.originalException
                // Only ServerResponseError bodies are inspected; any other exception maps directly
                // to Empty.
                if (error is NetworkException.ServerResponseError) {
                    val errorBody = error.errorBody
                    // Decode the error body to check for specific Ping errors
                    val errorData = if (errorBody != null) {
                        // A body that cannot be parsed is caught and becomes null, which later
                        // maps to Empty instead of throwing.
                        try {
                            DateComparisons.createJson(false).decodeFromString<PingErrorResponse?>(
                                PingErrorResponse.serializer().nullable,
                                errorBody
                            )
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        null
                    }

                    // Only the first detail is examined, and only when the top-level code is
                    // VALIDATION_ERROR. For example, a first detail of "LOGIN_DISABLED_WARNING"
                    // gives Loading(true), while any other top-level code gives Empty.
                    val loginResult = when {
                        errorData == null -> LoginResult.Empty()

                        errorData.code == PingStatus.VALIDATION_ERROR -> {
                            when (errorData.details?.firstOrNull()?.code) {
                                "INVALID_CREDENTIALS" -> LoginResult.Loading(false)
                                "LOGIN_DISABLED_WARNING" -> LoginResult.Loading(true)
                                "LOGIN_DISABLED" -> LoginResult.Success()
                                else -> LoginResult.Empty()
                            }
                        }

                        else -> LoginResult.Empty()
                    }
                    Either.Failure(loginResult)
                } else {
                    Either.Failure(LoginResult.Empty())
                }
            }
        }
    }

    private suspend fun exchangeAuthCodeForTokens(
        code: String,
        codeVerifier: String
    ): Either<LoginResult, AuthTokens> {
        // Base64 encoding of clientId + ":"
        val basicAuthToken = "${networkConfig.clientId}:".base64Encode()

        // The verifier sent here must be the one used to derive the challenge in execute.
        val result = repository.exchangeCodeForToken(
            code = code,
            verifier = codeVerifier,
            basicAuthToken = basicAuthToken
        )

        // Transport errors map to Empty, while a successful response missing any of the four token
        // fields maps to Error.
        return when (result) {
            is NetworkResult.Success -> {
                val body = result.response
                // Only succeed if we have the full set of tokens
                safeLet(
                    body.accessToken,
                    body.refreshToken,
                    body.idToken,
                    body.expiresAt
                ) { accessToken, refreshToken, idToken, expiresAt ->
                    Either.Success(
                        AuthTokens(
                            accessToken = accessToken,
                            refreshToken = refreshToken,
                            idToken = idToken,
                            expiresAt = expiresAt
                        )
                    )
                } ?: Either.Failure(LoginResult.Error())
            }

            is NetworkResult.Error -> Either.Failure(LoginResult.Empty())
        }
    }
}
