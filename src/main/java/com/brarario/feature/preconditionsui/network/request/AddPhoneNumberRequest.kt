/*
 * Describes a POST that sends the caller's PhoneNumberDTO to the validated phone numbers path on
 * the BASE URL type, using a Json instance of its own for serialization.
 */
package com.brarario.feature.preconditionsui.network.request

import app.requests.ApiRequest

import util.DateComparisons

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.preconditionsui.model.addphone.PhoneNumberDTO

import kotlinx.serialization.json.Json

class AddPhoneNumberRequest(
    override val bodyContent: PhoneNumberDTO
) : ApiRequest<PhoneNumberDTO>() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val urlType: UrlType = UrlType.BASE
    override val path: String = "profile-bff/validatedPhoneNumbers"

    /**
     * This is a getter rather than a stored value, so DateComparisons.createJson(true) runs again
     * on every read.
     */
    override val customerSerializer: Json
        get() = DateComparisons.createJson(true)
}
