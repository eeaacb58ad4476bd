/*
 * Describes a GET to move-money-bff/billpay/profile, with no query items overridden and no body.
 */
package com.brarario.feature.movemoney.model.network.request

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class GetBillpayProfileRequest : BaseNetworkRequest() {

  override val httpMethod get() = HTTPMethod.GET

  override val path get() = "move-money-bff/billpay/profile"

  override val urlType get() = UrlType.BASE
}
