/*
 * Describes a GET of the preconditions MFA options path, with a risk token that may be attached as
 * a header.
 */
package com.brarario.feature.preconditionsui.network.request

import app.oauth.RequestHeader
import app.requests.BaseNetworkRequest

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class GetMFAOptionsRequest(
    riskToken: String? = null
) : BaseNetworkRequest() {
    override val httpMethod: HTTPMethod = HTTPMethod.GET
    override val urlType: UrlType = UrlType.BASE
    override val path: String = "security-support-bff/preconditions/mfa/options"

    /**
     * Built once at construction: when riskToken is non-null, the list holds one
     * X-Risk-Authorization header; when it is null (the default), the list is empty.
     */
    override val extraHeaders: List<RequestHeader> =
        if (riskToken != null)
            listOf(RequestHeader.CustomHeader("X-Risk-Authorization", riskToken))
        else
            emptyList()
}
