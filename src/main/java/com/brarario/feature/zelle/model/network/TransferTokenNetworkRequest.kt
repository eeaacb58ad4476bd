/*
 * Describes a POST to zelle-bff/token/transfer on the BASE URL type. It has no bodyContent of its
 * own, so the body comes from BaseRequestDefaultBody.
 */
package com.brarario.feature.zelle.model.network

import app.requests.BaseRequestDefaultBody

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

internal class TransferTokenNetworkRequest : BaseRequestDefaultBody() {
    override val httpMethod: HTTPMethod
        get() {
            return HTTPMethod.POST
        }

    override val urlType: UrlType
        get() {
            return UrlType.BASE
        }

    override val path: String
        get() {
            return "zelle-bff/token/transfer"
        }

    /**
     * Set to true here. ValidateRecipientNetworkRequest and ZRCNetworkRequest do not override it
     * and keep the base value.
     */
    override var disableAutoErrorHandling: Boolean = true
}
