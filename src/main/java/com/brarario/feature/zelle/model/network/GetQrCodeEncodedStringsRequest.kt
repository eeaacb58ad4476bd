/*
 * Describes a POST to the QR endpoint whose body is any raw JsonElement. The body is serialized
 * with the Json from createJson(true).
 */
package com.brarario.feature.zelle.model.network

import app.requests.ApiRequest
import util.DateComparisons
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * As a data class, its equals, hashCode, toString and copy depend only on bodyContent, the sole
 * constructor property.
 */
data class GetQrCodeEncodedStringsRequest(
    override val bodyContent: JsonElement
) : ApiRequest<JsonElement>() {
    override val customerSerializer: Json
        get() = DateComparisons.createJson(true)

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST

    override val path: String
        get() = "zelle-bff/qr"

    override val urlType: UrlType
        get() = UrlType.BASE
}
