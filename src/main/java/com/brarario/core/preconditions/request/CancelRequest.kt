/*
 * Builds a DELETE request to the precondition cancel path on the base URL, sending the given
 * precondition type as the preconditionType query parameter.
 */
package com.brarario.core.preconditions.request

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class CancelRequest(
    private val preconditionType: String
): BaseNetworkRequest() {

    override val path: String
        get() = "/poe-service-bff/precondition/cancel"
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.DELETE
    /**
     * Set to true, which opts this request out of the request layer's automatic error handling, so
     * callers see failures themselves.
     */
    override var disableAutoErrorHandling = true
    override val urlType: UrlType = UrlType.BASE
    override val urlQueryItems: List<QueryParam>
        get() = listOf(QueryParam.CustomQueryParam(key = "preconditionType", value = preconditionType))
}
