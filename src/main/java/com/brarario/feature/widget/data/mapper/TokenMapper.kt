package com.brarario.feature.widget.data.mapper

import app.model.AuthTokenSetEntity
import com.brarario.core.contract.auth.model.TokenExchangeResponse
import java.util.concurrent.TimeUnit

class TokenMapper {

    fun map(
        tokens: TokenExchangeResponse,
        tokenSetName: String
    ): AuthTokenSetEntity? {
        // Returns null if either token or the lifetime is null, so no partial token set is built.
        return AuthTokenSetEntity(
            name = tokenSetName,
            accessToken = tokens.accessToken ?: return null,
            refreshToken = tokens.refreshToken ?: return null,
            // expires_in is the lifetime in seconds; the entity keeps the moment it ends.
            expiresAt = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(tokens.expiresAt ?: return null)
        )
    }
}
