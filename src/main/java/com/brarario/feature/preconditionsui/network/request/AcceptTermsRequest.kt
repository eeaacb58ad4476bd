/*
 * Takes no arguments, so every instance describes the same POST to the terms and conditions accept
 * path on the BASE URL type.
 */
package com.brarario.feature.preconditionsui.network.request

import app.requests.BaseRequestDefaultBody

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class AcceptTermsRequest : BaseRequestDefaultBody() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val urlType: UrlType = UrlType.BASE

    override val path: String = "poe-service-bff/customer/termsandconditions/accept"
}
