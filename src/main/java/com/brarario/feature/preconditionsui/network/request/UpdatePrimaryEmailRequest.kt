package com.brarario.feature.preconditionsui.network.request

import app.requests.ApiRequest

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.preconditionsui.model.UpdatePrimaryEmailRequestBody

/**
 * Replaces the primary e-mail address; CreatePrimaryEmailRequest adds one where none exists.
 */
class UpdatePrimaryEmailRequest(
    override val bodyContent: UpdatePrimaryEmailRequestBody
) : ApiRequest<UpdatePrimaryEmailRequestBody>() {
    override val httpMethod: HTTPMethod = HTTPMethod.PUT

    override val urlType: UrlType = UrlType.BASE

    override val path: String = "poe-service-bff/customer/email/primary"

    override var disableAutoErrorHandling: Boolean = true
}
