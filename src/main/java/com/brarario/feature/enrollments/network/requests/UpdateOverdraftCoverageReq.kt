/*
 * Declares a POST to the overdraft path whose body is whatever RequestType value the caller passes
 * in, with no constraint on its type.
 */
package com.brarario.feature.enrollments.network.requests

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

/**
 * #### Update overdraft coverage options
 */
class UpdateOverdraftCoverageReq<RequestType>(
override val bodyContent: RequestType
) : ApiRequest<RequestType>() {

    override val httpMethod: HTTPMethod = HTTPMethod.POST

    override val path: String = "enrollment-bff/overdraft"

    override var disableAutoErrorHandling: Boolean = true
    /**
     * This is computed on each read but always returns BASE, the same value the GET request stores
     * as a field.
     */
    override val urlType: UrlType
        get() = UrlType.BASE
}
