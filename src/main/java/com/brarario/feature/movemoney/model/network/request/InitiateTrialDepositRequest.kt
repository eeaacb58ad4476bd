/*
 * Builds a POST that starts trial deposits for an external account. It carries the given body and
 * a JSON configuration from DateComparisons.createJson(true), which is created anew on every read
 * of customerSerializer.
 */
package com.brarario.feature.movemoney.model.network.request

import app.requests.ApiRequest
import util.DateComparisons
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.movemoney.model.network.request.bodies.InitiateTrialDepositsRequestBody
import kotlinx.serialization.json.Json

class InitiateTrialDepositRequest(
    override val bodyContent: InitiateTrialDepositsRequestBody
) : ApiRequest<InitiateTrialDepositsRequestBody>() {

    /**
     * This is a var that defaults to true, so a caller can change it before the request is sent.
     */
    override var disableAutoErrorHandling: Boolean = true

    override val customerSerializer: Json
        get() = DateComparisons.createJson(true)

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST

    override val path: String
        get() = "move-money-bff/externaltransfer/initiateTrialDeposits"

    override val urlType: UrlType
        get() = UrlType.BASE
}
