/*
 * Describes a POST that sends a CardlessATMQRCodeRegistration body to the cardless QR registration
 * path, resolved against the base URL type.
 */
package com.brarario.feature.cardmanagement.network.cardlessatm.models

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class RegisterQRCodeCardlessATMRequest(
    override val bodyContent: CardlessATMQRCodeRegistration
): ApiRequest<CardlessATMQRCodeRegistration>() {

    /**
     * Declared as a var and set to true, which opts this request out of automatic error handling.
     */
    override var disableAutoErrorHandling: Boolean = true

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST

    override val urlType: UrlType
        get() = UrlType.BASE

    override val path: String
        get() = "card-management-bff/cardless/registerQr"
}
