/*
 * Trades a refresh token for new tokens by POSTing a form to the token endpoint.
 */
package auth.requests

import app.oauth.FormParam
import app.requests.FormBodyRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class RefreshTokenRequest(refreshToken: String) : FormBodyRequest() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val path: String = "as/token.oauth2"
    override val urlType: UrlType = UrlType.AUTH
    override val formParams: List<FormParam> = listOf(
        FormParam.GrantTypeFormParam("refresh_token"),
        FormParam.CustomFormParam("refresh_token", refreshToken)
    )
    override var disableAutoErrorHandling = true

}
