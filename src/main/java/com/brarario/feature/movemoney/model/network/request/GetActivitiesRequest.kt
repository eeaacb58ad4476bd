/*
 * Describes a GET to move-money-bff/v2/activity that overrides no query items.
 */
package com.brarario.feature.movemoney.model.network.request

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class GetActivitiesRequest : BaseNetworkRequest() {

  override val httpMethod get() = HTTPMethod.GET

  override val path get() = "move-money-bff/v2/activity"

  override val urlType get() = UrlType.BASE
}
