/*
 * Builds a GET against the base URL for the document-url path. The document id is sent as a query
 * parameter, not inside the path.
 */
package com.brarario.feature.idproof.network.requests

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class DocumentsUrlRequest(
    documentId: String
) : BaseNetworkRequest() {

    override val path: String
        get() = "msd-service/document-url"

    override val urlType: UrlType = UrlType.BASE

    override val httpMethod: HTTPMethod = HTTPMethod.GET

    /**
     * Built once at construction, this holds a single query item named documentId whose value is
     * the constructor argument.
     */
    override val urlQueryItems: List<QueryParam> =
        listOf(QueryParam.CustomQueryParam("documentId", documentId))
}
