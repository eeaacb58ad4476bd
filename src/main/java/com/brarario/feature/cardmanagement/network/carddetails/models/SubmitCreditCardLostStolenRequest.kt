/*
 * Describes the POST that sends a CardInfoSubmit as the body of a credit card lost or stolen
 * report.
 */
package com.brarario.feature.cardmanagement.network.carddetails.models

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model.postdata.CardInfoSubmit

class SubmitCreditCardLostStolenRequest(override val bodyContent: CardInfoSubmit
): ApiRequest<CardInfoSubmit>(){
    override val httpMethod: HTTPMethod get() = HTTPMethod.POST

    /**
     * This path is the only difference from the debit report request, which posts the same body
     * type to the same URL type.
     */
    override val path: String get() = "card-management-bff/cards/creditLostStolen"

    override val urlType: UrlType get() = UrlType.BASE

    override var disableAutoErrorHandling: Boolean = true
}
