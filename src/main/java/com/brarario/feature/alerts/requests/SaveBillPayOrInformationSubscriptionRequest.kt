/*
 * Posts a caller-supplied non-null body to alerts-bff/subscriptions on the BASE URL type; the body
 * type is left generic, so one class serves any payload shape the caller chooses.
 */
package com.brarario.feature.alerts.requests

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class SaveBillPayOrInformationSubscriptionRequest<RequestType: Any>(override val bodyContent: RequestType): ApiRequest<RequestType>() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val path: String = "alerts-bff/subscriptions"
    override var disableAutoErrorHandling: Boolean = true
    override val urlType: UrlType
        get() = UrlType.BASE
}
