/*
 * Describes the quiz fetch: a GET to security-bff/smartShield/quiz on the base URL, with the base
 * class's automatic error handling turned off.
 */
package com.brarario.feature.accountsecurity.network

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import app.requests.BaseNetworkRequest

class SmartShieldQuizRequest : BaseNetworkRequest() {
    override var disableAutoErrorHandling: Boolean = true

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET

    override val path: String
        get() = "security-bff/smartShield/quiz"

    override val urlType: UrlType
        get() = UrlType.BASE
}
