/*
 * Describes the GET that fetches credit card delivery options for one account, sending its id as
 * the accountId query parameter on the BASE URL type. It leaves shouldAutoRetry at the base class
 * default.
 */
package com.brarario.feature.cardmanagement.network.carddetails.models

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class CreditDeliveryOptionsByAccountIdRequest(private val accountId:String): BaseNetworkRequest() {
    override val httpMethod: HTTPMethod get() = HTTPMethod.GET
    override val path: String get() = "card-management-bff/getCreditDeliveryOptions"
    override val urlQueryItems: List<QueryParam> get() = listOf(QueryParam.CustomQueryParam("accountId", accountId))
    override val urlType: UrlType get() = UrlType.BASE
    override var disableAutoErrorHandling: Boolean = true
}
