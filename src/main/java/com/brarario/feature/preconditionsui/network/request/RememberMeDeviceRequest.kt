/*
 * Takes no arguments and describes a fixed POST to the preconditions device path, with its body
 * coming from BaseRequestDefaultBody.
 */
package com.brarario.feature.preconditionsui.network.request

import app.requests.BaseRequestDefaultBody

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class RememberMeDeviceRequest : BaseRequestDefaultBody() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val urlType: UrlType = UrlType.BASE
    override val path: String = "/security-support-bff/preconditions/device"
}
