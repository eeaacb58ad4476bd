/*
 * Describes a POST to the card PIN endpoint that sends ChangePinInfoSubmit as the body, with
 * automatic error handling turned off and the card id filled into the path.
 */
package com.brarario.feature.cardmanagement.network.changepin.models

import app.oauth.PathParam
import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.model.ChangePinInfoSubmit

class ChangePinRequest(
    private val cardId: String,
    override val bodyContent: ChangePinInfoSubmit
) : ApiRequest<ChangePinInfoSubmit>() {

    override var disableAutoErrorHandling: Boolean = true

    override val urlType: UrlType = UrlType.BASE

    override val httpMethod: HTTPMethod = HTTPMethod.POST

    override val path: String = "card-management-bff/cards/{cardId}/pin"

    /**
     * The name "cardId" matches the {cardId} placeholder in path, so the constructor's cardId is
     * substituted there.
     */
    override val urlPathItems: List<PathParam> =
        listOf(PathParam.CustomPathParam("cardId", cardId))
}
