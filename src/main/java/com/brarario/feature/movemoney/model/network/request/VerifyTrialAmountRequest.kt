/*
 * Builds a POST to the verifyTrialDeposits endpoint with a VerifyTrialDepositsRequestBody.
 * InitiateTrialDepositRequest posts to initiateTrialDeposits under the same externaltransfer
 * prefix.
 */
package com.brarario.feature.movemoney.model.network.request

import app.requests.ApiRequest
import util.DateComparisons
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.movemoney.model.network.request.bodies.VerifyTrialDepositsRequestBody
import kotlinx.serialization.json.Json

class VerifyTrialAmountRequest(
    override val bodyContent: VerifyTrialDepositsRequestBody
) : ApiRequest<VerifyTrialDepositsRequestBody>() {

    /**
     * This defaults to true, like the other POST and PUT requests in this package, and it can be
     * changed on each instance.
     */
    override var disableAutoErrorHandling: Boolean = true

    override val customerSerializer: Json
        get() = DateComparisons.createJson(true)

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST

    override val path: String
        get() = "move-money-bff/externaltransfer/verifyTrialDeposits"

    override val urlType: UrlType
        get() = UrlType.BASE
}
