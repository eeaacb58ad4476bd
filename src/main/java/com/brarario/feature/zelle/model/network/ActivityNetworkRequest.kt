/*
 * Describes a GET to the version 2 activity list path. This class sets no body, no query items and
 * no error-handling override, so BaseNetworkRequest supplies the rest.
 */
package com.brarario.feature.zelle.model.network

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class ActivityNetworkRequest: BaseNetworkRequest() {
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET

    override val path: String
        get() = "zelle-bff/activity/v2/list"

    override val urlType: UrlType
        get() = UrlType.BASE
}
