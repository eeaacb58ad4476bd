/*
 * Describes a bodiless GET of alerts-bff/alertsUnreadCount on the BASE URL type, leaving
 * shouldAutoRetry to whatever BaseNetworkRequest defines.
 */
package com.brarario.feature.alerts.requests

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class GetUnReadAlertsRequest: BaseNetworkRequest() {
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET
    override val path: String
        get() = "alerts-bff/alertsUnreadCount"
    override var disableAutoErrorHandling: Boolean = true
    override val urlType: UrlType
        get() = UrlType.BASE
}
