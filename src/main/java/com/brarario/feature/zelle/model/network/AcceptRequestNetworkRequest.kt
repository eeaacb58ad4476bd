/*
 * Describes a PUT to the payment-request accept endpoint. It carries an AcceptRequest as its body
 * and serializes it with the Json returned by DateComparisons.createJson(false).
 */
package com.brarario.feature.zelle.model.network

import app.requests.ApiRequest
import util.DateComparisons
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.zelle.model.AcceptRequest
import kotlinx.serialization.json.Json

class AcceptRequestNetworkRequest(
    override val bodyContent: AcceptRequest
) : ApiRequest<AcceptRequest>() {
    /**
     * This is a getter, so each read calls createJson again instead of reusing one stored Json.
     */
    override val customerSerializer: Json
        get() = DateComparisons.createJson(false)

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.PUT

    override val path: String
        get() = "zelle-bff/payment/request/accept"

    override val urlType: UrlType
        get() = UrlType.BASE
}
