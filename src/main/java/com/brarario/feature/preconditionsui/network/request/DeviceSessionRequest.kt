/*
 * Describes a fixed POST to the preconditions device session path; it takes no caller data and
 * inherits its body from BaseRequestDefaultBody.
 */
package com.brarario.feature.preconditionsui.network.request

import app.requests.BaseRequestDefaultBody

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class DeviceSessionRequest : BaseRequestDefaultBody() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val urlType: UrlType = UrlType.BASE
    override val path: String = "/security-support-bff/preconditions/device/session"
}
