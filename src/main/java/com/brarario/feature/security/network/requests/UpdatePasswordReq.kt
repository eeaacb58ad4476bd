/*
 * POSTs a body supplied by the caller to security-bff/password. The type parameter accepts any
 * non-null body type.
 */
package com.brarario.feature.security.network.requests

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

internal class UpdatePasswordReq<RequestType: Any>(
    override val bodyContent: RequestType,
): ApiRequest<RequestType>() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val path: String = "security-bff/password"
    override var disableAutoErrorHandling = true
    /**
     * A getter that returns BASE on each read, which matches the stored values on the other
     * requests.
     */
    override val urlType: UrlType
        get() = UrlType.BASE
}
