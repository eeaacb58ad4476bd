/*
 * Builds the dashboard GET to dashboard-bff on the base URL with auto retry on, and sends the
 * caller's cache choice as a query parameter.
 */
package com.brarario.feature.dashboard.network.dashboard

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import app.oauth.QueryParam
import app.requests.BaseNetworkRequest

class DashboardRequest(useCachedAccounts: Boolean) : BaseNetworkRequest() {

    override val httpMethod = HTTPMethod.GET

    override val path = "dashboard-bff"

    override val shouldAutoRetry: Boolean
        get() = true

    override val urlType: UrlType
        get() = UrlType.BASE

    /**
     * The Boolean is sent in its string form, either true or false.
     */
    override val urlQueryItems: List<QueryParam> = listOf(
        QueryParam.CustomQueryParam("useCachedAccounts", useCachedAccounts.toString())
    )
}
