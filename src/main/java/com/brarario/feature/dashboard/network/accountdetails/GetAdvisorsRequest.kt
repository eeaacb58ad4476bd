/*
 * Describes a GET of advisor details from a fixed base-URL path with no path or query parameters
 * and automatic error handling turned off.
 */
package com.brarario.feature.dashboard.network.accountdetails

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

internal class GetAdvisorsRequest: BaseNetworkRequest() {
    override val httpMethod = HTTPMethod.GET
    override val path = "account-details-bff/advisor/details"
    override val urlType = UrlType.BASE
    override var disableAutoErrorHandling = true
}
