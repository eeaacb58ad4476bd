/*
 * Describes a POST that adds a managed recipient. It sends an EditRecipientBody, serialized with
 * the Json from createJson(true), to a path that ends in the recipient token, and it turns
 * automatic error handling off.
 */
package com.brarario.feature.zelle.model.network

import app.requests.ApiRequest
import util.DateComparisons
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.zelle.model.EditRecipientBody
import kotlinx.serialization.json.Json

class AddRecipientNetworkRequest(
    override val bodyContent: EditRecipientBody,
    var token: String
) : ApiRequest<EditRecipientBody>() {
    override val customerSerializer: Json
        get() = DateComparisons.createJson(true)

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST

    /**
     * This path is computed on every read, so assigning a new value to the mutable token changes
     * the next path read.
     */
    override val path: String
        get() = "zelle-bff/managed-recipient/token/" + token

    override val urlType: UrlType
        get() = UrlType.BASE

    override var disableAutoErrorHandling: Boolean = true
}
