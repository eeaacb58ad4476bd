/*
 * Describes a GET of the profile endpoint, with automatic error handling off. It carries a single
 * fetchMnoContacts query item whose value comes from the constructor flag.
 */
package com.brarario.feature.zelle.model.network

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import collections.ListFactory
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class ProfileNetworkRequest(
    fetchMnoContacts: Boolean
) : BaseNetworkRequest() {
    /**
     * This is built once at construction. Boolean.toString yields "true" or "false", so passing
     * true sends fetchMnoContacts with the value "true".
     */
    override val urlQueryItems: List<QueryParam> = ListFactory.of(QueryParam.CustomQueryParam("fetchMnoContacts", fetchMnoContacts.toString()))

    override var disableAutoErrorHandling: Boolean = true

    override val httpMethod: HTTPMethod
        get() = HTTPMethod.GET

    override val path: String
        get() = "zelle-bff/profile"

    override val urlType: UrlType
        get() = UrlType.BASE
}
