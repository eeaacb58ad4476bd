/*
 * Describes a POST to move-money-rdc/check/image/verificationIFA on the BASE URL. Its JSON body is
 * the RCDVerifyRequest passed in, encoded by DateComparisons.createJson(true).
 */
package com.brarario.feature.checkdeposit.domain.model.requests

import app.requests.ApiRequest

import util.DateComparisons

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.checkdeposit.domain.model.RCDVerifyRequest

import kotlinx.serialization.json.Json

class RCDVerifyJSONBodyRequest(
    override val bodyContent: RCDVerifyRequest
) : ApiRequest<RCDVerifyRequest>() {

    /**
     * Set to true, as in the checkIFA and confirmIFA requests.
     */
    override var disableAutoErrorHandling: Boolean = true

    /**
     * This is a getter, so a Json is requested from createJson each time the serializer is read.
     */
    override val customerSerializer: Json
        get() = DateComparisons.createJson(true)

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST

    override val path: String
        get() = "move-money-rdc/check/image/verificationIFA"

    override val urlType: UrlType
        get() = UrlType.BASE

}
