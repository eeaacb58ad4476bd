/*
 * Describes a POST to move-money-bff/externaltransfer/addAccount, with an
 * AddExternalAccountRequestBody as its body content.
 */
package com.brarario.feature.movemoney.model.network.request

import app.requests.ApiRequest
import util.DateComparisons
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.movemoney.model.network.request.bodies.AddExternalAccountRequestBody

class AddExternalAccountRequest(override val bodyContent: AddExternalAccountRequestBody) : ApiRequest<AddExternalAccountRequestBody>() {

  /**
   * Set to true to turn off automatic error handling for this request.
   */
  override var disableAutoErrorHandling = true

  override val httpMethod get() = HTTPMethod.POST

  override val path get() = "move-money-bff/externaltransfer/addAccount"

  override val urlType get() = UrlType.BASE

  /**
   * Overrides the serializer with the one that DateComparisons.createJson(true) builds.
   */
  override val customerSerializer get() = DateComparisons.createJson(true)
}
