/*
 * Describes the alerts call as a GET to alerts-bff/alerts on the base URL, with automatic error
 * handling turned off.
 */
package com.brarario.feature.dashboard.network.alert

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import app.requests.BaseNetworkRequest

class GetAlertsRequest : BaseNetworkRequest() {

    override val httpMethod = HTTPMethod.GET

    override val path = "alerts-bff/alerts"

    override var disableAutoErrorHandling = true

    override val urlType: UrlType
        get() = UrlType.BASE
}
