/*
 * Builds a PUT that updates an external account's nickname. It carries an
 * UpdateExternalAccountNicknameRequestBody and the shared JSON setup from
 * DateComparisons.createJson(true), and it uses the base URL type.
 */
package com.brarario.feature.movemoney.model.network.request

import app.requests.ApiRequest
import util.DateComparisons
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.movemoney.model.network.request.bodies.UpdateExternalAccountNicknameRequestBody
import kotlinx.serialization.json.Json

class UpdateExternalAccountNicknameRequest(
    override val bodyContent: UpdateExternalAccountNicknameRequestBody
) : ApiRequest<UpdateExternalAccountNicknameRequestBody>() {

    /**
     * Each new instance starts with this set to true. As a var, it can be reset before the request
     * goes out.
     */
    override var disableAutoErrorHandling: Boolean = true

    override val customerSerializer: Json
        get() = DateComparisons.createJson(true)

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.PUT

    override val path: String
        get() = "move-money-bff/externaltransfer/updateAccountNickname"

    override val urlType: UrlType
        get() = UrlType.BASE
}
