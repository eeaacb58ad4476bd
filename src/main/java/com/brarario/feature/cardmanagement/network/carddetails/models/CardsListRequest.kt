/*
 * Describes the GET that lists the cards of one account, sending the id as the accountId query
 * parameter on the BASE URL type.
 */
package com.brarario.feature.cardmanagement.network.carddetails.models

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class CardsListRequest(private val accountId:String): BaseNetworkRequest() {
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET
    override val path: String
        get() = "card-management-bff/cards"
    override val urlQueryItems: List<QueryParam>
        get() = listOf(QueryParam.CustomQueryParam("accountId", accountId))
    override val urlType: UrlType
        get() = UrlType.BASE
    /**
     * Of the GET requests shown, only this one turns automatic retry on.
     */
    override val shouldAutoRetry: Boolean
        get() = true
    override var disableAutoErrorHandling: Boolean = true
}
