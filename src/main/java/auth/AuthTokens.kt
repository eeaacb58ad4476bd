package auth

import java.util.Date

/**
 * The tokens of a signed-in session. [expiresAt] is the access token's lifetime in seconds, as the
 * token endpoint gives it; [expiry] is the time it runs out, counted from when these tokens were
 * received.
 */
data class AuthTokens(
    val accessToken: String,
    val refreshToken: String,
    val idToken: String?,
    val expiresAt: Long?
) {
    val expiry: Date = Date(System.currentTimeMillis() + (expiresAt ?: 0L) * 1000L)

    /** The ID token, which carries the user's claims. */
    val claimsToken: String?
        get() = idToken

    /** The session's bearer token, as logout sends it. */
    val sessionId: String
        get() = accessToken
}
