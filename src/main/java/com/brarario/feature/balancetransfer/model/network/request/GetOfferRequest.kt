/*
 * Describes a GET on the offer endpoint for one card, passing the card guid as a query parameter
 * under the key the activity requests also use.
 */
package com.brarario.feature.balancetransfer.model.network.request

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class GetOfferRequest(
    private val creditCardGuid: String,
) : BaseNetworkRequest() {

    /**
     * Declared in each class rather than shared, so a key rename has to be made in every request.
     */
    companion object {
        const val CREDIT_CARD_GUID = "dalveNiaCardGuid"
    }

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET
    override val path: String
        get() = "balance-transfer-bff/offer"

    override val urlType: UrlType
        get() = UrlType.BASE

    override val urlQueryItems: List<QueryParam>
        get() = listOf(
            QueryParam.CustomQueryParam(CREDIT_CARD_GUID, creditCardGuid)
        )
}
