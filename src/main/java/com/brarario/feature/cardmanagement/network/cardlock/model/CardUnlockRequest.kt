/*
 * Describes the PUT call that unlocks one credit card. It matches the lock request except for the
 * path ending, and the constructor's card id fills the {creditCardId} placeholder.
 */
package com.brarario.feature.cardmanagement.network.cardlock.model

import app.oauth.PathParam
import app.requests.BaseRequestDefaultBody
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class CardUnlockRequest(creditCardId: String) : BaseRequestDefaultBody() {
    override var disableAutoErrorHandling: Boolean = true
    override val urlType: UrlType = UrlType.BASE
    override val httpMethod: HTTPMethod = HTTPMethod.PUT
    override val path: String = "card-management-bff/cards/{creditCardId}/unlock"
    override val urlPathItems: List<PathParam> = listOf(
        PathParam.CustomPathParam(
            key = "creditCardId",
            value = creditCardId
        )
    )
}
