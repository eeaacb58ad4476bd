package com.brarario.feature.checkdeposit.domain.model.requests

import app.requests.BaseNetworkRequest

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

/**
 * Overrides only method, path and URL type. Everything else comes from BaseNetworkRequest.
 */
class RCDProfileRequest : BaseNetworkRequest() {

    override fun getHttpMethod(): HTTPMethod = HTTPMethod.GET

    override fun getPath(): String = "move-money-rdc/profile"

    override fun getUrlType(): UrlType = UrlType.BASE

}
