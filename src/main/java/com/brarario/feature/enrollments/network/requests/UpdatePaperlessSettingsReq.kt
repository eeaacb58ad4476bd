/*
 * Declares a POST to the paperless path carrying a caller-chosen body of any RequestType,
 * mirroring the overdraft update request.
 */
package com.brarario.feature.enrollments.network.requests

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

/**
 * #### Update a paperless (e-statement) enrollment
 */
class UpdatePaperlessSettingsReq<RequestType>(
override val bodyContent: RequestType
) : ApiRequest<RequestType>() {

    override val httpMethod: HTTPMethod = HTTPMethod.POST

    override val path: String = "enrollment-bff/paperless"

    override var disableAutoErrorHandling: Boolean = true
    /**
     * This getter always yields BASE, the same as GetPaperlessSettingsRequest.
     */
    override val urlType: UrlType
        get() = UrlType.BASE
}
