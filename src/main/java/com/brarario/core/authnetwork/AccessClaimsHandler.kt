package com.brarario.core.authnetwork

import com.brarario.core.contract.auth.model.AccessClaims
import com.brarario.core.contract.auth.model.TokenExchangeResponse

/**
 * Builds [AccessClaims] from a [TokenExchangeResponse] and updates the auth repository's
 * allowed segments from the claims' customer segments. Returns null when there is no response.
 */
internal class AccessClaimsHandler(private val model: AuthenticationViewModel) :
    (TokenExchangeResponse?) -> AccessClaims? {
    override fun invoke(response: TokenExchangeResponse?): AccessClaims? {
        // A null response returns null at once, so the repository's allowed segments stay
        // unchanged.
        val jwt = response ?: return null
        // Missing tokens become empty strings, so claims are always built once a response exists.
        val claims = AccessClaims(jwt.accessToken.orEmpty(), jwt.idToken.orEmpty())
        model.authRepository.setPrivateBankCustomer(
            claims.customerSegment in arrayOf("MIRADOR", "PRIVATE_BANK"),
        )
        return claims
    }
}
