/*
 * Describes one fixed SSO endpoint: a GET to the authorization path of the AUTH url, carrying
 * client id, response type, scope and redirect URI as query parameters. Every field is a constant,
 * so all instances compare equal and share one hash code, and callers can treat this class as a
 * value.
 */
package com.brarario.core.authnetwork.sso

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import app.oauth.QueryParam

/**
 * Contains the SSO connection to retrieve an OAuth authorization
 */
internal class SSOOauthConnection: SsoEndpoint {
    private val clientId = "EvdeDex"
    private val scope = "openid"
    private val redirectUri = "https://publisher.evdedex.net/auth/index.html"
    private val urlType = UrlType.AUTH
    override fun getMethod() = HTTPMethod.GET
    private val path = "as/authorization.oauth2"
    override fun getPath() = path
    override fun getUrl() = urlType
    /**
     * Returns the query parameter list under the getHeaders name. It is only read after
     * construction, so parameters, which is initialized below, is already set.
     */
    override fun getHeaders(): List<QueryParam> = parameters
    private val parameters = listOf(
        QueryParam.CustomQueryParam("client_id", clientId),
        QueryParam.ResponseTypeQueryParam(),
        QueryParam.CustomQueryParam("scope", scope),
        QueryParam.CustomQueryParam("redirect_uri", redirectUri),
    )
    /**
     * Compares clientId, scope, redirectUri and urlType. Path and parameters are left out because
     * they are built from those same constants.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SSOOauthConnection) return false

        if (clientId != other.clientId) return false
        if (scope != other.scope) return false
        if (redirectUri != other.redirectUri) return false

        return urlType == other.urlType
    }

    override fun hashCode(): Int {
        var result = clientId.hashCode()
        result = 31 * result + scope.hashCode()
        result = 31 * result + redirectUri.hashCode()
        result = 31 * result + urlType.hashCode()
        return result
    }

    override fun toString(): String {
        return "SSOOauthConnection(" +
                "clientId=$clientId, " +
                "scope=$scope, " +
                "redirectUri=$redirectUri, " +
                "urlType=$urlType)"
    }


}
