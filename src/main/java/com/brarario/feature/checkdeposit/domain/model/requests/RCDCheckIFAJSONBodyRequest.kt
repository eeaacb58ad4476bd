/*
 * Describes a POST to move-money-rdc/checkIFA on the BASE URL. Its JSON body is the
 * RCDCheckIFARequest passed in, encoded by the Json that DateComparisons.createJson(true) returns.
 */
package com.brarario.feature.checkdeposit.domain.model.requests

import app.requests.ApiRequest

import util.DateComparisons

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.checkdeposit.domain.model.RCDCheckIFARequest

import kotlinx.serialization.json.Json

class RCDCheckIFAJSONBodyRequest(
    override val bodyContent: RCDCheckIFARequest
) : ApiRequest<RCDCheckIFARequest>() {

    /**
     * Set to true here, as in the confirm and verify requests. The upload request keeps the
     * inherited value.
     */
    override var disableAutoErrorHandling: Boolean = true

    /**
     * This is a getter, so createJson is called again on every read instead of being cached.
     */
    override val customerSerializer: Json
        get() = DateComparisons.createJson(true)

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST

    override val path: String
        get() = "move-money-rdc/checkIFA"

    override val urlType: UrlType
        get() = UrlType.BASE

}
