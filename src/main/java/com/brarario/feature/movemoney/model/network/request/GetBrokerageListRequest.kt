/*
 * Describes a GET to move-money-bff/externaltransfer/brokerages, with no query items overridden
 * and no body.
 */
package com.brarario.feature.movemoney.model.network.request

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class GetBrokerageListRequest : BaseNetworkRequest() {

  override val httpMethod get() = HTTPMethod.GET

  override val path get() = "move-money-bff/externaltransfer/brokerages"

  override val urlType get() = UrlType.BASE
}
