/*
 * Describes a GET to the AUTH url's SAML start path, with query parameters supplied by the
 * caller's map. The constructor turns each map entry into a custom query parameter, in the map's
 * iteration order, and getHeaders exposes that list. Equality and hashing use the map, url type
 * and path, so two instances built from equal maps are equal.
 */
package com.brarario.core.authnetwork.sso

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import app.oauth.QueryParam

/**
 * Contains the SAML request that starts SSO
 *
 * @property parameters - the url parameters to be stored for the request.
 */
class SamlConnection(private val parameters: Map<String, String>) : SsoEndpoint {
    private val urlType = UrlType.AUTH
    private val path = "idp/startSSO.ping"
    override fun getPath() = path
    override fun getMethod() = HTTPMethod.GET
    override fun getUrl() = urlType
    /**
     * Filled once in init and returned as is by getHeaders, so every caller sees this same list
     * instance.
     */
    private val parameterList = ArrayList<QueryParam>()
    init {
        parameters.forEach { (name, value) ->
            parameterList.add(QueryParam.CustomQueryParam(name, value))
        }
    }
    override fun getHeaders(): List<QueryParam> = parameterList
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SamlConnection) return false

        if (parameters != other.parameters) return false
        if (urlType != other.urlType) return false
        if (path != other.path) return false
        return true
    }

    /**
     * Combines the three fields compared in equals with a multiplier of 31, so equal instances
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = parameters.hashCode()
        result *= 31
        result += urlType.hashCode()
        result *= 31
        result += path.hashCode()
        return result
    }

    override fun toString(): String {
        return "SamlConnection(" +
                "parameters=$parameters, " +
                "urlType=$urlType, " +
                "path=$path)"
    }
}
