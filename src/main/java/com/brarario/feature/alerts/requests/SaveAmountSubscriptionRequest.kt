/*
 * Describes a POST to alerts-bff/subscriptions on the BASE URL type with a caller-supplied
 * non-null body, the same method and path as the other Save subscription requests here.
 */
package com.brarario.feature.alerts.requests

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class SaveAmountSubscriptionRequest<RequestType: Any>(override val bodyContent: RequestType): ApiRequest<RequestType>() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val path: String = "alerts-bff/subscriptions"
    override var disableAutoErrorHandling: Boolean = true
    override val urlType: UrlType
        get() = UrlType.BASE
}
