/*
 * Describes a GET of profile-bff/customer on the BASE url type. The class takes no arguments, so
 * every instance is the same request.
 */
package com.brarario.feature.profile.network.requests

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class GetProfileInfoRequest : BaseNetworkRequest() {
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET
    override val path: String
        get() = "profile-bff/customer"
    override val urlType: UrlType
        get() = UrlType.BASE
    /**
     * This is a var that starts as true and can be changed per instance.
     */
    override var disableAutoErrorHandling: Boolean = true
}
