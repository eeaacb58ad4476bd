/*
 * Describes a POST to the direct-deposit path on the base URL, with an AtomicPostBody as its
 * serialized body.
 */
package com.brarario.feature.directdeposit.network

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.directdeposit.model.AtomicPostBody

class DirectDepositPost(override val bodyContent: AtomicPostBody) : ApiRequest<AtomicPostBody>() {
    override val httpMethod: HTTPMethod
        get() = HTTPMethod.POST
    override var disableAutoErrorHandling: Boolean = true
    /**
     * This is the same path DirectDepositRequest uses; only the HTTP method differs.
     */
    override val path: String
        get() = "account-details-bff/direct-deposit"
    override val urlType: UrlType
        get() = UrlType.BASE
}
