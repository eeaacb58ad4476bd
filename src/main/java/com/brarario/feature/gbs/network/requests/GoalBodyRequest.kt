/*
 * Describes a create or update of a Goal sent as the body to goal-bff/goal. The HTTP verb comes
 * from the constructor, and the companion factories fix it to POST or PUT.
 */
package com.brarario.feature.gbs.network.requests

import app.requests.ApiRequest
import util.DateComparisons

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.gbs.model.Goal

import kotlinx.serialization.json.Json

internal class GoalBodyRequest(
    override val bodyContent: Goal,
    private val method: HTTPMethod
) : ApiRequest<Goal>() {
    override val path: String
        get() = "goal-bff/goal"

    /**
     * A fresh Json from DateComparisons.createJson(true) is built on every read.
     */
    override val customerSerializer: Json
        get() = DateComparisons.createJson(true)

    /**
     * Returns whatever method was passed in, so a direct constructor call can send the goal with
     * any verb, not just POST or PUT.
     */
    override val httpMethod: HTTPMethod
        get() = method

    override val urlType: UrlType
        get() = UrlType.BASE

    override var disableAutoErrorHandling: Boolean = true

    companion object {
        /**
         * Same path and body as updateGoal; only the verb differs (POST here).
         */
        fun createGoal(goal: Goal): GoalBodyRequest {
            return GoalBodyRequest(goal, HTTPMethod.POST)
        }

        fun updateGoal(goal: Goal): GoalBodyRequest {
            return GoalBodyRequest(goal, HTTPMethod.PUT)
        }
    }
}
