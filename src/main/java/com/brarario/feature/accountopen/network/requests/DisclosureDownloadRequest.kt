/*
 * Builds a GET request for a disclosure document from either a relative path or an absolute URL,
 * and sets the override URL and path to match.
 */
package com.brarario.feature.accountopen.network.requests

import android.net.Uri
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class DisclosureDownloadRequest(baseUrl: String, path: String) : BaseNetworkRequest() {
    // A path that carries its own host is used as the complete URL
    override val overrideUrlIsFullyQualified: Boolean = !Uri.parse(path).host.isNullOrBlank()
    /**
     * This is declared after the flag because property initializers run in order, and placed
     * earlier it would read false.
     */
    override val overridingUrl: String? = if (overrideUrlIsFullyQualified) path else baseUrl
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET
    /**
     * This is empty when path already holds the full URL, while a relative path such as docs/a.pdf
     * stays here with baseUrl as the override.
     */
    override val path: String = if (overrideUrlIsFullyQualified) "" else path
    override val urlType: UrlType
        get() = UrlType.OVERRIDE
}
