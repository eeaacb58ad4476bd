/*
 * Describes a GET of the out-of-band contacts path that opts out of automatic error handling and
 * may carry a risk token.
 */
package com.brarario.feature.preconditionsui.network.request

import app.oauth.RequestHeader
import app.requests.BaseNetworkRequest

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class OOBGetContactOptionsRequest(riskToken: String?) : BaseNetworkRequest() {
    override val httpMethod: HTTPMethod = HTTPMethod.GET
    override val urlType: UrlType = UrlType.BASE
    override val path: String = "/risk-bff/mfa/contacts/oob"

    /**
     * Set to true, so failures are not passed to the base class's automatic error handling.
     */
    override var disableAutoErrorHandling: Boolean = true

    /**
     * The riskToken parameter has no default value, so callers must pass null to send no header. A
     * non-null value yields one X-Risk-Authorization header.
     */
    override val extraHeaders: List<RequestHeader> =
        if (riskToken != null)
            listOf(RequestHeader.CustomHeader("X-Risk-Authorization", riskToken))
        else
            emptyList()
}
