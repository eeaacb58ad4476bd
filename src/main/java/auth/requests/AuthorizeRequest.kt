/*
 * Builds the GET to the OAuth authorization endpoint that starts a PKCE sign-in. The client id,
 * code challenge and the response-type, response-mode, challenge-method and scope parameters all
 * go in the query string.
 */
package auth.requests

import app.oauth.PathParam
import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class AuthorizeRequest(
    clientId: String,
    codeChallenge: String,
    scope: String?,
    includeLoginType: Boolean
): BaseNetworkRequest() {
    override val httpMethod: HTTPMethod = HTTPMethod.GET
    override val path: String = "as/authorization.oauth2"
    override val urlType: UrlType = UrlType.AUTH
    /**
     * The list is mutable so that the login type can be appended after the six base parameters,
     * and only when includeLoginType is true; a null scope is still passed to ScopeQueryParam.
     */
    override val urlQueryItems: MutableList<QueryParam> = mutableListOf(
        QueryParam.ClientIdQueryParam(clientId),
        QueryParam.CodeChallengeQueryParam(codeChallenge),
        QueryParam.ResponseTypeQueryParam(),
        QueryParam.ResponseModeQueryParam(),
        QueryParam.CodeChallengeMethodQueryParam(),
        QueryParam.ScopeQueryParam(scope)
    ).apply {
        if (includeLoginType) {
            add(QueryParam.LoginTypeQueryParam())
        }
    }
    override val urlPathItems: List<PathParam> = listOf()

    override var disableAutoErrorHandling = true
}
