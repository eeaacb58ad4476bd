package authstate

import com.brarario.core.authnetwork.auth2.model.LoginMethod
import com.brarario.core.authnetwork.auth2.model.LoginStatus

/**
 * The sign-in state that FTBAuth publishes: the saved or signed-in user ID, where signing in or
 * out stands, how the user signed in and, while signed in, the session.
 */
data class AuthState(
    val username: String? = null,
    val status: LoginStatus = LoginStatus.LOGGED_OUT,
    val method: LoginMethod? = null,
    val session: UserSession? = null,
)
