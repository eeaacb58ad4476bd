/*
 * Describes the POST that sends an UnregisterRequest to zelle-bff/token/deactivate on the BASE URL
 * type. It follows the same pattern as the other body requests in this package.
 */
package com.brarario.feature.zelle.model.network

import app.requests.ApiRequest

import util.DateComparisons.createJson

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.zelle.model.UnregisterRequest

import kotlinx.serialization.json.Json

/**
 * Serializes the given UnregisterRequest as the POST body, encoded with createJson(false).
 */
class UnregisterNetworkRequest(override val bodyContent: UnregisterRequest) :
    ApiRequest<UnregisterRequest>() {
    override val httpMethod: HTTPMethod
        get() {
            return HTTPMethod.POST
        }
    override val urlType: UrlType
        get() {
            return UrlType.BASE
        }
    override val path: String
        get() {
            return "zelle-bff/token/deactivate"
        }

    /**
     * createJson(false) is called on every read of this getter rather than being stored in a
     * field.
     */
    override val customerSerializer: Json
        get() {
            return createJson(false)
        }
    /**
     * Declared as var, so anyone holding the request can change it after construction; it starts
     * as true.
     */
    override var disableAutoErrorHandling: Boolean = true
}
