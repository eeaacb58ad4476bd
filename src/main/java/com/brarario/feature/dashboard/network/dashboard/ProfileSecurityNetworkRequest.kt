/*
 * Describes the smart shield banner call as a GET to security-bff/smartShieldBanner on the base
 * URL, with auto retry and automatic error handling both turned off.
 */
package com.brarario.feature.dashboard.network.dashboard

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import app.requests.BaseNetworkRequest

class ProfileSecurityNetworkRequest : BaseNetworkRequest() {

    override val shouldAutoRetry: Boolean
        get() = false

    override var disableAutoErrorHandling = true

    override val httpMethod = HTTPMethod.GET
    override val path: String = "security-bff/smartShieldBanner"
    override val urlType: UrlType
        get() = UrlType.BASE
}
