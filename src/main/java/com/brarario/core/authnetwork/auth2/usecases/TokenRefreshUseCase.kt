/*
 * Refreshes auth tokens by sending the current refresh token through the repository, then maps the
 * network result to either new tokens or a RefreshOutcome. Errors are classified from the HTTP
 * code and a parsed OAuth error body. A success keeps the old refresh and id tokens and takes only
 * the new access token and expiry.
 */
package com.brarario.core.authnetwork.auth2.usecases

import auth.AuthTokens
import com.brarario.core.authnetwork.AuthNetworkRepository
import com.brarario.core.contract.auth.model.OAuthErrorResponse
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.contract.util.Either
import kotlinx.serialization.builtins.nullable
import util.DateComparisons

class TokenRefreshUseCase(
    private val repository: AuthNetworkRepository,
) {
    suspend fun execute(tokens: AuthTokens): Either<RefreshOutcome, AuthTokens> =
        when (val result = repository.refreshToken(tokens.refreshToken)) {
            is NetworkResult.Error -> {
                // An error body that cannot be parsed is treated as absent
                val errorBody = result.originalException.errorBody?.let { errorBody ->
                    try {
                        // The nullable serializer lets a JSON null body decode to null instead of
                        // throwing.
                        DateComparisons.createJson(false)
                            .decodeFromString(
                                OAuthErrorResponse.serializer().nullable,
                                errorBody
                            )
                    } catch (_: Exception) {
                        null
                    }
                }
                // A 401 or an invalid_grant error means the refresh token is no longer accepted
                if (result.httpCode == 401 || errorBody?.error == "invalid_grant") {
                    Either.Failure(RefreshOutcome.InvalidCredentials())
                } else {
                    // Any other error, such as a 500 with no body or a 400 with a different error
                    // code, is reported as retryable.
                    Either.Failure(RefreshOutcome.RetryableFailure())
                }
            }
            is NetworkResult.Success -> {
                val tokenResponse = result.response
                // A success without an access token returns from execute early as
                // MissingAccessToken.
                val accessToken = tokenResponse.accessToken
                    ?: return Either.Failure(RefreshOutcome.MissingAccessToken())
                // The response supplies no replacement refresh or id token here, so the caller's
                // existing ones are carried over unchanged.
                Either.Success(
                    AuthTokens(
                        accessToken = accessToken,
                        refreshToken = tokens.refreshToken,
                        idToken = tokens.idToken,
                        expiresAt = tokenResponse.expiresAt
                    )
                )
            }
        }

    sealed class RefreshOutcome {
        class MissingAccessToken : RefreshOutcome()

        class RetryableFailure : RefreshOutcome()

        class InvalidCredentials : RefreshOutcome()
    }
}
