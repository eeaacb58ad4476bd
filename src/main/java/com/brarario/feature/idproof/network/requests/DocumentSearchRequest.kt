/*
 * Builds a POST against the base URL for the document search-results path, sending the
 * DocumentSearch given at construction as the typed request body.
 */
package com.brarario.feature.idproof.network.requests

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.idproof.models.DocumentSearch

class DocumentSearchRequest(request: DocumentSearch): ApiRequest<DocumentSearch>() {

    override val path: String
        get() = "msd-service/documents/searchResults"

    override val urlType: UrlType
        get() = UrlType.BASE

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST

    /**
     * The body is captured once, so every read returns the same DocumentSearch instance passed to
     * the constructor.
     */
    override val bodyContent: DocumentSearch = request
}
