/*
 * Describes the POST that sends a ZelleReadyContactsRequest to zelle-bff/zelle-ready-contacts on
 * the BASE URL type. It has the same shape as ValidateRecipientNetworkRequest, with only the body
 * type and path changed.
 */
package com.brarario.feature.zelle.model.network

import app.requests.ApiRequest

import util.DateComparisons.createJson

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.feature.zelle.model.ZelleReadyContactsRequest

import kotlinx.serialization.json.Json

/**
 * POSTs the ZelleReadyContactsRequest, encoded with createJson(false). disableAutoErrorHandling is
 * not overridden, so the base value applies.
 */
class ZRCNetworkRequest(override val bodyContent: ZelleReadyContactsRequest) :
    ApiRequest<ZelleReadyContactsRequest>() {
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
            return "zelle-bff/zelle-ready-contacts"
        }

    /**
     * The getter calls createJson(false) again on every read instead of caching a Json instance.
     */
    override val customerSerializer: Json
        get() {
            return createJson(false)
        }
}
