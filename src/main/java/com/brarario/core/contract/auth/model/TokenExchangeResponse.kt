package com.brarario.core.contract.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The token endpoint's answer (as/token.oauth2): the tokens and the access token's lifetime in
 * seconds (expires_in).
 */
@Serializable
data class TokenExchangeResponse(
    @SerialName("access_token") val accessToken: String? = null,
    @SerialName("refresh_token") val refreshToken: String? = null,
    @SerialName("expires_in") val expiresAt: Long? = null,
    @SerialName("id_token") val idToken: String? = null,
    @SerialName("token_type") val tokenType: String? = null
)
