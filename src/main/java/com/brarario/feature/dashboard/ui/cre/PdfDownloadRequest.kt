/*
 * Describes a GET request to a complete URL supplied by the caller, replacing the default headers
 * and interceptors.
 */
package com.brarario.feature.dashboard.ui.cre

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class PdfDownloadRequest(
    url: String
) : BaseNetworkRequest() {

    override val overridingUrl: String = url

    override val overrideUrlIsFullyQualified = true

    override val overrideDefaultHeaders: Boolean = true
    override val overrideAllDefaultInterceptors: Boolean = true

    override val httpMethod = HTTPMethod.GET
    /**
     * Left empty because overridingUrl with UrlType.OVERRIDE supplies the whole address.
     */
    override val path: String = ""
    override val urlType: UrlType = UrlType.OVERRIDE
}
