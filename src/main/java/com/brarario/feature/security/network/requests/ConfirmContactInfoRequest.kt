/*
 * Describes a POST to security-bff/confirmContactInfo on the base URL.
 */
package com.brarario.feature.security.network.requests

import app.requests.BaseRequestDefaultBody
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

internal class ConfirmContactInfoRequest : BaseRequestDefaultBody() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val path: String = "security-bff/confirmContactInfo"
    override val urlType: UrlType = UrlType.BASE
    /**
     * True leaves failures to the caller rather than to the shared automatic error handling.
     */
    override var disableAutoErrorHandling: Boolean = true
}
