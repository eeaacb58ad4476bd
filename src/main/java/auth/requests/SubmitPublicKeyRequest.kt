/*
 * Describes a POST to the public-key endpoint on the base URL. Its body is the caller's value of
 * any non-null type.
 */
package auth.requests

import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class SubmitPublicKeyRequest<RequestType : Any>(
    override val bodyContent: RequestType
): ApiRequest<RequestType>() {

    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val path: String = "key-service-bff/public-key"
    override val urlType: UrlType = UrlType.BASE
    override var disableAutoErrorHandling = true

}
