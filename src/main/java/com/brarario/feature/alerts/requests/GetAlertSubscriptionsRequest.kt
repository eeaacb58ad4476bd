/*
 * Describes a bodiless GET of alerts-bff/subscriptions on the BASE URL type; unlike the other GET
 * requests here, it overrides shouldAutoRetry and sets it to true.
 */
package com.brarario.feature.alerts.requests

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class GetAlertSubscriptionsRequest:BaseNetworkRequest(){
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET
    override val path: String
        get() = "alerts-bff/subscriptions"
    override val urlType: UrlType
        get() = UrlType.BASE
    override val shouldAutoRetry: Boolean
        get() = true
    override var disableAutoErrorHandling: Boolean = true
}
