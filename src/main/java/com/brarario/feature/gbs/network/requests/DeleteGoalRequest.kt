/*
 * Describes a DELETE of a single goal, chosen by the id passed in at construction, on the BASE URL
 * type, with no typed body.
 */
package com.brarario.feature.gbs.network.requests

import app.requests.BaseRequestDefaultBody

import app.oauth.PathParam

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

internal class DeleteGoalRequest(private val id: String) : BaseRequestDefaultBody() {

    /**
     * The path keeps its {id} placeholder; the goal id is carried separately as an IdPathParam in
     * urlPathItems.
     */
    override val path: String
        get() = "goal-bff/goal/{id}"

    override val urlType: UrlType
        get() = UrlType.BASE

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.DELETE

    override val urlPathItems: List<PathParam>
        get() = listOf(
            PathParam.IdPathParam(id)
        )

    override var disableAutoErrorHandling: Boolean = true
}
