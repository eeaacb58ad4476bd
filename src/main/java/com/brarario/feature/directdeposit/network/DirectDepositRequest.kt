/*
 * Describes a GET to the direct-deposit path on the base URL, adding an accountId query parameter
 * only when a usable account ID is given.
 */
package com.brarario.feature.directdeposit.network

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

/**
 * DirectDepositRequest fetches direct deposit details through the BFF.
 *
 * @param accountId The ID for the account.
 */
class DirectDepositRequest(private val accountId: String?) : BaseNetworkRequest() {
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET
    override var disableAutoErrorHandling: Boolean = true
    override val path: String
        get() = "account-details-bff/direct-deposit"
    override val urlType: UrlType
        get() = UrlType.BASE

    /**
     * A null, blank or literal "null" ID is left out; for example, accountId = "null" sends no
     * accountId parameter.
     */
    override val urlQueryItems: List<QueryParam>
        get() =
            if (accountId.isNullOrBlank() == false && accountId != "null") {
                listOf(QueryParam.CustomQueryParam(key = "accountId", value = accountId))
            } else {
                // Falls back to the base class's default query items.
                super.urlQueryItems
            }
}
