/*
 * Describes the POST that sends one ActivateCardInfoSubmit as its body to the card activation path
 * on the BASE URL type.
 */
package com.brarario.feature.cardmanagement.network.activatecard.models

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.cardmanagement.ui.carddetails.activatecard.model.ActivateCardInfoSubmit

class ActivateCardRequest(
    override val bodyContent: ActivateCardInfoSubmit,
) : ApiRequest<ActivateCardInfoSubmit>() {
    override val httpMethod: HTTPMethod get() = HTTPMethod.POST
    override val path: String get() = "card-management-bff/cards/activateCard"
    override val urlType: UrlType get() = UrlType.BASE
    /**
     * The flag starts true and, being a var, can be changed on a single instance.
     */
    override var disableAutoErrorHandling: Boolean = true
}
