/*
 * Describes a POST to the revocation path on the base URL. The only parameter set here is a path
 * parameter named publicKeyId that holds the given key id.
 */
package auth.requests

import app.oauth.PathParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class RevokeTokenRequest(
    publicKeyId: String,
): BaseNetworkRequest() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val path: String = "as/revoke_token.oauth2"
    override val urlType: UrlType = UrlType.BASE
    override val urlPathItems: List<PathParam> = listOf(
        PathParam.CustomPathParam("publicKeyId", publicKeyId)
    )
    override var disableAutoErrorHandling = true
}
