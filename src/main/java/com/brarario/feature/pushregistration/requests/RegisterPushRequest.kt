/*
 * Sends any non-null body as a POST to the push registration path on the BASE URL type; the type
 * parameter only fixes the body's type, so callers choose the payload's shape.
 */
package com.brarario.feature.pushregistration.requests

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

/**
 * class used to register a push-token with the server
 */
internal class RegisterPushRequest<out RequestType : Any>(override val bodyContent: RequestType) : ApiRequest<RequestType>() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val path: String = "alerts-bff/registerPush"
    override var disableAutoErrorHandling: Boolean = true
    override val urlType: UrlType
        get() = UrlType.BASE
}
