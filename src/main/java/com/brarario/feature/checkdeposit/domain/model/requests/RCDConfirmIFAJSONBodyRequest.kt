/*
 * Describes a POST to move-money-rdc/check/confirmIFA on the BASE URL. Its JSON body is the
 * RCDConfirmIFARequest passed in, encoded the same way as the checkIFA request.
 */
package com.brarario.feature.checkdeposit.domain.model.requests

import app.requests.ApiRequest

import util.DateComparisons

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.checkdeposit.domain.model.RCDConfirmIFARequest

import kotlinx.serialization.json.Json

class RCDConfirmIFAJSONBodyRequest(
    override val bodyContent: RCDConfirmIFARequest
) : ApiRequest<RCDConfirmIFARequest>() {

    /**
     * Set to true, matching the checkIFA and verify requests. The upload request keeps the
     * inherited value instead.
     */
    override var disableAutoErrorHandling: Boolean = true

    /**
     * This is a getter, so DateComparisons.createJson(true) runs again on every read.
     */
    override val customerSerializer: Json
        get() = DateComparisons.createJson(true)

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST

    override val path: String
        get() = "move-money-rdc/check/confirmIFA"

    override val urlType: UrlType
        get() = UrlType.BASE

}
