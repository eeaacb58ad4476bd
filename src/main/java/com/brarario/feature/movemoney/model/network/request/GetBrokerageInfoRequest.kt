/*
 * Describes a GET that looks up a brokerage by its name.
 */
package com.brarario.feature.movemoney.model.network.request

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class GetBrokerageInfoRequest(private val brokerageName: String) : BaseNetworkRequest() {

  override val httpMethod get() = HTTPMethod.GET

  /**
   * This is the same bankInfo path that GetBankInfoRequest uses, so only the brokerageName query
   * parameter tells the two requests apart.
   */
  override val path get() = "move-money-bff/externaltransfer/bankInfo"

  override val urlType get() = UrlType.BASE

  override val urlQueryItems get() = listOf(QueryParam.CustomQueryParam(BROKERAGE_NAME_QP, brokerageName))

  companion object {
    const val BROKERAGE_NAME_QP = "brokerageName"
  }
}
