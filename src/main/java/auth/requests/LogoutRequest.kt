/*
 * Sends a DELETE to the logout endpoint on the base URL, authorized by the given token in a Bearer
 * header. Unlike most requests here, it enables automatic retry.
 */
package auth.requests

import app.oauth.RequestHeader
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class LogoutRequest(token: String): BaseNetworkRequest() {
    override val httpMethod: HTTPMethod = HTTPMethod.DELETE
    override val path: String = "sso-bff/auth/logout"
    override val urlType: UrlType = UrlType.BASE
    override val extraHeaders: List<RequestHeader> = listOf(RequestHeader.AuthorizationBearerHeader(token))
    override var disableAutoErrorHandling = true
    override val shouldAutoRetry: Boolean = true
}
