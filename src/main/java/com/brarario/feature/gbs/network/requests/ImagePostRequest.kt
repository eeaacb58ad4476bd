/*
 * Describes a POST to goal-bff/goal/image on the BASE URL type, with no constructor input and no
 * typed body of its own.
 */
package com.brarario.feature.gbs.network.requests

import app.requests.BaseRequestDefaultBody

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

internal class ImagePostRequest : BaseRequestDefaultBody() {

    override val path: String
        get() = "goal-bff/goal/image"

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST

    override val urlType: UrlType
        get() = UrlType.BASE

    override var disableAutoErrorHandling: Boolean = true
}
