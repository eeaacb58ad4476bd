package com.brarario.feature.widget.data.mapper

import app.model.AuthTokenSetEntity
import com.brarario.core.contract.auth.model.TokenExchangeResponse

class TokenMapper {

    fun map(
        tokens: TokenExchangeResponse,
        tokenSetName: String
    ): AuthTokenSetEntity? {
        // Returns null if either token is null, so no partial token set is built.
        return AuthTokenSetEntity(
            name = tokenSetName,
            accessToken = tokens.accessToken ?: return null,
            refreshToken = tokens.refreshToken ?: return null,
            expiresAt = tokens.expiresAt.time
        )
    }
}
