/*
 * Describes a PUT to alerts-bff/pdSubscriptions on the BASE URL type with a caller-supplied
 * non-null body; it shares its path with ContactMethodsRequest, which uses POST instead.
 */
package com.brarario.feature.alerts.requests

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class PaymentDueRequest<RequestType: Any>(override val bodyContent: RequestType): ApiRequest<RequestType>() {
    override val httpMethod: HTTPMethod = HTTPMethod.PUT
    override val path: String = "alerts-bff/pdSubscriptions"
    override var disableAutoErrorHandling: Boolean = true
    override val urlType: UrlType
        get() = UrlType.BASE
}
