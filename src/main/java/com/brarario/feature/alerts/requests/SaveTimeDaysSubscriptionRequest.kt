/*
 * Describes a POST to alerts-bff/subscriptions on the BASE URL type with a caller-supplied
 * non-null body; httpMethod and path are fixed at construction rather than computed.
 */
package com.brarario.feature.alerts.requests

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class SaveTimeDaysSubscriptionRequest<RequestType: Any>(override val bodyContent: RequestType): ApiRequest<RequestType>() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val path: String = "alerts-bff/subscriptions"
    override var disableAutoErrorHandling: Boolean = true
    override val urlType: UrlType
        get() = UrlType.BASE
}
