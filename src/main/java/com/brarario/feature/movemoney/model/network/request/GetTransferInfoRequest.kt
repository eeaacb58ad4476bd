/*
 * Builds a GET to the transfer info endpoint. Its two query parameters tell the server whether it
 * may use cached account data and cached profile data.
 */
package com.brarario.feature.movemoney.model.network.request

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class GetTransferInfoRequest(
    useAccountCache: Boolean,
    useProfileCache: Boolean
) : BaseNetworkRequest() {

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET

    override val path: String
        get() = "move-money-bff/transfer/info"

    /**
     * This list is built once at construction, unlike the getters used elsewhere. Each flag
     * becomes the text "true" or "false", so (true, false) gives useAccountCache=true and
     * useProfileCache=false.
     */
    override val urlQueryItems: List<QueryParam> =
        listOf(
            QueryParam.CustomQueryParam("useAccountCache", useAccountCache.toString()),
            QueryParam.CustomQueryParam("useProfileCache", useProfileCache.toString())
        )

    override val urlType: UrlType
        get() = UrlType.BASE
}
