/*
 * Describes a POST that sends an OOBDeliverRequestBody to the out-of-band deliver path, with an
 * optional risk token attached as a header.
 */
package com.brarario.feature.preconditionsui.network.request

import app.oauth.RequestHeader
import app.requests.ApiRequest

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.preconditionsui.model.OOBDeliverRequestBody

class OOBDeliverRequest(
    override val bodyContent: OOBDeliverRequestBody,
    riskToken: String?
) : ApiRequest<OOBDeliverRequestBody>() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val urlType: UrlType = UrlType.BASE
    override val path: String = "/risk-bff/mfa/contacts/oob/deliver"

    /**
     * A non-null riskToken becomes one X-Risk-Authorization header. A null adds nothing, but the
     * parameter has no default, so callers must pass null explicitly.
     */
    override val extraHeaders: List<RequestHeader> =
        if (riskToken != null)
            listOf(RequestHeader.CustomHeader("X-Risk-Authorization", riskToken))
        else
            emptyList()


    /**
     * Set to true to turn off the base class's automatic error handling for this request.
     */
    override var disableAutoErrorHandling: Boolean = true
}
