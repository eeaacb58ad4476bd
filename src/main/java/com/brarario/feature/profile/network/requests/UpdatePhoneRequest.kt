/*
 * Describes a PUT to profile-bff/phoneNumbers/{id} on the BASE url type. The id chooses which
 * phone number is addressed, and the body may be any non-null type.
 */
package com.brarario.feature.profile.network.requests

import app.oauth.PathParam
import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class UpdatePhoneRequest<RequestType : Any>(private val id: String, override val bodyContent: RequestType) : ApiRequest<RequestType>() {
    override val path: String
        get() = "profile-bff/phoneNumbers/{id}"
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.PUT
    override val urlType: UrlType
        get() = UrlType.BASE
    /**
     * The list is rebuilt on every read. It holds one IdPathParam that wraps id, for the {id}
     * segment of path.
     */
    override val urlPathItems: List<PathParam>
        get() = listOf(
            PathParam.IdPathParam(id)
        )
    /**
     * This is a var that starts as true, so it can be changed per instance.
     */
    override var disableAutoErrorHandling: Boolean = true
}
