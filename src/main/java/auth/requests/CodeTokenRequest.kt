/*
 * POSTs the same form to the token endpoint as ClientTokenRequest, but declares no extra headers
 * and adds a client id form field.
 */
package auth.requests

import app.oauth.FormParam
import app.oauth.RequestHeader
import app.requests.FormBodyRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class CodeTokenRequest(
    code: String?,
    codeVerifier: String
) : FormBodyRequest() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val path: String = "as/token.oauth2"
    override val urlType: UrlType = UrlType.AUTH
    override val extraHeaders: List<RequestHeader> = listOf()
    override val formParams: List<FormParam> = listOf(
        FormParam.CodeFormParam(code),
        FormParam.CodeVerifierFormParam(codeVerifier),
        FormParam.GrantTypeFormParam(),
        FormParam.ClientIdFormParam()
    )
    override var disableAutoErrorHandling = true
}
