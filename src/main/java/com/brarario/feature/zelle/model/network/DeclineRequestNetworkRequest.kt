/*
 * Describes a PUT that declines a payment request. It sends a RequestAmount body with the Json
 * from createJson(false) to a path ending in the request id, and it turns automatic error handling
 * off.
 */
package com.brarario.feature.zelle.model.network

import app.requests.ApiRequest
import util.DateComparisons
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.zelle.model.RequestAmount
import kotlinx.serialization.json.Json

class DeclineRequestNetworkRequest(
    override val bodyContent: RequestAmount,
    var paymentRequestId: String
) : ApiRequest<RequestAmount>() {
    override var disableAutoErrorHandling: Boolean = true

    override val customerSerializer: Json
        get() = DateComparisons.createJson(false)

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.PUT

    /**
     * This is read through a getter, so assigning a new paymentRequestId after construction
     * retargets this same instance.
     */
    override val path: String
        get() = "zelle-bff/payment/request/decline/" + paymentRequestId

    override val urlType: UrlType
        get() = UrlType.BASE
}
