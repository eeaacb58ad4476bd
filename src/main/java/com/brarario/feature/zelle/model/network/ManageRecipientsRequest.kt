/*
 * Describes a GET that fetches the managed-recipients list. This class sets no body, no query
 * items and no error-handling override.
 */
package com.brarario.feature.zelle.model.network

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class ManageRecipientsRequest : BaseNetworkRequest() {
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET

    override val path: String
        get() = "zelle-bff/managed-recipients"

    override val urlType: UrlType
        get() = UrlType.BASE
}
