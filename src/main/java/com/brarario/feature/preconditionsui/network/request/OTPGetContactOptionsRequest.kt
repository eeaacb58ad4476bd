/*
 * Describes a GET of the OTP contacts path that may carry a risk token and opts out of automatic
 * error handling.
 */
package com.brarario.feature.preconditionsui.network.request

import app.oauth.RequestHeader
import app.requests.BaseNetworkRequest

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class OTPGetContactOptionsRequest(riskToken: String? = null) : BaseNetworkRequest() {
    override val httpMethod: HTTPMethod = HTTPMethod.GET
    override val urlType: UrlType = UrlType.BASE
    override val path: String = "/risk-bff/mfa/contacts/otp"

    /**
     * riskToken defaults to null, which adds no header. A non-null value is sent unchanged as the
     * single X-Risk-Authorization header.
     */
    override val extraHeaders: List<RequestHeader> =
        if (riskToken != null)
            listOf(RequestHeader.CustomHeader("X-Risk-Authorization", riskToken))
        else
            emptyList()

    /**
     * Set to true, so failures are not passed to the base class's automatic error handling.
     */
    override var disableAutoErrorHandling: Boolean = true
}
