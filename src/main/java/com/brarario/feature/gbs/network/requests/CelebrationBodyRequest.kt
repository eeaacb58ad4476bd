/*
 * Describes a PUT of a CelebrationStatus body to goal-bff/goal/celebration on the BASE URL type,
 * with automatic error handling turned off for this request.
 */
package com.brarario.feature.gbs.network.requests

import app.requests.ApiRequest
import util.DateComparisons

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.gbs.model.CelebrationStatus

import kotlinx.serialization.json.Json

internal class CelebrationBodyRequest(override val bodyContent: CelebrationStatus) : ApiRequest<CelebrationStatus>() {

    override val path: String
        get() = "goal-bff/goal/celebration"

    /**
     * Computed getter with no backing field, so each read calls DateComparisons.createJson(true)
     * and builds a new Json instance.
     */
    override val customerSerializer: Json
        get() = DateComparisons.createJson(true)

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.PUT

    override val urlType: UrlType
        get() = UrlType.BASE

    override var disableAutoErrorHandling: Boolean = true
}
