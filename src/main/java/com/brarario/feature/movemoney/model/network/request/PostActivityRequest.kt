/*
 * Builds a POST to the activity endpoint carrying an ActivityRequestBody. PutActivityRequest
 * targets the same path with the same body type and differs only in using PUT.
 */
package com.brarario.feature.movemoney.model.network.request

import app.requests.ApiRequest
import util.DateComparisons
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.movemoney.model.network.request.bodies.ActivityRequestBody
import kotlinx.serialization.json.Json

class PostActivityRequest(
    override val bodyContent: ActivityRequestBody
) : ApiRequest<ActivityRequestBody>() {

    /**
     * Every instance starts with this set to true. Because it is a var, it can be changed for a
     * single request.
     */
    override var disableAutoErrorHandling: Boolean = true

    override val customerSerializer: Json
        get() = DateComparisons.createJson(true)

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST

    override val path: String
        get() = "move-money-bff/activity"

    override val urlType: UrlType
        get() = UrlType.BASE
}
