/*
 * Describes a POST that adds a managed recipient through the v2 token path. It sends an
 * EditRecipientBody with the Json from createJson(true) and turns automatic error handling off.
 */
package com.brarario.feature.zelle.model.network

import app.requests.ApiRequest
import util.DateComparisons
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.zelle.model.EditRecipientBody
import kotlinx.serialization.json.Json

class AddRecipientNonRiskNetworkRequest(
    override val bodyContent: EditRecipientBody,
    var token: String
) : ApiRequest<EditRecipientBody>() {
    override val customerSerializer: Json
        get() = DateComparisons.createJson(true)

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST

    /**
     * This is a getter, so reassigning token after construction changes the URL that this same
     * instance reports.
     */
    override val path: String
        get() = "zelle-bff/managed-recipient/v2/token/" + token

    override val urlType: UrlType
        get() = UrlType.BASE

    /**
     * Because this is a var, a caller holding the instance can switch automatic error handling
     * back on before sending.
     */
    override var disableAutoErrorHandling: Boolean = true
}
