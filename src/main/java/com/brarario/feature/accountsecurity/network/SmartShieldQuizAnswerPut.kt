package com.brarario.feature.accountsecurity.network

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz.model.QuestionAnswer
import app.requests.ApiRequest

/**
 * Sends one answer of the SmartShield quiz.
 */
class SmartShieldQuizAnswerPut(
    override val bodyContent: QuestionAnswer
) : ApiRequest<QuestionAnswer>() {

    override val path = "security-bff/smartShield/quiz"

    override var disableAutoErrorHandling: Boolean = true
    override val httpMethod = HTTPMethod.PUT
    override val urlType = UrlType.BASE
}
