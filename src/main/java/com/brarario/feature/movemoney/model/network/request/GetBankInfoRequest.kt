/*
 * Describes a GET to move-money-bff/externaltransfer/bankInfo that looks up a bank by routing
 * number.
 */
package com.brarario.feature.movemoney.model.network.request

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class GetBankInfoRequest(private val routingNumber: String) : BaseNetworkRequest() {

  override val httpMethod get() = HTTPMethod.GET

  override val path get() = "move-money-bff/externaltransfer/bankInfo"

  override val urlType get() = UrlType.BASE

  /**
   * Puts the constructor's routingNumber under the key "routingNumber", taken from the companion
   * constant.
   */
  override val urlQueryItems get() = listOf(QueryParam.CustomQueryParam(ROUTING_NUMBER_QP, routingNumber))

  companion object {
    const val ROUTING_NUMBER_QP = "routingNumber"
  }
}
