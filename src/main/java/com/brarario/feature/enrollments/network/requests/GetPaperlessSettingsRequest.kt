/*
 * Declares a fixed GET request for paperless settings, in which the method, path, URL type and
 * error-handling flag are all constants.
 */
package com.brarario.feature.enrollments.network.requests

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

/*
 * #### Get a user's paperless (e-statement) settings
 */
class GetPaperlessSettingsRequest : BaseNetworkRequest() {
    override val httpMethod: HTTPMethod = HTTPMethod.GET

    /**
     * UpdatePaperlessSettingsReq uses this same path with POST.
     */
    override val path: String = "enrollment-bff/paperless"

    override val urlType: UrlType = UrlType.BASE

    override var disableAutoErrorHandling: Boolean = true
}
