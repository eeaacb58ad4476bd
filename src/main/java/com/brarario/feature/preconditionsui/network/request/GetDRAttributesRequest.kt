/*
 * Describes a fixed GET of the preconditions attributes path under security-support-bff,
 * overriding only the method, URL type and path.
 */
package com.brarario.feature.preconditionsui.network.request

import app.requests.BaseNetworkRequest

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class GetDRAttributesRequest : BaseNetworkRequest() {
    override val httpMethod: HTTPMethod = HTTPMethod.GET
    override val urlType: UrlType = UrlType.BASE
    override val path: String = "/security-support-bff/preconditions/attributes"
}
