/*
 * Describes a GET to move-money-bff/account/detail for one account.
 */
package com.brarario.feature.movemoney.model.network.request

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class GetAccountDetailsRequest(val accountID: String) : BaseNetworkRequest() {

  override val httpMethod get() = HTTPMethod.GET

  override val path get() = "move-money-bff/account/detail"

  override val urlType get() = UrlType.BASE

  /**
   * Sends accountID under the key accountIdQP, which is the top-level constant "id" declared after
   * the class.
   */
  override val urlQueryItems get() = listOf(QueryParam.CustomQueryParam(accountIdQP, accountID))
}

const val accountIdQP = "id"
