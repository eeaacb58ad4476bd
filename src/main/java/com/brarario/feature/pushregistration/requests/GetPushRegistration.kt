/*
 * Builds a GET request that asks whether a device token is registered for push alerts, sending the
 * token as the device_token query parameter.
 */
package com.brarario.feature.pushregistration.requests

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

/**
 * class used to check the status of a push-notification device token
 */
internal class GetPushRegistration(token: String): BaseNetworkRequest() {
    override val httpMethod: HTTPMethod = HTTPMethod.GET
    /**
     * Unlike the register and unregister requests, which use BASE, this one targets the AUTH URL
     * type.
     */
    override val urlType: UrlType
        get() = UrlType.AUTH
    override val path: String = "alerts-bff/registerPush"
    override val urlQueryItems: List<QueryParam> = listOf(
        QueryParam.CustomQueryParam("device_token", token)
    )
    override var disableAutoErrorHandling: Boolean = true
}
