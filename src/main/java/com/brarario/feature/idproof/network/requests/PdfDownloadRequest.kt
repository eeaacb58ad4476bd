/*
 * Lets a file be fetched from any absolute URL through the same request type used for API calls,
 * instead of a path under the base URL.
 */
package com.brarario.feature.idproof.network.requests

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

// Requests the given absolute URL as-is, without default headers or interceptors.
class PdfDownloadRequest(url: String) : BaseNetworkRequest() {

    /**
     * Left empty because overridingUrl already carries the full location.
     */
    override val path: String = ""

    override val urlType: UrlType = UrlType.OVERRIDE

    override val httpMethod: HTTPMethod = HTTPMethod.GET

    override val overridingUrl: String = url

    /**
     * Together with UrlType.OVERRIDE and the empty path, this marks the constructor's url as the
     * complete address.
     */
    override val overrideUrlIsFullyQualified: Boolean = true

    override val overrideDefaultHeaders: Boolean = true

    override val overrideAllDefaultInterceptors: Boolean = true
}
