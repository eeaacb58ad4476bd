/*
 * Describes a POST that sends an OTPDeliverRequestBody to the OTP deliver path, with an optional
 * risk token attached as a header.
 */
package com.brarario.feature.preconditionsui.network.request

import app.oauth.RequestHeader
import app.requests.ApiRequest

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.preconditionsui.model.OTPDeliverRequestBody

class OTPDeliverRequest(
    override val bodyContent: OTPDeliverRequestBody,
    riskToken: String? = null
) : ApiRequest<OTPDeliverRequestBody>() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val urlType: UrlType = UrlType.BASE
    override val path: String = "/risk-bff/mfa/contacts/otp/deliver"

    /**
     * Because riskToken defaults to null, omitting it gives an empty list. Any non-null value
     * becomes a single X-Risk-Authorization header.
     */
    override val extraHeaders: List<RequestHeader> =
        if (riskToken != null)
            listOf(RequestHeader.CustomHeader("X-Risk-Authorization", riskToken))
        else
            emptyList()


    /**
     * Set to true to opt this request out of the base class's automatic error handling; because it
     * is a var, it can still be changed later.
     */
    override var disableAutoErrorHandling: Boolean = true
}
