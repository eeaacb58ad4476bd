/*
 * Describes a GET to any path the caller gives, with optional query and path parameters built from
 * plain string maps. When a map is null, the base class's items are used unchanged.
 */
package com.brarario.feature.gbs.network.requests

import app.requests.BaseNetworkRequest

import app.oauth.PathParam
import app.oauth.QueryParam

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

internal class GetRequest(
    private val gbsPath: String,
    private val queryParams: Map<String, String>? = null,
    private val pathParam: Map<String, String>? = null
) : BaseNetworkRequest() {
    override val path: String
        get() = gbsPath

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET

    /**
     * A null map falls back to super.urlQueryItems, but an empty map yields an empty list instead.
     * For example, mapOf("page" to "2") becomes one CustomQueryParam("page", "2"), in the map's
     * iteration order.
     */
    override val urlQueryItems: List<QueryParam>
        get() = queryParams?.map {
            QueryParam.CustomQueryParam(it.key, it.value)
        } ?: super.urlQueryItems

    override val urlType: UrlType
        get() = UrlType.BASE

    override val urlPathItems: List<PathParam>
        get() = pathParam?.map {
            PathParam.CustomPathParam(it.key, it.value)
        } ?: super.urlPathItems

    override var disableAutoErrorHandling: Boolean = true
}
