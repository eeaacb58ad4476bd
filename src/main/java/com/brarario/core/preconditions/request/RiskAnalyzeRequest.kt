/*
 * Posts a caller-supplied body of any non-null type to the risk analyze endpoint on the base URL.
 * The limited-access flag picks the limited path once at construction, and a cached risk score,
 * when given, is sent as a loginScore header.
 */
package com.brarario.core.preconditions.request

import app.oauth.RequestHeader
import app.requests.ApiRequest
import com.brarario.core.network.models.HTTPMethod
import com.brarario.core.network.models.UrlType

class RiskAnalyzeRequest<RequestType : Any>(
    override val bodyContent: RequestType,
    isLimitedAccess: Boolean,
    cachedRiskScore: String? = null
): ApiRequest<RequestType>() {
    override val path = if (isLimitedAccess) {
        "risk-bff/risk/limited/analyze"
    } else {
        "risk-bff/risk/analyze"
    }
    override val httpMethod: HTTPMethod = HTTPMethod.POST
    override val urlType: UrlType = UrlType.BASE
    /**
     * A null cached score yields an empty header list, so no loginScore header is sent.
     */
    override val extraHeaders: List<RequestHeader> = if (cachedRiskScore != null) {
        listOf(
            RequestHeader.CustomHeader(headerKey = "loginScore", headerValue = cachedRiskScore)
        )
    } else {
        listOf()
    }
}
