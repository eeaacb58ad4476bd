/*
 * Declares a GET request for overdraft coverage whose settings are all fixed values, so every
 * instance is identical.
 */
package com.brarario.feature.enrollments.network.requests

import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

/**
 * #### Get overdraft coverage options and status.
 */
class GetOverdraftCoverageReq : BaseNetworkRequest() {

    override val httpMethod: HTTPMethod = HTTPMethod.GET

    /**
     * UpdateOverdraftCoverageReq posts to this same path, so only the method tells the two apart.
     */
    override val path: String = "enrollment-bff/overdraft"

    override val urlType: UrlType = UrlType.BASE

    override var disableAutoErrorHandling: Boolean = true
}
