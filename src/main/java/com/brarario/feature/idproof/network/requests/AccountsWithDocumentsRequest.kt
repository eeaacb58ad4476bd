/*
 * Builds a GET against the base URL for the accounts-with-documents path. It takes no parameters
 * and sends no body, path items or query items, and every property is a getter that returns a
 * constant.
 */
package com.brarario.feature.idproof.network.requests

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class AccountsWithDocumentsRequest() : BaseNetworkRequest() {

    override val path: String
        get() = "msd-service/accounts-with-documents"

    override val urlType: UrlType
        get() = UrlType.BASE

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET
}
