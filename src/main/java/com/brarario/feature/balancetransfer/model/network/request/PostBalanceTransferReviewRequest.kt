/*
 * Describes the review POST, which sends the BalanceTransferReviewRequestBody it is given and
 * serializes it with a Json from DateComparisons.createJson.
 */
package com.brarario.feature.balancetransfer.model.network.request

import util.DateComparisons
import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import kotlinx.serialization.json.Json

class PostBalanceTransferReviewRequest(
    override val bodyContent: BalanceTransferReviewRequestBody
) : ApiRequest<BalanceTransferReviewRequestBody>() {

    override var disableAutoErrorHandling: Boolean = true

    /**
     * The getter builds a fresh Json on every read and passes encodeDefaults = true, so properties
     * left at their defaults, such as a null amount, are asked to be written out.
     */
    override val customerSerializer: Json
        get() = DateComparisons.createJson(
            encodeDefaults = true,
        )

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST
    override val path: String
        get() = "balance-transfer-bff/review"

    override val urlType: UrlType
        get() = UrlType.BASE
}
