/*
 * Describes a PUT to goal-bff/smartSavings whose body is a SmartSavingsResponse. It shares its
 * path with SmartSavingsCreateRequest but differs in verb and body type.
 */
package com.brarario.feature.gbs.network.requests

import app.requests.ApiRequest
import util.DateComparisons

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.gbs.model.SmartSavingsResponse

import kotlinx.serialization.json.Json

internal class SmartSavingsUpdateRequest(override val bodyContent: SmartSavingsResponse) :
    ApiRequest<SmartSavingsResponse>() {

    override val path: String
        get() = "goal-bff/smartSavings"

    /**
     * Each read builds a new Json from DateComparisons.createJson(true).
     */
    override val customerSerializer: Json
        get() = DateComparisons.createJson(true)

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.PUT

    override val urlType: UrlType
        get() = UrlType.BASE

    override var disableAutoErrorHandling: Boolean = true
}
