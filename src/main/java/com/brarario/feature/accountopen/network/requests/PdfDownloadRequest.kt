/*
 * Builds a GET request for a PDF at an absolute URL and sends the caller's cookie as an extra
 * Cookie header, with both the default-interceptor and default-header override flags left false.
 */
package com.brarario.feature.accountopen.network.requests

import app.oauth.RequestHeader
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class PdfDownloadRequest(url: String, cookie: String) : BaseNetworkRequest() {
    override val overrideAllDefaultInterceptors: Boolean = false
    override val overridingUrl: String? = url
    override val overrideUrlIsFullyQualified: Boolean = true
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET
    /**
     * This is empty because url alone supplies the complete address.
     */
    override val path: String
        get() = ""
    override val urlType: UrlType
        get() = UrlType.OVERRIDE
    override val overrideDefaultHeaders: Boolean = false
    /**
     * The cookie is passed as given, with no check for an empty or blank value.
     */
    override val extraHeaders: List<RequestHeader> = listOf(
        RequestHeader.CustomHeader("Cookie", cookie)
    )
}
