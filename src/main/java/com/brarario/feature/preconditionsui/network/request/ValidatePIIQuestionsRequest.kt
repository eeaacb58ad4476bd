package com.brarario.feature.preconditionsui.network.request

import app.requests.ApiRequest

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.preconditionsui.model.ValidatePIIQuestionsRequestBody

/**
 * Sends the answer to the personal-information question of device registration (last digits of
 * the tax id or the date of birth). The reply's status is "success" or "invalid_attempts".
 */
class ValidatePIIQuestionsRequest(
    override val bodyContent: ValidatePIIQuestionsRequestBody
) : ApiRequest<ValidatePIIQuestionsRequestBody>() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val urlType: UrlType = UrlType.BASE
    override val path: String = "/security-support-bff/preconditions/attributes/validate"

    override var disableAutoErrorHandling: Boolean = true
}
