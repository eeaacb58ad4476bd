/*
 * Adapts an SsoEndpoint into a network request, taking its method, path, URL type and query items
 * from the endpoint and following redirects.
 */
package network.sso

import app.oauth.QueryParam
import app.oauth.RequestHeader
import app.requests.BaseNetworkRequest
import com.brarario.core.authnetwork.sso.SsoEndpoint
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

internal class SsoNetworkRequest(ssoConnectionType: SsoEndpoint, riskAuthorization: String?): BaseNetworkRequest() {

    override val httpMethod: HTTPMethod = ssoConnectionType.method
    override val path: String = ssoConnectionType.path
    override val urlType: UrlType = ssoConnectionType.url
    override val shouldFollowRedirects: Boolean = true
    /**
     * The risk authorization header is sent only when a value is given; null sends no extra
     * headers.
     */
    override val extraHeaders: List<RequestHeader> = if (riskAuthorization != null) listOf(
        RequestHeader.CustomHeader("X-Risk-Authorization", riskAuthorization)
    ) else emptyList()
    override val urlQueryItems: List<QueryParam> = ssoConnectionType.headers
}
