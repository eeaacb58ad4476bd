/*
 * Describes a GET of routing details for one account, where the account id fills the {id}
 * placeholder of the path.
 */
package com.brarario.feature.dashboard.network.accountdetails

import collections.ListFactory
import app.oauth.PathParam
import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

internal class GetRoutingDetailsRequest constructor(private val accountId: String, private val account: String): BaseNetworkRequest() {
    override val httpMethod = HTTPMethod.GET
    override val path = "account-details-bff/{id}/routing/details"
    override val urlType = UrlType.BASE
    override val urlPathItems: List<PathParam> = ListFactory.of(PathParam.IdPathParam(accountId))
    /**
     * The second constructor argument is sent as the account query parameter rather than as a path
     * segment, so it has no placeholder in the path.
     */
    override val urlQueryItems: List<QueryParam> = ListFactory.of(QueryParam.CustomQueryParam("account", account))
    override var disableAutoErrorHandling = true
}
