package ssoauth

import kotlinx.serialization.Serializable

/**
 * The single sign-on server's answer to a signed-in request for a partner hand-off: the risk
 * authorization that the follow-up SSO request sends as X-Risk-Authorization.
 */
@Serializable
data class SsoAuthResponse(val queryItems: String? = null)
