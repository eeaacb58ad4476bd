/*
 * Builds a GET request on the base URL for the feature-callout content path, optionally narrowed
 * by an identifier query parameter.
 */
package com.brarario.core.cms.model.requests

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class GetFeatureCalloutsRequest(identifier: String?) : BaseNetworkRequest() {
    override val path: String = "content/feature-callout"
    override val httpMethod: HTTPMethod = HTTPMethod.GET
    override var disableAutoErrorHandling: Boolean = false
    override val urlType: UrlType = UrlType.BASE
    /**
     * A null identifier sends no query parameters at all, rather than an empty identifier value.
     */
    override val urlQueryItems: List<QueryParam> =
        identifier?.let { listOf(QueryParam.CustomQueryParam(key = "identifier", value = it)) } ?: emptyList()
}
