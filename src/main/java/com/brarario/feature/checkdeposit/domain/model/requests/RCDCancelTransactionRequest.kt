/*
 * Describes a DELETE call to move-money-rdc/check on the BASE URL, with no body; it overrides only
 * the method, path and URL type.
 */
package com.brarario.feature.checkdeposit.domain.model.requests

import app.requests.BaseNetworkRequest

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class RCDCancelTransactionRequest : BaseNetworkRequest() {

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.DELETE

    override val path: String
        get() = "move-money-rdc/check"

    override val urlType: UrlType
        get() = UrlType.BASE

}
