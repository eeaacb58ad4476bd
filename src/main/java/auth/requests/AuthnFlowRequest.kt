/*
 * Describes a POST to an authentication flow endpoint. It carries a caller-supplied body of any
 * type and adds a content-type header.
 */
package auth.requests

import app.oauth.PathParam
import app.oauth.QueryParam
import app.oauth.RequestHeader
import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class AuthnFlowRequest<RequestType>(
    id: String,
    override val bodyContent: RequestType
): ApiRequest<RequestType>() {

    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val path: String = "pf-ws/authn/flows/{id}"
    override val urlType: UrlType = UrlType.AUTH
    override val extraHeaders: List<RequestHeader> = listOf(
        RequestHeader.ContentTypeHeader()
    )
    override val urlQueryItems: List<QueryParam> = listOf()
    /**
     * The constructor's id becomes the single path parameter, matching the {id} placeholder in
     * path.
     */
    override val urlPathItems: List<PathParam> = listOf(
        PathParam.IdPathParam(id)
    )
    override var disableAutoErrorHandling = true
}
