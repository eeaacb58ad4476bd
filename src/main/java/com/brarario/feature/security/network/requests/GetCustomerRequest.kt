/*
 * Describes a GET of profile-bff/customer on the base URL.
 */
package com.brarario.feature.security.network.requests

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

internal class GetCustomerRequest : BaseNetworkRequest() {
    override val httpMethod: HTTPMethod = HTTPMethod.GET
    override val path: String = "profile-bff/customer"
    override val urlType: UrlType = UrlType.BASE
    /**
     * True, as on most requests here, so the caller of this GET handles errors itself.
     */
    override var disableAutoErrorHandling: Boolean = true
}
