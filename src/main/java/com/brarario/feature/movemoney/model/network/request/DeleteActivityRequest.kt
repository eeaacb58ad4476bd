/*
 * Describes a DELETE to move-money-bff/activity, which names the target through two query
 * parameters.
 */
package com.brarario.feature.movemoney.model.network.request

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

/**
 * Declared at top level, so other files in this package can use these keys.
 */
const val ACTIVITY_ID_QP = "activityId"
const val ACTIVITY_TYPE_QP = "activityType"

class DeleteActivityRequest(val activityId: String, val activityType: String) : BaseNetworkRequest() {

  override val httpMethod get() = HTTPMethod.DELETE

  override val path get() = "move-money-bff/activity"

  override val urlType get() = UrlType.BASE

  /**
   * Adds activityId first and then activityType, each holding the matching constructor value.
   */
  override val urlQueryItems get() = listOf(QueryParam.CustomQueryParam(ACTIVITY_ID_QP, activityId), QueryParam.CustomQueryParam(ACTIVITY_TYPE_QP, activityType))
}
