/*
 * Describes a GET on the base URL for the content strings path that always asks for the optimized
 * form. When given an earlier tag, it sends that tag as If-None-Match so the fetch becomes
 * conditional.
 */
package com.brarario.core.cms.model.requests

import app.oauth.QueryParam
import app.oauth.RequestHeader
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class GetTextOverridesRequest(ifNoneMatch: String? = null) : BaseNetworkRequest() {
    override val overrideAllDefaultInterceptors: Boolean = true
    override val path: String = "content/strings"
    override val httpMethod: HTTPMethod = HTTPMethod.GET
    override val urlType: UrlType = UrlType.BASE
    override val urlQueryItems: List<QueryParam> =
        listOf(QueryParam.CustomQueryParam(key = "optimized", value = "true"))
    /**
     * The header is only added when ifNoneMatch is non-null; with null the request carries no
     * extra headers.
     */
    override val extraHeaders: List<RequestHeader> = ifNoneMatch?.let {
        listOf(
            RequestHeader.CustomHeader(headerKey = "If-None-Match", headerValue = it)
        )
    } ?: emptyList()
}
