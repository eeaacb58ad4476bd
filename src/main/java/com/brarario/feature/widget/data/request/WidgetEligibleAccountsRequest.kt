/*
 * Defines a GET request for the mobile-widget-bff/accounts path on the base URL type, and sets no
 * query items or headers of its own.
 */
package com.brarario.feature.widget.data.request

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class WidgetEligibleAccountsRequest : BaseNetworkRequest() {

    override val httpMethod: HTTPMethod = HTTPMethod.GET

    override val path: String = "mobile-widget-bff/accounts"

    override val urlType: UrlType = UrlType.BASE
}
