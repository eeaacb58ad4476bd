/*
 * Describes a GET of the contact options path under risk-bff, with an optional risk token sent as
 * a header.
 */
package com.brarario.feature.preconditionsui.network.request

import app.oauth.RequestHeader
import app.requests.BaseNetworkRequest

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class GetContactOptionsRequest(
    riskToken: String? = null
) : BaseNetworkRequest() {
    override val httpMethod: HTTPMethod = HTTPMethod.GET
    override val urlType: UrlType = UrlType.BASE
    override val path: String = "risk-bff/contact/options"

    /**
     * Evaluated once at construction: a non-null riskToken gives one X-Risk-Authorization header,
     * while null (the default) adds no extra header.
     */
    override val extraHeaders: List<RequestHeader> =
        if (riskToken != null)
            listOf(RequestHeader.CustomHeader("X-Risk-Authorization", riskToken))
        else
            emptyList()
}
