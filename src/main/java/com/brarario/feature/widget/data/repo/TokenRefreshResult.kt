/*
 * Module-internal sealed outcome of a token refresh: success holds the new token set, a failure
 * wraps an exception, and two singleton cases carry no data.
 */
package com.brarario.feature.widget.data.repo

import app.model.AuthTokenSetEntity

internal sealed class TokenRefreshResult {

    data class Success(val newTokenSet: AuthTokenSetEntity) : TokenRefreshResult()

    data class OtherFailure(val exception: Exception) : TokenRefreshResult()

    object RefreshTokenExpired : TokenRefreshResult()

    object Precondition : TokenRefreshResult()
}
