/*
 * Builds a GET against the base URL for the documents searchCriteria path, with no parameters or
 * body; each property is a getter returning a constant.
 */
package com.brarario.feature.idproof.network.requests

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class SearchCriteriaRequest : BaseNetworkRequest() {

    override val path: String
        get() = "msd-service/documents/searchCriteria"

    override val urlType: UrlType
        get() = UrlType.BASE

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET
}
