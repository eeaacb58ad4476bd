/*
 * Describes a GET to the contact-method learn-more endpoint. It has no constructor parameters,
 * body or error-handling override, so BaseNetworkRequest defaults cover everything else.
 */
package com.brarario.feature.zelle.model.network

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class ContactMethodNetworkRequest : BaseNetworkRequest() {
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET

    override val path: String
        get() = "zelle-bff/contact-method-learn-more"

    override val urlType: UrlType
        get() = UrlType.BASE
}
