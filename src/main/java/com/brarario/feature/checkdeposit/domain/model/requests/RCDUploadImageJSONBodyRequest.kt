/*
 * Describes a PUT to move-money-rdc/check-upload on the BASE URL. The RCDUploadImageRequest passed
 * in becomes the JSON body, encoded by DateComparisons.createJson(true). Every call also appends
 * the query item immediateFunds=true. Unlike the IFA requests, it does not override
 * disableAutoErrorHandling.
 */
package com.brarario.feature.checkdeposit.domain.model.requests

import app.oauth.QueryParam
import app.requests.ApiRequest

import util.DateComparisons

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.checkdeposit.domain.model.RCDUploadImageRequest

import kotlinx.serialization.json.Json

class RCDUploadImageJSONBodyRequest(
    override val bodyContent: RCDUploadImageRequest
) : ApiRequest<RCDUploadImageRequest>() {

    override val customerSerializer: Json
        get() = DateComparisons.createJson(true)

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.PUT

    override val path: String
        get() = "move-money-rdc/check-upload"

    /**
     * A new single-item list is built on each read. The value is the string "true", produced by
     * true.toString().
     */
    override val urlQueryItems: List<QueryParam>
        get() = listOf(
        QueryParam.CustomQueryParam(immediateFundsQP, true.toString())
    )

    override val urlType: UrlType
        get() = UrlType.BASE

}

/**
 * A public top-level query key, used by urlQueryItems above and reachable from other code.
 */
const val immediateFundsQP = "immediateFunds"
