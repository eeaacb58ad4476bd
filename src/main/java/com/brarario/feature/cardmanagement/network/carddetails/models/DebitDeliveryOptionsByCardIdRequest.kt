/*
 * Describes the GET that fetches debit card delivery options, keyed by card id rather than account
 * id and sent as the cardId query parameter. shouldAutoRetry keeps the base class default.
 */
package com.brarario.feature.cardmanagement.network.carddetails.models

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class DebitDeliveryOptionsByCardIdRequest(private val cardId:String): BaseNetworkRequest() {
    override val httpMethod: HTTPMethod get() = HTTPMethod.GET
    override val path: String get() = "card-management-bff/getDebitDeliveryOptions"
    override val urlQueryItems: List<QueryParam> get() = listOf(QueryParam.CustomQueryParam("cardId", cardId))
    override val urlType: UrlType get() = UrlType.BASE
    override var disableAutoErrorHandling: Boolean = true
}
