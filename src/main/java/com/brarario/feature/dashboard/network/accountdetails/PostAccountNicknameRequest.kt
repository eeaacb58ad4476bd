/*
 * Describes a POST to the account profile path whose body is the given NicknameBody, with
 * automatic error handling turned off.
 */
package com.brarario.feature.dashboard.network.accountdetails

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.dashboard.network.model.NicknameBody

/**
 * Unlike the GET requests, this class extends ApiRequest typed by its body.
 */
internal class PostAccountNicknameRequest constructor(override val bodyContent: NicknameBody): ApiRequest<NicknameBody>() {
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val path: String = "account-details-bff/accountProfile"
    override val urlType = UrlType.BASE
    override var disableAutoErrorHandling = true
}
