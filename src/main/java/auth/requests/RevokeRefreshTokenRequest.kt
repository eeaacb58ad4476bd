/*
 * Builds the form POST to the token revocation endpoint on the auth URL and enables automatic
 * retry.
 */
package auth.requests

import app.oauth.FormParam
import app.requests.FormBodyRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

// Revokes the refresh token at the authorization server.
class RevokeRefreshTokenRequest(
    clientId: String,
    token: String
) : FormBodyRequest() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val path: String = "as/revoke_token.oauth2"
    override val urlType: UrlType = UrlType.AUTH
    /**
     * The client id, the token and a token_type_hint of refresh_token all travel as form fields.
     * The hint tells the server which kind of token it is being asked to revoke.
     */
    override val formParams: List<FormParam> = listOf(
        FormParam.CustomFormParam("client_id", clientId),
        FormParam.CustomFormParam("token", token),
        FormParam.CustomFormParam("token_type_hint", "refresh_token")
    )
    override val shouldAutoRetry: Boolean = true
    override var disableAutoErrorHandling = true
}
