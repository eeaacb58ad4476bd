/*
 * Describes a GET on the balance-transfer path for one card, passed as a single dalveNiaCardGuid
 * query parameter. The same path is used with DELETE in DeleteActivityRequest and with POST in
 * PostTransferRequest.
 */
package com.brarario.feature.balancetransfer.model.network.request

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class GetActivitiesRequest(
    private val creditCardGuid: String,
) : BaseNetworkRequest() {
    companion object {
        const val CREDIT_CARD_GUID = "dalveNiaCardGuid"
    }

    override val path: String
        get() = "balance-transfer-bff/balance-transfer"

    override val urlType: UrlType
        get() = UrlType.BASE

    /**
     * Key text matches DeleteActivityRequest's card key, so both requests name the card the same
     * way.
     */
    override val urlQueryItems: List<QueryParam>
        get() = listOf(
            QueryParam.CustomQueryParam(CREDIT_CARD_GUID, creditCardGuid)
        )

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET

}
