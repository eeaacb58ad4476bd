package app.requests

import app.oauth.PathParam
import app.oauth.QueryParam
import app.oauth.RequestHeader
import com.brarario.core.network.extensions.appendQueryParams
import com.brarario.core.network.extensions.fillPathParams
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.core.network.providers.NetworkClientProvider

/**
 * One call to a bank server: its verb, its path on the host that [urlType] names, its headers and
 * parameters, and the switches that [RequestConfig] reads. The base classes in this package
 * (BaseNetworkRequest, BaseRequestDefaultBody, BaseRequestNoOverride, FormBodyRequest, ApiRequest)
 * give the defaults; a request overrides what it needs.
 */
interface NetworkRequest {
    val httpMethod: HTTPMethod
    val path: String
    val urlType: UrlType
    val extraHeaders: List<RequestHeader>
    val urlPathItems: List<PathParam>
    val urlQueryItems: List<QueryParam>
    val overrideDefaultHeaders: Boolean
    val overridingUrl: String?
    val overrideUrlIsFullyQualified: Boolean
    val overrideAllDefaultInterceptors: Boolean
    val shouldFollowRedirects: Boolean
    val shouldAutoRetry: Boolean
    var disableAutoErrorHandling: Boolean

    /**
     * The host of [urlType] from the network config that NetworkClientProvider holds; OVERRIDE
     * takes [overridingUrl]. Throws before setupNetwork has stored a config.
     */
    val baseRequestUrl: String
        get() {
            val config = NetworkClientProvider.networkConfig
                ?: throw RuntimeException("No valid network config found")
            return when (urlType) {
                UrlType.BASE -> config.baseUrl
                UrlType.AUTH -> config.ftbServiceIssuer
                UrlType.SSO -> config.ssoUrl
                UrlType.OVERRIDE -> overridingUrl.orEmpty()
            }
        }

    /**
     * [baseRequestUrl]/[path] with the path params filled in and the query params appended; a
     * fully qualified [overridingUrl] is taken as it is (query params still appended).
     */
    val url: String
        get() {
            val override = overridingUrl
            val destination = if (overrideUrlIsFullyQualified && override != null) {
                override
            } else {
                baseRequestUrl.trimEnd('/') + "/" + fillPathParams(path, urlPathItems)
            }
            return appendQueryParams(destination, urlQueryItems)
        }
}
