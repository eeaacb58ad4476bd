/*
 * Builds a DELETE that removes a device token's push registration; the token goes into the
 * {device_token} placeholder of the path, not into a query or body.
 */
package com.brarario.feature.pushregistration.requests

import app.oauth.PathParam
import app.requests.BaseRequestDefaultBody
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

/**
 * class used to remove a push-token's registration to the server
 */
internal class UnregisterPushRequest(private val token: String) : BaseRequestDefaultBody() {
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.DELETE
    override val path: String
        get() = "alerts-bff/registerPush/{device_token}"
    override var disableAutoErrorHandling: Boolean = true
    override val urlType: UrlType
        get() = UrlType.BASE

    /**
     * The key matches the {device_token} placeholder in path; the getter builds a new list on each
     * read.
     */
    override val urlPathItems: List<PathParam>
        get() = listOf(
            PathParam.CustomPathParam(key = "device_token", value = token)
        )
}
