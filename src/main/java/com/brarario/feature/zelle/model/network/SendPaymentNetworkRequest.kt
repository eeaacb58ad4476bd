/*
 * POSTs a Payment body to the plain payment path on the base URL, with the same body type and
 * createJson(true) serializer as RequestPaymentNetworkRequest.
 */
package com.brarario.feature.zelle.model.network

import app.requests.ApiRequest
import util.DateComparisons
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.zelle.model.Payment
import kotlinx.serialization.json.Json

/**
 * Send a transaction to a zelle user
 */
data class SendPaymentNetworkRequest(override val bodyContent: Payment) : ApiRequest<Payment>() {

    override val path: String
        get() = "zelle-bff/payment"

    /**
     * This var sits outside the primary constructor, so the data class's equals, hashCode and copy
     * ignore it and compare only bodyContent.
     */
    override var disableAutoErrorHandling: Boolean = true

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST

    override val urlType: UrlType
        get() = UrlType.BASE

    override val customerSerializer: Json
        get() = DateComparisons.createJson(true)

}
