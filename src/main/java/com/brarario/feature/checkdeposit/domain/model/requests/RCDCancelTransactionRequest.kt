package com.brarario.feature.checkdeposit.domain.model.requests

import app.requests.BaseNetworkRequest

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

/**
 * Overrides only method, path and URL type. The DELETE verb on this check path is what marks the
 * request as a cancel.
 */
class RCDCancelTransactionRequest : BaseNetworkRequest() {

    override fun getHttpMethod(): HTTPMethod = HTTPMethod.DELETE

    override fun getPath(): String = "move-money-rdc/check"

    override fun getUrlType(): UrlType = UrlType.BASE

}
