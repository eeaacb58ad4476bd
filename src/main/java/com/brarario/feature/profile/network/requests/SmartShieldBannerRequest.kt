/*
 * Describes a GET of security-bff/smartShieldBanner on the BASE url type. The class takes no
 * arguments, so every instance is identical.
 */
package com.brarario.feature.profile.network.requests

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class SmartShieldBannerRequest : BaseNetworkRequest() {
    override val path: String
        get() = "security-bff/smartShieldBanner"
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET
    override val urlType: UrlType
        get() = UrlType.BASE
    /**
     * This is a var that starts as true and can be changed per instance.
     */
    override var disableAutoErrorHandling: Boolean = true
}
