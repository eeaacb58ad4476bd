/*
 * Describes a GET of the v2 profile path on the base URL, with no request body.
 */
package com.brarario.feature.zelle.model.network

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class ProfileNetworkRequestV2: BaseNetworkRequest() {

    override val path: String
        get() = "zelle-bff/profile/v2"

    /**
     * This is a var set to true, so a caller can switch automatic error handling back on for a
     * single instance.
     */
    override var disableAutoErrorHandling: Boolean = true

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET

    override val urlType: UrlType
        get() = UrlType.BASE

}
