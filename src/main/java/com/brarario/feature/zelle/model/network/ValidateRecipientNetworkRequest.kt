/*
 * Describes the POST that sends a ValidateRecipientRequest to zelle-bff/recipient/validate on the
 * BASE URL type. The body is encoded with the same serializer setup as the other body requests.
 */
package com.brarario.feature.zelle.model.network

import app.requests.ApiRequest

import util.DateComparisons.createJson

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.zelle.model.ValidateRecipientRequest

import kotlinx.serialization.json.Json

/**
 * Unlike UnregisterNetworkRequest, it does not override disableAutoErrorHandling, so the base
 * class value applies to this call.
 */
class ValidateRecipientNetworkRequest(
    override val bodyContent: ValidateRecipientRequest,
) : ApiRequest<ValidateRecipientRequest>() {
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
            return "zelle-bff/recipient/validate"
        }

    /**
     * Same createJson(false) configuration as the other Zelle body requests.
     */
    override val customerSerializer: Json
        get() {
            return createJson(false)
        }
}
