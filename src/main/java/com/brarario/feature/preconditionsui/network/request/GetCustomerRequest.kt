/*
 * Describes a GET of the customer profile path; it takes no arguments and overrides only the
 * method, URL type and path.
 */
package com.brarario.feature.preconditionsui.network.request

import app.requests.BaseNetworkRequest

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class GetCustomerRequest : BaseNetworkRequest() {
    override val httpMethod: HTTPMethod = HTTPMethod.GET
    override val urlType: UrlType = UrlType.BASE
    override val path: String = "profile-bff/customer"
}
