/*
 * Describes a GET of move-money-rdc/profile on the BASE URL. Like the cancel request, it has no
 * body and overrides only the method, path and URL type.
 */
package com.brarario.feature.checkdeposit.domain.model.requests

import app.requests.BaseNetworkRequest

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class RCDProfileRequest : BaseNetworkRequest() {

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET

    override val path: String
        get() = "move-money-rdc/profile"

    override val urlType: UrlType
        get() = UrlType.BASE

}
