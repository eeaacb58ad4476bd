/*
 * Describes a GET of one account's details from the base URL, with the account id filled into the
 * {accountId} placeholder of the path.
 */
package com.brarario.feature.dashboard.network.accountdetails

import collections.ListFactory
import app.oauth.PathParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

internal class GetAccountDetailsRequest constructor(private val accountId: String): BaseNetworkRequest() {
    override val httpMethod = HTTPMethod.GET
    override val path = "account-details-bff/{accountId}"
    override val urlType = UrlType.BASE
    override val urlPathItems: List<PathParam> = ListFactory.of(PathParam.CustomPathParam("accountId", accountId))
    /**
     * Automatic error handling is off while automatic retry is on, unlike the other requests in
     * this package.
     */
    override var disableAutoErrorHandling = true
    override val shouldAutoRetry = true
}
