/*
 * Describes a GET request to the card-management cardless-ATM path that lists cards for one
 * account, sending the account id and withdrawal flag as query parameters.
 */
package com.brarario.feature.cardmanagement.network.cardlessatm.models

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import app.oauth.QueryParam
import app.requests.BaseNetworkRequest

class CardlessATMCardsListRequest(
    private val accountId: String,
    private val withDrawlFlag: Boolean
) : BaseNetworkRequest() {

    /**
     * Overridden to true, which turns off the base request's automatic error handling for this
     * request.
     */
    override var disableAutoErrorHandling: Boolean = true
    override val httpMethod: HTTPMethod = HTTPMethod.GET
    override val path: String = "card-management-bff/cards/cardlessatm"
    override val urlType: UrlType = UrlType.BASE

    /**
     * A getter, so the list is rebuilt on each read; the Boolean is sent as the text true or
     * false.
     */
    override val urlQueryItems: List<QueryParam> get() = listOf(
        QueryParam.CustomQueryParam("accountId", accountId),
        QueryParam.CustomQueryParam("withdrawalFlag", withDrawlFlag.toString())
    )
}
