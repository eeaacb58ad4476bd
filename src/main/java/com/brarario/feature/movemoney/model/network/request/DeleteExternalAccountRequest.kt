/*
 * Describes a DELETE to move-money-bff/externaltransfer/deleteAccount, which names the account
 * through a single query parameter.
 */
package com.brarario.feature.movemoney.model.network.request

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class DeleteExternalAccountRequest(private val accountId: String) : BaseNetworkRequest() {

  override val httpMethod get() = HTTPMethod.DELETE

  override val path get() = "move-money-bff/externaltransfer/deleteAccount"

  override val urlType get() = UrlType.BASE

  /**
   * Sends the private accountId under the key defined in the companion, "accountId".
   */
  override val urlQueryItems get() = listOf(QueryParam.CustomQueryParam(ACCOUNT_ID_QP, accountId))

  companion object {
    const val ACCOUNT_ID_QP = "accountId"
  }
}
