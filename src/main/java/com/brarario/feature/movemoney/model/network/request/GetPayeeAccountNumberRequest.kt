/*
 * Builds a GET to the bill-pay payee account endpoint for one payee. It has no body and uses the
 * base URL type.
 */
package com.brarario.feature.movemoney.model.network.request

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

const val payeeIdQP = "payeeId"

class GetPayeeAccountNumberRequest(
    val payeeID: String,
): BaseNetworkRequest() {

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET

    override val path: String
        get() = "move-money-bff/billpay/payee/account"

    /**
     * This list is rebuilt on each access. The payee id is passed through unchanged, with no check
     * for a blank value.
     */
    override val urlQueryItems: List<QueryParam>
        get() = listOf(QueryParam.CustomQueryParam(payeeIdQP, payeeID))

    override val urlType: UrlType
        get() = UrlType.BASE
}
