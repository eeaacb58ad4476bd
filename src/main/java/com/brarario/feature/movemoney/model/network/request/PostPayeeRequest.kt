/*
 * Builds a POST that adds a bill-pay payee from a PostPayeeRequestBody. Editing an existing payee
 * goes through PutPayeeRequest, which sends a Payee instead.
 */
package com.brarario.feature.movemoney.model.network.request

import app.requests.ApiRequest
import util.DateComparisons
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.movemoney.model.network.request.bodies.PostPayeeRequestBody
import kotlinx.serialization.json.Json

class PostPayeeRequest(
    override val bodyContent: PostPayeeRequestBody
) : ApiRequest<PostPayeeRequestBody>() {

    /**
     * This starts as true. Since it is a var, a caller may change it before the request is sent.
     */
    override var disableAutoErrorHandling: Boolean = true

    override val customerSerializer: Json
        get() = DateComparisons.createJson(true)

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST

    override val path: String
        get() = "move-money-bff/billpay/addpayee"

    override val urlType: UrlType
        get() = UrlType.BASE
}
