/*
 * Describes a GET of security-bff/smartShield that reports the device's biometric state to the
 * server as two query parameters.
 */
package com.brarario.feature.security.network.requests

import app.oauth.QueryParam
import app.requests.BaseNetworkRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

internal class GetSmartShields(
    private val isBiometricSupported: Boolean,
    private val isBiometricEnrolled: Boolean,
) : BaseNetworkRequest() {
    override val httpMethod: HTTPMethod = HTTPMethod.GET
    override val path: String = "security-bff/smartShield"
    override val urlType: UrlType = UrlType.BASE
    override var disableAutoErrorHandling: Boolean = true

    /**
     * This getter rebuilds the list on each read from the constructor flags. Boolean.toString
     * gives "true" or "false", so a device that is supported but not enrolled sends
     * biometricSupport=true and biometricEnrolled=false.
     */
    override val urlQueryItems: List<QueryParam>
        get() = listOf(
            QueryParam.CustomQueryParam("biometricSupport", isBiometricSupported.toString()),
            QueryParam.CustomQueryParam("biometricEnrolled", isBiometricEnrolled.toString())
        )
}
