/*
 * Describes the POST that submits a transfer to the balance-transfer path, the same path that
 * GetActivitiesRequest reads from and DeleteActivityRequest deletes from.
 */
package com.brarario.feature.balancetransfer.model.network.request

import util.DateComparisons
import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import kotlinx.serialization.json.Json

class PostTransferRequest(
    override val bodyContent: PostTransferRequestBody
) : ApiRequest<PostTransferRequestBody>() {
    override var disableAutoErrorHandling: Boolean = true

    /**
     * Same serializer setup as the other POSTs: a fresh Json on each read with encodeDefaults =
     * true.
     */
    override val customerSerializer: Json
        get() = DateComparisons.createJson(
            encodeDefaults = true,
        )

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST
    override val path: String
        get() = "balance-transfer-bff/balance-transfer"

    override val urlType: UrlType
        get() = UrlType.BASE
}
