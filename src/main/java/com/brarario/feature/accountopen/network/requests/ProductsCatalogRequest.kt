/*
 * Builds a GET request for the partials/mob products JSON, using the caller's url as the override
 * base and a fixed relative path.
 */
package com.brarario.feature.accountopen.network.requests

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class ProductsCatalogRequest(url: String) : BaseNetworkRequest() {
    override val overridingUrl: String? = url
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET
    override val path: String
        get() = "partials/mob/products/products.json"
    override val urlType: UrlType
        get() = UrlType.OVERRIDE
}
