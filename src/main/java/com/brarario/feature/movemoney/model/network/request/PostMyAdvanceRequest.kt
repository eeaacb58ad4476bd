/*
 * Builds a POST to the myadvance endpoint with a MyAdvanceRequestBody. It uses the same serializer
 * setup, error-handling flag and base URL type as the other requests with bodies in this package.
 */
package com.brarario.feature.movemoney.model.network.request

import app.requests.ApiRequest
import util.DateComparisons
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.movemoney.model.network.request.bodies.MyAdvanceRequestBody
import kotlinx.serialization.json.Json

class PostMyAdvanceRequest(
    override val bodyContent: MyAdvanceRequestBody
) : ApiRequest<MyAdvanceRequestBody>() {

    override var disableAutoErrorHandling: Boolean = true

    /**
     * Because this is a getter, each read calls createJson again instead of reusing one instance.
     */
    override val customerSerializer: Json
        get() = DateComparisons.createJson(true)

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST

    override val path: String
        get() = "move-money-bff/myadvance"

    override val urlType: UrlType
        get() = UrlType.BASE
}
