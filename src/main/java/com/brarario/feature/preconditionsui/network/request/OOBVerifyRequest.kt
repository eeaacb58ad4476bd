/*
 * Describes a POST that sends an OOBVerifyRequestBody to the out-of-band verify path, with an
 * optional risk token attached as a header.
 */
package com.brarario.feature.preconditionsui.network.request

import app.oauth.RequestHeader
import app.requests.ApiRequest

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.preconditionsui.model.OOBVerifyRequestBody

class OOBVerifyRequest(
    override val bodyContent: OOBVerifyRequestBody,
    riskToken: String?
) : ApiRequest<OOBVerifyRequestBody>() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val urlType: UrlType = UrlType.BASE
    override val path: String = "/risk-bff/mfa/contacts/oob/verify"

    /**
     * Evaluated once at construction: a non-null riskToken gives one X-Risk-Authorization header,
     * and null gives an empty list. The parameter has no default, so callers must state null
     * explicitly.
     */
    override val extraHeaders: List<RequestHeader> =
        if (riskToken != null)
            listOf(RequestHeader.CustomHeader("X-Risk-Authorization", riskToken))
        else
            emptyList()


    /**
     * Set to true to turn off the base class's automatic error handling for this call.
     */
    override var disableAutoErrorHandling: Boolean = true
}
