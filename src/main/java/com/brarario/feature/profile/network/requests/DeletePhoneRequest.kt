/*
 * Describes a DELETE of one phone number at profile-bff/phoneNumbers/{id} on the BASE url type.
 * The request uses the default body from BaseRequestDefaultBody.
 */
package com.brarario.feature.profile.network.requests

import app.oauth.PathParam
import app.requests.BaseRequestDefaultBody
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class DeletePhoneRequest(private val id: String) : BaseRequestDefaultBody() {
    override val path: String
        get() = "profile-bff/phoneNumbers/{id}"
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.DELETE
    override val urlType: UrlType
        get() = UrlType.BASE
    /**
     * The list is rebuilt on every read. It holds one IdPathParam that wraps the constructor id,
     * for the {id} segment of path.
     */
    override val urlPathItems: List<PathParam>
        get() = listOf(
            PathParam.IdPathParam(id)
        )
    override var disableAutoErrorHandling: Boolean = true
}
