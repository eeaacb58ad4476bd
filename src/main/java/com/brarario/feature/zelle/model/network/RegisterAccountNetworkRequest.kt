/*
 * POSTs a RegisterAccount body to the token registration path on the base URL, encoding it with
 * the Json from createJson(false) and turning automatic error handling off.
 */
package com.brarario.feature.zelle.model.network

import app.requests.ApiRequest
import util.DateComparisons
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.zelle.model.RegisterAccount
import kotlinx.serialization.json.Json

class RegisterAccountNetworkRequest(override val bodyContent: RegisterAccount) : ApiRequest<RegisterAccount>() {

    override val path: String
        get() = "zelle-bff/token/registration"

    override var disableAutoErrorHandling: Boolean = true

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST

    override val urlType: UrlType
        get() = UrlType.BASE

    /**
     * Built with false, as the verification request is, while both payment requests pass true.
     */
    override val customerSerializer: Json
        get() = DateComparisons.createJson(false)

}
