/*
 * POSTs a body supplied by the caller to security-bff/username. This is the same path that
 * GetUserNameRequest reads with GET.
 */
package com.brarario.feature.security.network.requests

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

internal class UpdateUserNameRequest<RequestType: Any>(
    override val bodyContent: RequestType
) : ApiRequest<RequestType>() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val path: String = "security-bff/username"
    override var disableAutoErrorHandling: Boolean = true
    override val urlType: UrlType
        get() = UrlType.BASE
}
