/*
 * Describes a bodiless GET of sso-bff/sso; it is the one request among these that targets the SSO
 * URL type rather than BASE.
 */
package com.brarario.feature.alerts.requests

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class SSOCookieForWebViewRequest: BaseNetworkRequest() {
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET
    override val path: String
        get() = "sso-bff/sso"
    override var disableAutoErrorHandling: Boolean = true
    override val urlType: UrlType
        get() = UrlType.SSO
}
