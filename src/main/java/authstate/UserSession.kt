package authstate

import auth.AuthTokens
import com.brarario.core.contract.auth.model.AccessClaims
import java.net.HttpCookie

/** A signed-in session: its tokens, the claims read from them and the sign-in server's cookie. */
data class UserSession(
    val tokens: AuthTokens,
    val claims: AccessClaims,
    val cookie: HttpCookie?,
)
