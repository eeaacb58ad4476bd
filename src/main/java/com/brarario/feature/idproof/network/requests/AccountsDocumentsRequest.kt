/*
 * Builds a GET against the base URL that fetches documents for a single account. The {accountId}
 * placeholder in path is paired with the value given at construction.
 */
package com.brarario.feature.idproof.network.requests

import app.oauth.PathParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class AccountsDocumentsRequest(
    accountId: String
) : BaseNetworkRequest() {

    override val path: String
        get() = "msd-service/accounts/{accountId}/documents"

    override val urlType: UrlType = UrlType.BASE

    override val httpMethod: HTTPMethod = HTTPMethod.GET

    /**
     * The name "accountId" matches the placeholder in path, and the list is built once when the
     * request is constructed.
     */
    override val urlPathItems: List<PathParam> =
        listOf(PathParam.CustomPathParam("accountId", accountId))
}
