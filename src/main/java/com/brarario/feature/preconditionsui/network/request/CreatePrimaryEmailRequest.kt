/*
 * Describes a POST that sends the caller's UpdatePrimaryEmailRequestBody to the primary email path
 * on the BASE URL type.
 */
package com.brarario.feature.preconditionsui.network.request

import app.requests.ApiRequest

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.preconditionsui.model.UpdatePrimaryEmailRequestBody

class CreatePrimaryEmailRequest(
    override val bodyContent: UpdatePrimaryEmailRequestBody
) : ApiRequest<UpdatePrimaryEmailRequestBody>() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST

    override val urlType: UrlType = UrlType.BASE

    override val path: String = "poe-service-bff/customer/email/primary"

    /**
     * Set to true to opt this request out of the base class's automatic error handling; because it
     * is a var, it can still be changed after construction.
     */
    override var disableAutoErrorHandling: Boolean = true
}
