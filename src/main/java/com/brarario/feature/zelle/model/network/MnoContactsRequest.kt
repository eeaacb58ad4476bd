/*
 * Describes a GET to the contacts endpoint. It has no body or parameters, and each new instance
 * starts with automatic error handling turned off.
 */
package com.brarario.feature.zelle.model.network

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class MnoContactsRequest : BaseNetworkRequest() {
    override var disableAutoErrorHandling: Boolean = true

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET

    override val path: String
        get() = "zelle-bff/contacts"

    override val urlType: UrlType
        get() = UrlType.BASE
}
