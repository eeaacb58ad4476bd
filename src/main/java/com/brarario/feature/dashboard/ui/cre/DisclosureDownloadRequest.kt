package com.brarario.feature.dashboard.ui.cre

import android.net.Uri
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import app.requests.BaseNetworkRequest

/**
 * A network request to fetch Disclosure data.
 *
 * @param baseUrl This is used as the domain if [path] is a relative url.
 * @param path the Fully qualified url or relative path to a resource to load disclosure data for.
 */
internal class DisclosureDownloadRequest(
    baseUrl: String,
    path: String,
) : BaseNetworkRequest() {
    override val overrideUrlIsFullyQualified: Boolean =
        Uri.parse(path).host?.isNotBlank() ?: false
    override val overridingUrl: String =
        if (overrideUrlIsFullyQualified) path else baseUrl

    override val httpMethod: HTTPMethod = HTTPMethod.GET
    /**
     * A full URL already holds its own path, so none is given here. A relative path is used
     * against baseUrl.
     */
    override val path: String = if (overrideUrlIsFullyQualified) "" else path
    override val urlType: UrlType = UrlType.OVERRIDE
}
