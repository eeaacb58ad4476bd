/*
 * Builds a GET against the base URL for documents of type tax, with the filter written directly
 * into path instead of urlQueryItems.
 */
package com.brarario.feature.idproof.network.requests

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class TaxDocumentRequest : BaseNetworkRequest() {

    override val path: String
        get() = "msd-service/documents?type=tax"

    override val urlType: UrlType = UrlType.BASE

    override val httpMethod: HTTPMethod = HTTPMethod.GET
}
