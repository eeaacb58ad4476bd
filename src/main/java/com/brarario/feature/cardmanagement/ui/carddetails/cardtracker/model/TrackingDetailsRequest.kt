/*
 * Describes a GET request for a card's tracking details, with the card id supplied for the path
 * placeholder.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.cardtracker.model

import app.oauth.PathParam
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import app.requests.BaseNetworkRequest

class TrackingDetailsRequest(private val cardId: String) : BaseNetworkRequest() {
    /**
     * Turns off the base request's automatic error handling for this call.
     */
    override var disableAutoErrorHandling = true

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET

    override val path = "card-management-bff/cards/{cardId}/tracking"

    override val urlType = UrlType.BASE

    /**
     * The key cardId names the {cardId} placeholder in path, pairing it with this request's card
     * id.
     */
    override val urlPathItems: List<PathParam> = listOf(
        PathParam.CustomPathParam("cardId", cardId)
    )
}
