/*
 * Describes a PUT to profile-bff/greeting on the BASE url type. The body is supplied by the caller
 * and may be any non-null type, and no path id is used.
 */
package com.brarario.feature.profile.network.requests

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class UpdateGreetingRequest<RequestType : Any>(override val bodyContent: RequestType) : ApiRequest<RequestType>() {
    override val path: String
        get() = "profile-bff/greeting"
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.PUT
    override val urlType: UrlType
        get() = UrlType.BASE
    /**
     * This is a var that starts as true and can be changed per instance.
     */
    override var disableAutoErrorHandling: Boolean = true
}
