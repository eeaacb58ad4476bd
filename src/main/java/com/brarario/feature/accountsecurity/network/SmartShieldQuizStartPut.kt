/*
 * Defines a PUT request to the smartShield quiz start path on the base URL, with the caller's
 * QuizStart as its body.
 */
package com.brarario.feature.accountsecurity.network

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz.model.QuizStart
import app.requests.ApiRequest

class SmartShieldQuizStartPut(
    override val bodyContent: QuizStart
) : ApiRequest<QuizStart>() {

    override val path = "security-bff/smartShield/quiz/start"

    /**
     * Unlike the other overrides this is a var, so it can be reassigned after construction.
     */
    override var disableAutoErrorHandling: Boolean = true
    override val httpMethod = HTTPMethod.PUT
    override val urlType = UrlType.BASE
}
