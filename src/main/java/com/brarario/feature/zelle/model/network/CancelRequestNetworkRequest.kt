/*
 * Describes a PUT that cancels a payment request. It sends a RequestAmount body serialized with
 * createJson(true) to a path ending in paymentRequestId, and it turns automatic error handling
 * off.
 */
package com.brarario.feature.zelle.model.network

import app.requests.ApiRequest
import util.DateComparisons
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.zelle.model.RequestAmount
import kotlinx.serialization.json.Json

class CancelRequestNetworkRequest(
    override val bodyContent: RequestAmount,
    val paymentRequestId: String
) : ApiRequest<RequestAmount>() {
    override val customerSerializer: Json
        get() = DateComparisons.createJson(true)

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.PUT

    /**
     * The id is appended exactly as given, with no encoding here. For example, the id "abc" gives
     * a path ending in "cancel/abc".
     */
    override val path: String
        get() = "zelle-bff/payment/request/cancel/" + paymentRequestId

    override val urlType: UrlType
        get() = UrlType.BASE

    override var disableAutoErrorHandling: Boolean = true
}
