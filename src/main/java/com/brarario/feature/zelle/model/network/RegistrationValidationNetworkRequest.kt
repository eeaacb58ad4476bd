/*
 * POSTs a RegistrationValidation body to the token verification path on the base URL, using the
 * same createJson(false) serializer as RegisterAccountNetworkRequest.
 */
package com.brarario.feature.zelle.model.network

import app.requests.ApiRequest
import util.DateComparisons
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.zelle.model.RegistrationValidation
import kotlinx.serialization.json.Json

class RegistrationValidationNetworkRequest(override val bodyContent: RegistrationValidation) : ApiRequest<RegistrationValidation>() {

    override val path: String
        get() = "zelle-bff/token/verification"

    /**
     * A var that defaults to true, so this call opts out of automatic error handling unless a
     * caller resets it.
     */
    override var disableAutoErrorHandling: Boolean = true

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST

    override val urlType: UrlType
        get() = UrlType.BASE

    /**
     * A getter with no backing field, so createJson(false) runs on every access.
     */
    override val customerSerializer: Json
        get() = DateComparisons.createJson(false)

}
