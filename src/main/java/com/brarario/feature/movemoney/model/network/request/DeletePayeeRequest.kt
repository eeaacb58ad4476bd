/*
 * Describes a DELETE to move-money-bff/billpay/deletepayee for a single payee.
 */
package com.brarario.feature.movemoney.model.network.request

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class DeletePayeeRequest(val payeeID: String) : BaseNetworkRequest() {

  override val httpMethod get() = HTTPMethod.DELETE

  override val path get() = "move-money-bff/billpay/deletepayee"

  override val urlType get() = UrlType.BASE

  /**
   * The key "payeeId" is written inline here, unlike the other requests, which define their keys
   * as constants.
   */
  override val urlQueryItems get() = listOf(QueryParam.CustomQueryParam("payeeId", payeeID))
}
