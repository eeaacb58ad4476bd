/*
 * Exchanges an authorization code and its PKCE code verifier for tokens by POSTing a form to the
 * token endpoint.
 */
package auth.requests

import app.oauth.FormParam
import app.oauth.RequestHeader
import app.requests.FormBodyRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class ClientTokenRequest(
    code: String,
    codeVerifier: String,
    clientId: String
) : FormBodyRequest() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val path: String = "as/token.oauth2"
    override val urlType: UrlType = UrlType.AUTH
    /**
     * The client is identified by a Basic authorization header built from clientId, while
     * CodeTokenRequest sends the client id as a form field instead.
     */
    override val extraHeaders: List<RequestHeader> = listOf(RequestHeader.AuthorizationBasicHeader(clientId))
    override val formParams: List<FormParam> = listOf(
        FormParam.CodeFormParam(code),
        FormParam.CodeVerifierFormParam(codeVerifier),
        FormParam.GrantTypeFormParam()
    )
    override var disableAutoErrorHandling = true
}
