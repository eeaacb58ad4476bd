/*
 * Describes the POST that sends a card number to the issuer-details endpoint, with its body
 * serialized by a Json from DateComparisons.createJson.
 */
package com.brarario.feature.balancetransfer.model.network.request

import util.DateComparisons
import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import kotlinx.serialization.json.Json

class PostCreditCardIssuerDetailsRequest(
    override val bodyContent: CreditCardDetailsRequestBody,
    ) : ApiRequest<CreditCardDetailsRequestBody>() {
    /**
     * Declared as a var, so a caller can change the flag after construction; it starts true, as in
     * the other POST requests.
     */
    override var disableAutoErrorHandling: Boolean = true

    /**
     * Each read builds a new Json with encodeDefaults = true, the same setup the review POST uses.
     */
    override val customerSerializer: Json
        get() = DateComparisons.createJson(
            encodeDefaults = true,
        )

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST
    override val path: String
        get() = "balance-transfer-bff/creditcard/issuer/details"

    override val urlType: UrlType
        get() = UrlType.BASE
}
