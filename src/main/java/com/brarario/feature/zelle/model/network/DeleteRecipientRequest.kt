/*
 * Describes a DELETE that removes the managed recipient identified by token, with automatic error
 * handling turned off.
 */
package com.brarario.feature.zelle.model.network

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class DeleteRecipientRequest(val token: String): BaseNetworkRequest() {
    override val urlType: UrlType = UrlType.BASE
    override val httpMethod: HTTPMethod = HTTPMethod.DELETE
    /**
     * This is stored once at construction. Because token is a val, the path and token always stay
     * in step.
     */
    override val path: String = "zelle-bff/managed-recipient/token/" + token
    override var disableAutoErrorHandling: Boolean = true
}
