/*
 * Describes a POST to profile-bff/addresses on the BASE url type. The body is supplied by the
 * caller and may be any non-null type.
 */
package com.brarario.feature.profile.network.requests

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class CreateAddressRequest<RequestType : Any>(override val bodyContent: RequestType) : ApiRequest<RequestType>() {
    override val path: String
        get() = "profile-bff/addresses"
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST
    /**
     * This is a var that starts as true, so a caller can change it for a single instance.
     */
    override var disableAutoErrorHandling: Boolean = true
    override val urlType: UrlType
        get() = UrlType.BASE
}
