/*
 * Describes a PUT that cancels the payment whose id is appended to the cancel path. The body comes
 * from BaseRequestDefaultBody, and automatic error handling is turned off.
 */
package com.brarario.feature.zelle.model.network

import app.requests.BaseRequestDefaultBody
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class CancelPaymentNetworkRequest(val paymentId: String) : BaseRequestDefaultBody() {
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.PUT

    override val path: String
        get() = "zelle-bff/payment/cancel/" + paymentId

    override val urlType: UrlType
        get() = UrlType.BASE

    override var disableAutoErrorHandling: Boolean = true
}
