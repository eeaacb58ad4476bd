/*
 * Builds a GET for the verification details of one external account. The account is identified by
 * a private account id, sent as a single query parameter.
 */
package com.brarario.feature.movemoney.model.network.request

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class GetVerificationInfoRequest(
    private val accountId: String,
) : BaseNetworkRequest() {

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET

    override val path: String
        get() = "move-money-bff/externaltransfer/accountVerificationInfo"

    override val urlQueryItems: List<QueryParam>
        get() = listOf(QueryParam.CustomQueryParam(ACCOUNT_ID_QP, accountId))

    override val urlType: UrlType
        get() = UrlType.BASE

    /**
     * The key lives on the companion so callers can name the parameter without creating an
     * instance.
     */
    companion object {
        const val ACCOUNT_ID_QP = "accountId"
    }
}
