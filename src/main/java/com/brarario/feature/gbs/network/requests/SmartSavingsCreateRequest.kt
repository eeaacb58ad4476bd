/*
 * Describes a POST that creates smart savings, sending a SmartSavings body to
 * goal-bff/smartSavings on the BASE URL type.
 */
package com.brarario.feature.gbs.network.requests

import app.requests.ApiRequest
import util.DateComparisons

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.gbs.model.SmartSavings

import kotlinx.serialization.json.Json

internal class SmartSavingsCreateRequest(override val bodyContent: SmartSavings) :
    ApiRequest<SmartSavings>() {

    override val path: String
        get() = "goal-bff/smartSavings"

    /**
     * Computed getter, so every read builds a new Json via DateComparisons.createJson(true).
     */
    override val customerSerializer: Json
        get() = DateComparisons.createJson(true)

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST

    override val urlType: UrlType
        get() = UrlType.BASE

    override var disableAutoErrorHandling: Boolean = true
}
