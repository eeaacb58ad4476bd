/*
 * Describes a PUT that updates the pending payment whose id is appended to the path. It sends a
 * PendedPaymentUpdate with ApiRequest's own serializer and turns automatic error handling off.
 */
package com.brarario.feature.zelle.model.network

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.zelle.model.PendedPaymentUpdate

/**
 * Unlike the other body-carrying requests here, this constructor takes the id before the body, so
 * positional callers must keep that order.
 */
class PendedPaymentNetworkRequest(
    val pendedPaymentId: String,
    override val bodyContent: PendedPaymentUpdate
) : ApiRequest<PendedPaymentUpdate>() {
    override var disableAutoErrorHandling: Boolean = true
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.PUT

    override val path: String
        get() = "zelle-bff/pending-payment/" + pendedPaymentId

    override val urlType: UrlType
        get() = UrlType.BASE
}
