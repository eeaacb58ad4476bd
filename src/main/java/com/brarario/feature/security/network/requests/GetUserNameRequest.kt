/*
 * Describes a GET of security-bff/username on the base URL.
 */
package com.brarario.feature.security.network.requests

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

internal class GetUserNameRequest : BaseNetworkRequest() {
    /**
     * Among these requests, only this one leaves automatic error handling on, so its failures go
     * through the shared handling.
     */
    override var disableAutoErrorHandling: Boolean = false
    override val httpMethod: HTTPMethod = HTTPMethod.GET
    override val path: String = "security-bff/username"
    override val urlType: UrlType = UrlType.BASE
}
