/*
 * Describes a GET request to the dashboard-bff account open sso path, which is resolved against
 * the base URL type rather than a caller-supplied override.
 */
package com.brarario.feature.accountopen.network.requests

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class AccountOpenCookieRequest : BaseNetworkRequest() {
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET
    override val path: String
        get() = "dashboard-bff/account/open/sso"
    override val urlType: UrlType
        get() = UrlType.BASE
}
