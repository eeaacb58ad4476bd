package com.brarario.feature.widget.data.request

import app.oauth.QueryParam
import app.oauth.QueryParam.CustomQueryParam
import app.oauth.RequestHeader
import app.oauth.RequestHeader.AuthorizationBearerHeader
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

/**
 * Sends its own bearer token and bypasses the default interceptors and error handling.
 */
class WidgetAccountsWithBalancesRequest(accountIds: List<String>, accessToken: String) : BaseNetworkRequest() {

    override val httpMethod: HTTPMethod = HTTPMethod.GET

    override val path: String = "mobile-widget-bff/widget/accounts"

    override val urlType: UrlType = UrlType.BASE

    /**
     * Repeats the "accountIds" parameter once per id; an empty list adds no parameter.
     */
    override val urlQueryItems: List<QueryParam> = accountIds.map {
        CustomQueryParam("accountIds", it)
    }

    override val extraHeaders: List<RequestHeader> = listOf(
        AuthorizationBearerHeader(accessToken)
    )

    // Skip the default interceptors; the access token is sent in extraHeaders
    override val overrideAllDefaultInterceptors: Boolean = true

    // Errors are left to the caller instead of the default handling
    override var disableAutoErrorHandling: Boolean = true
}
