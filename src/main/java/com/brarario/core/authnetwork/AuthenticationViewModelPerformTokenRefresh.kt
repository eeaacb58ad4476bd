/*
 * Trades a refresh token for a new access token and updates the view model's state. On success the
 * stored token is updated and the error event is cleared. On error, logout may follow, and a token
 * refresh error is always posted.
 */
package com.brarario.core.authnetwork

import event.Event
import com.brarario.core.contract.auth.Authentication
import com.brarario.core.contract.auth.model.AuthError
import com.brarario.core.contract.auth.model.OAuthErrorResponse
import com.brarario.core.contract.network.model.NetworkResult
import util.DateComparisons
import java.net.HttpURLConnection
import kotlinx.serialization.builtins.nullable

internal suspend fun AuthenticationViewModel.performTokenRefresh(refreshToken: String) {
    val refreshResult = authRepository.refreshToken(refreshToken)

    @Suppress("TooGenericExceptionCaught")
    if (refreshResult is NetworkResult.Success) {
        val result = refreshResult.response
        // With no stored token exchange the response is used whole. Otherwise only the access
        // token and expiry are replaced, and the refresh token and other fields are kept.
        val updatedToken = tokenExchange.value?.copy(accessToken = result.accessToken, expiresAt = result.expiresAt) ?: result

        authErrorEvent.value = null
        tokenExchange.value = updatedToken
        flagEvent.value = Event(false)
    } else if (refreshResult is NetworkResult.Error) {
        // A missing or unparseable error body gives null, so only the HTTP code decides.
        val errorBody = refreshResult.originalException.errorBody?.let { errorJson ->
            try {
                DateComparisons.createJson(false).decodeFromString(
                    OAuthErrorResponse.serializer().nullable,
                    errorJson
                )
            } catch (e: Exception) {
                null
            }
        }

        // For example, a 400 whose body has error "invalid_grant" also logs out, as does any 401.
        if (refreshResult.httpCode == HttpURLConnection.HTTP_UNAUTHORIZED ||
            (errorBody?.error == "invalid_grant")
        ) {
            logoutWithReason(Authentication.LoginStatus.UNAUTHORIZED)
        }
        // This is posted on every error, after any logout.
        authErrorEvent.value = Event(AuthError.TokenRefresh)
    }
}
