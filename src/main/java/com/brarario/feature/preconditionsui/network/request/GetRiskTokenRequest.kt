/*
 * Describes a POST that sends the caller's RiskAnalyzeRequestBody to the risk analyze path. Unlike
 * the other risk-bff requests here, it takes no risk token, so it adds no X-Risk-Authorization
 * header.
 */
package com.brarario.feature.preconditionsui.network.request

import app.requests.ApiRequest

import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType
import com.brarario.core.preconditions.dto.RiskAnalyzeRequestBody

class GetRiskTokenRequest(
    override val bodyContent: RiskAnalyzeRequestBody
) : ApiRequest<RiskAnalyzeRequestBody>() {

    override val urlType: UrlType = UrlType.BASE
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val path: String = "/risk-bff/risk/analyze"
}
