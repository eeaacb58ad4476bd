/*
 * Builds a GET to the transfer limits endpoint for a pair of accounts. The two account ids go out
 * as query parameters, and the request uses the base URL type.
 */
package com.brarario.feature.movemoney.model.network.request

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

/**
 * These top-level keys are shared within the package. The getter below pairs them with the source
 * id and then the destination id, in that order.
 */
const val fromAccountIdQP = "fromAccountId"
const val toAccountIdQP = "toAccountId"
class GetTransferLimitsRequest(
    val fromAccountId: String,
    val toAccountId: String
): BaseNetworkRequest() {

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET

    override val path: String
        get() = "move-money-bff/activity/transferlimits"

    override val urlQueryItems: List<QueryParam>
        get() = listOf(QueryParam.CustomQueryParam(fromAccountIdQP, fromAccountId), QueryParam.CustomQueryParam(toAccountIdQP, toAccountId))

    override val urlType: UrlType
        get() = UrlType.BASE
}
