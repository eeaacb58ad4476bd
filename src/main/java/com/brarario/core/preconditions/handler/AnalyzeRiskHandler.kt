/*
 * Runs a risk-analysis call before a request goes on, then either answers with the risk token
 * itself or forwards the request with that token attached. handlePrecondition is the entry point
 * from an interceptor chain: it installs the limited access token, calls makeRiskAnalyzeCall, then
 * branches on whether the precondition is SSO. makeRiskAnalyzeCall sends a separate request
 * describing the original one (method, path, query, Base64 body), decodes the reply and returns
 * its risk token, or null on any failure. The riskScore field carries state between calls: an
 * authorization request clears it, and each successful limited-access reply refreshes it for the
 * next analysis request.
 */
package com.brarario.core.preconditions.handler

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.preconditions.PreconditionInitializer
import com.brarario.core.preconditions.RiskAnalyze
import com.brarario.core.preconditions.dto.AccessToken
import com.brarario.core.preconditions.dto.RiskAnalyzeRequestBody
import com.brarario.core.preconditions.dto.RiskAnalyzeResponseBody
import com.brarario.core.preconditions.getLimitedAccessTokenInterceptor
import com.brarario.core.preconditions.request.RiskAnalyzeRequest
import com.brarario.core.preconditions.util.bodyToBase64EncodedString
import com.brarario.feature.security.akamai.AkamaiHandling
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import util.DateComparisons

class AnalyzeRiskHandler(
    private val initializer: PreconditionInitializer
) {

    /**
     * Score from the last successful limited-access analysis, passed into the next
     * RiskAnalyzeRequest; null until one arrives.
     */
    private var riskScore: String? = null

    /**
     * Pushes the token value, or null to clear it, into the application's limited access token
     * interceptor; nothing happens if the application or interceptor is null.
     */
    private fun setLimitedAccessToken(token: AccessToken?) {
        initializer.application?.getLimitedAccessTokenInterceptor()?.updateAccessToken(token?.tokenValue)
    }

    fun handlePrecondition(riskAnalyze: RiskAnalyze, chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // An authorization request starts a new flow, so a score from an earlier flow is not sent
        // with this analysis.
        if (originalRequest.url.encodedPath.contains("/as/authorization.oauth2")) {
            riskScore = null
        }

        val access = riskAnalyze.access
        // Set before the analysis call; in the non-SSO branch it is cleared again once the
        // forwarded request returns.
        setLimitedAccessToken(access)
        
        // A null token means the analysis failed at some stage, so the chain ends here with the
        // 455 failure response and the original request is never sent.
        val riskToken = makeRiskAnalyzeCall(access != null, originalRequest)
            ?: return Response.Builder().buildFailureResponse()

        // For SSO the original request is never sent: a built 200 reply carries the token as JSON,
        // e.g. token abc gives {"riskToken": "abc"}, while a blank token gives the failure
        // response.
        val response = if (riskAnalyze.isSSO) {
            if (riskToken.isBlank()) {
                Response.Builder().buildFailureResponse()
            } else {
                val responseBody = """{"riskToken": "$riskToken"}""".toResponseBody()
                Response.Builder()
                    .code(200)
                    .body(responseBody)
                    .message("")
                    .request(originalRequest)
                    .protocol(Protocol.HTTP_1_1)
                    .build()
            }
        } else {
            // add risk token to headers
            val riskHandledRequest = originalRequest.newBuilder()
                .addHeader("X-Risk-Authorization", riskToken)
                .removeHeader(AKAMAI_HEADER_NAME)
                .addHeader(AKAMAI_HEADER_NAME, (initializer.application as AkamaiHandling).akamaiProvider.provideSensorData())
                .apply {
                    // header() replaces any Authorization value the caller set; with no access
                    // token the original header is kept.
                    access?.let { accessToken -> header("Authorization", "Bearer ${accessToken.tokenValue}") }
                }.build()

            val riskHandledResponse = chain.proceed(riskHandledRequest)
            setLimitedAccessToken(null)
            riskHandledResponse
        }

        return response
    }

    /**
     * Returns the reply's risk token, or null when the call throws, the body is missing, the
     * status is unsuccessful or decoding fails; the built error details are not passed on.
     */
    internal fun makeRiskAnalyzeCall(isLimitedAccess: Boolean, originalRequest: Request): String? {
        val riskRequestBody = RiskAnalyzeRequestBody(
            method = originalRequest.method,
            path = originalRequest.url.encodedPath,
            query = originalRequest.url.query,
            orgName = "YOUR_APP_ID",
            body = originalRequest.bodyToBase64EncodedString()
        )

        val request = RiskAnalyzeRequest(riskRequestBody, isLimitedAccess, riskScore)
        // Failures are caught by the try block below, so callers see them only as a null return.
        request.disableAutoErrorHandling()
        request.updateRequestType(RiskAnalyzeRequestBody::class)

        val result: NetworkResult<RiskAnalyzeResponseBody> = try {
            val okHttpClient = request.buildClient()
            val response = okHttpClient.executeRequest(request)
            // A missing body is thrown and caught below, ending as a NetworkFailure with httpCode
            // 0.
            val responseBody = response.body ?: throw RuntimeException("Null response body")

            if (response.isSuccessful) {
                val json = DateComparisons.createJson(false)
                val body = responseBody.string()
                val serializer = RiskAnalyzeResponseBody.serializer()
                val riskAnalyzeResponse = json.decodeFromString(serializer, body)
                NetworkResult.Success(riskAnalyzeResponse, response.code, null)
            } else {
                val error = responseBody.string()
                NetworkResult.Error(
                    originalException = NetworkException.ServerResponseError(error, response),
                    httpCode = response.code
                )
            }
        } catch (e: Exception) {
            NetworkResult.Error(
                originalException = NetworkException.NetworkFailure(e),
                httpCode = 0
            )
        }

        // Inside run, riskScore and riskToken are the response's fields, so the handler's field
        // needs the labelled this; a reply with a null score clears the stored one.
        return (result as? NetworkResult.Success)?.response?.run {
            if (isLimitedAccess) {
                this@AnalyzeRiskHandler.riskScore = riskScore?.toString()
            }
            riskToken
        }
    }
}
