/*
 * Builds a PUT to the activity endpoint with an ActivityRequestBody. It matches
 * PostActivityRequest in path, body type and serializer, so the HTTP method alone tells the two
 * calls apart.
 */
package com.brarario.feature.movemoney.model.network.request

import app.requests.ApiRequest
import util.DateComparisons
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.movemoney.model.network.request.bodies.ActivityRequestBody
import kotlinx.serialization.json.Json

class PutActivityRequest(
    override val bodyContent: ActivityRequestBody
) : ApiRequest<ActivityRequestBody>() {

    override var disableAutoErrorHandling: Boolean = true

    override val customerSerializer: Json
        get() = DateComparisons.createJson(true)

    /**
     * Changing this to POST would make the request identical to PostActivityRequest.
     */
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.PUT

    override val path: String
        get() = "move-money-bff/activity"

    override val urlType: UrlType
        get() = UrlType.BASE
}
