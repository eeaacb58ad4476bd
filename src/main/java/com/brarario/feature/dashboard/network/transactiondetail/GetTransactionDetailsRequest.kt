/*
 * Describes a GET request for the images of one posted transaction. The transaction id is passed
 * as the single path item, and the account id and cycle date go in the query string.
 */
package com.brarario.feature.dashboard.network.transactiondetail

import app.oauth.PathParam
import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class GetTransactionDetailsRequest(
    private val transactionId: String,
    private val accountId: String,
    private val cycleDate: String
) : BaseNetworkRequest() {

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET

    override val path: String
        get() = "account-details-bff/posted-transactions/{id}/images"

    override val urlPathItems: List<PathParam>
        get() = listOf(PathParam.IdPathParam(transactionId))

    override val urlType: UrlType
        get() = UrlType.BASE

    /**
     * Unlike the other overrides, this is a mutable property, and this request starts with it set
     * to true.
     */
    override var disableAutoErrorHandling: Boolean = true

    /**
     * Both values are passed exactly as given, with the account first and the cycle date second.
     */
    override val urlQueryItems: List<QueryParam>
        get() = listOf(
            QueryParam.CustomQueryParam(
                "account",
                accountId
            ),
            QueryParam.CustomQueryParam(
                "cycleDate",
                cycleDate
            )
        )
}
