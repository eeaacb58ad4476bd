/*
 * Describes a POST to alerts-bff/alerts/takeAction on the BASE URL type; the body type is generic,
 * bounded by Any so it cannot be nullable.
 */
package com.brarario.feature.alerts.requests

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class TakeActionOnAlertRequest<RequestType: Any>(override val bodyContent: RequestType): ApiRequest<RequestType>() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val path: String = "alerts-bff/alerts/takeAction"
    override var disableAutoErrorHandling: Boolean = true
    override val urlType: UrlType
        get() = UrlType.BASE
}
