/*
 * POSTs a Payment body to the payment request path on the base URL, with automatic error handling
 * disabled and encoding done by the Json from createJson(true).
 */
package com.brarario.feature.zelle.model.network

import app.requests.ApiRequest
import util.DateComparisons
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.zelle.model.Payment
import kotlinx.serialization.json.Json

/**
 * Request a transaction from a zelle user
 */
class RequestPaymentNetworkRequest(override val bodyContent: Payment) : ApiRequest<Payment>() {

    override val path: String
        get() = "zelle-bff/payment/request"

    override var disableAutoErrorHandling: Boolean = true

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST

    override val urlType: UrlType
        get() = UrlType.BASE

    /**
     * Passes true, as SendPaymentNetworkRequest does, and builds a new Json on every access
     * because the getter has no backing field.
     */
    override val customerSerializer: Json
        get() = DateComparisons.createJson(true)

}
