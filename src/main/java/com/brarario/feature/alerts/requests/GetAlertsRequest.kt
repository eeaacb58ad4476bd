/*
 * Describes a bodiless GET of alerts-bff/alerts on the BASE URL type; disableAutoErrorHandling is
 * a var set to true, so a caller may change it per instance.
 */
package com.brarario.feature.alerts.requests

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class GetAlertsRequest: BaseNetworkRequest() {
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET
    override val path: String
        get() = "alerts-bff/alerts"
    override var disableAutoErrorHandling: Boolean = true
    override val urlType: UrlType
        get() = UrlType.BASE
}
