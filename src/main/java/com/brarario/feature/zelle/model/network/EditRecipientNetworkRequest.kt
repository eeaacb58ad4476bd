/*
 * Describes a PUT that updates a managed recipient. It sends an EditRecipientBody to the token
 * path, using ApiRequest's own serializer, with automatic error handling off.
 */
package com.brarario.feature.zelle.model.network

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.zelle.model.EditRecipientBody

class EditRecipientNetworkRequest(
    override val bodyContent: EditRecipientBody,
    var token: String
): ApiRequest<EditRecipientBody>() {
    override val httpMethod: HTTPMethod = HTTPMethod.PUT
    /**
     * This is fixed at construction, so a later write to the mutable token does not change this
     * path.
     */
    override val path: String = "zelle-bff/managed-recipient/token/" + token
    override val urlType: UrlType = UrlType.BASE
    override var disableAutoErrorHandling: Boolean = true
}
