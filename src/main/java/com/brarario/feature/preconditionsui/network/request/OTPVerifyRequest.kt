/*
 * Describes a POST that sends an OTPVerifyRequestBody to the OTP verify path, with an optional
 * risk token attached as a header.
 */
package com.brarario.feature.preconditionsui.network.request

import app.oauth.RequestHeader
import app.requests.ApiRequest

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.preconditionsui.model.OTPVerifyRequestBody

class OTPVerifyRequest(
    override val bodyContent: OTPVerifyRequestBody,
    riskToken: String?
) : ApiRequest<OTPVerifyRequestBody>() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val urlType: UrlType = UrlType.BASE
    override val path: String = "/risk-bff/mfa/contacts/otp/verify"

    /**
     * Evaluated once at construction: a non-null riskToken yields one X-Risk-Authorization header,
     * and null yields none. There is no default, so callers must pass null explicitly.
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
