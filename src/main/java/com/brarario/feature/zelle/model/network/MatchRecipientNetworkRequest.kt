/*
 * Describes a POST to the recipient endpoint. It sends a Recipient body serialized with the Json
 * from createJson(false), and it turns automatic error handling off.
 */
package com.brarario.feature.zelle.model.network

import app.requests.ApiRequest
import util.DateComparisons
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.zelle.model.Recipient
import kotlinx.serialization.json.Json

class MatchRecipientNetworkRequest(
    override val bodyContent: Recipient
) : ApiRequest<Recipient>() {
    override val customerSerializer: Json
        get() = DateComparisons.createJson(false)

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST

    override val path: String
        get() = "zelle-bff/recipient"

    override val urlType: UrlType
        get() = UrlType.BASE

    /**
     * This starts true for every instance. Because it is a var, a caller can still change it
     * before the request runs.
     */
    override var disableAutoErrorHandling: Boolean = true
}
