/*
 * Describes a GET of the terms-and-conditions path on the base URL, with no request body, and it
 * keeps the base class's default for disableAutoErrorHandling.
 */
package com.brarario.feature.zelle.model.network

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class TermsAndConditionsNetworkRequest : BaseNetworkRequest() {

    override val path: String
        get() = "zelle-bff/terms-and-conditions"

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET

    override val urlType: UrlType
        get() = UrlType.BASE

}
