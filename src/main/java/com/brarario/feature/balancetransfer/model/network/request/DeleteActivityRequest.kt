/*
 * Describes a DELETE on the balance-transfer path that names both the transfer and the card
 * through two query parameters. The same path is used with GET in GetActivitiesRequest and with
 * POST in PostTransferRequest.
 */
package com.brarario.feature.balancetransfer.model.network.request

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class DeleteActivityRequest(
    private val balanceTransferId: String,
    private val dalveNiaCardGuid: String,
) : BaseNetworkRequest() {

    /**
     * The card key text matches the one in GetActivitiesRequest and GetOfferRequest, but each
     * class declares its own copy.
     */
    companion object {
        const val CREDIT_CARD_GUID = "dalveNiaCardGuid"
        const val BALANCE_TRANSFER_ID = "balanceTransferId"
    }
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.DELETE
    override val path: String
        get() = "balance-transfer-bff/balance-transfer"

    override val urlType: UrlType
        get() = UrlType.BASE

    /**
     * Recomputed from the constructor values on every read, with the transfer id first and then
     * the card guid.
     */
    override val urlQueryItems: List<QueryParam>
        get() = listOf(
            QueryParam.CustomQueryParam(BALANCE_TRANSFER_ID, balanceTransferId),
            QueryParam.CustomQueryParam(CREDIT_CARD_GUID, dalveNiaCardGuid)
        )
}
