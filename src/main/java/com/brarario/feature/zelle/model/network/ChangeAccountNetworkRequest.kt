/*
 * Describes a PUT to the payment profile endpoint that sends a ChangeAccount body and turns
 * automatic error handling off. It overrides no customerSerializer, so whatever ApiRequest
 * supplies is used.
 */
package com.brarario.feature.zelle.model.network

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.zelle.model.ChangeAccount

class ChangeAccountNetworkRequest(
    override val bodyContent: ChangeAccount
) : ApiRequest<ChangeAccount>() {
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.PUT

    override val path: String
        get() = "zelle-bff/payment/profile"

    override val urlType: UrlType
        get() = UrlType.BASE

    override var disableAutoErrorHandling: Boolean = true
}
