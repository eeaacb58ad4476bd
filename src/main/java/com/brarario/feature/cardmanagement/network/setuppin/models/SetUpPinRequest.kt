/*
 * Describes a PUT that sends SetUpPinInfoSubmit to a fixed setpin path with automatic error
 * handling turned off. Unlike the change-PIN request, it declares no path parameters, so no card
 * id goes into the URL.
 */
package com.brarario.feature.cardmanagement.network.setuppin.models

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.cardmanagement.ui.carddetails.setuppin.model.SetUpPinInfoSubmit

class SetUpPinRequest(
    override val bodyContent: SetUpPinInfoSubmit
) : ApiRequest<SetUpPinInfoSubmit>() {

    override var disableAutoErrorHandling: Boolean = true

    override val urlType: UrlType = UrlType.BASE

    override val httpMethod: HTTPMethod = HTTPMethod.PUT

    override val path: String = "card-management-bff/cards/setpin"

}
