/*
 * Describes a GET of one page of an account's transactions, filling {id} with the account id and
 * {page} with the page value.
 */
package com.brarario.feature.dashboard.network.accountdetails

import collections.ListFactory
import app.oauth.PathParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

/**
 * Takes page as a String, so a caller holding an Int page number must convert it first.
 */
internal class GetTransactionsRequest constructor(private val accountId: String, private val page: String): BaseNetworkRequest() {
    override val httpMethod = HTTPMethod.GET
    override val path = "account-details-bff/{id}/transactions/{page}"
    override val urlType = UrlType.BASE
    override val urlPathItems: List<PathParam> = ListFactory.of(
        PathParam.IdPathParam(accountId),
        PathParam.CustomPathParam("page", page)
    )
    override var disableAutoErrorHandling = true
}
