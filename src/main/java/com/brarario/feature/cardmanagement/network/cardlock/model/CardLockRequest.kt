/*
 * Describes the PUT call that locks one credit card, putting the constructor's card id into the
 * path through a path parameter.
 */
package com.brarario.feature.cardmanagement.network.cardlock.model

import app.oauth.PathParam
import app.requests.BaseRequestDefaultBody
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class CardLockRequest(creditCardId: String) : BaseRequestDefaultBody() {
    override var disableAutoErrorHandling: Boolean = true
    override val urlType: UrlType
        get() = UrlType.BASE
    override val httpMethod: HTTPMethod = HTTPMethod.PUT
    override val path: String = "card-management-bff/cards/{creditCardId}/lock"
    /**
     * The key has the same name as the path's {creditCardId} placeholder.
     */
    override val urlPathItems: List<PathParam> = listOf(
        PathParam.CustomPathParam(
            key = "creditCardId",
            value = creditCardId
        )
    )
}
