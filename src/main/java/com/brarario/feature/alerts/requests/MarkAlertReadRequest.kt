/*
 * Describes a POST to alerts-bff/alerts/viewed/{alertId} on the BASE URL type, built on
 * BaseRequestDefaultBody so the caller supplies only the alert id.
 */
package com.brarario.feature.alerts.requests

import app.oauth.PathParam
import app.requests.BaseRequestDefaultBody
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class MarkAlertReadRequest(private val alertId: String): BaseRequestDefaultBody(){

    override var disableAutoErrorHandling: Boolean = true
    override val httpMethod: HTTPMethod get() = HTTPMethod.POST
    override val path: String get() = "alerts-bff/alerts/viewed/{alertId}"
    /**
     * The key "alertId" must match the {alertId} placeholder in path; renaming either one alone
     * breaks the pairing.
     */
    override val urlPathItems: List<PathParam> get() = listOf(PathParam.CustomPathParam("alertId", alertId))
    override val urlType: UrlType get() = UrlType.BASE
}
