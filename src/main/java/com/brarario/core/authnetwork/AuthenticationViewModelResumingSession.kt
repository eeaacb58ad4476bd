package com.brarario.core.authnetwork

/**
 * Refreshes the token with the given refresh token.
 */
suspend fun AuthenticationViewModel.resumingSession(refreshToken: String) {
    // This takes the same path as any refresh, so an unauthorized result logs out.
    performTokenRefresh(refreshToken = refreshToken)
}
