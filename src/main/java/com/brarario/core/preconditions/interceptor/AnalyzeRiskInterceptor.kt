/*
 * Watches responses for HTTP 428. When the first listed precondition is RISK_SCORING_REQUIRED, it
 * builds a RiskAnalyze from that precondition, passes it to AnalyzeRiskHandler, and returns the
 * handler's response in place of the original. Other 428s and every non-428 response pass through
 * untouched. Any exception while handling falls back to the original response.
 */
package com.brarario.core.preconditions.interceptor

import logging.Logger
import com.brarario.core.network.extensions.peekBoundedBody
import com.brarario.core.preconditions.RiskAnalyze
import com.brarario.core.preconditions.dto.PreconditionsResponseBody
import com.brarario.core.preconditions.handler.AnalyzeRiskHandler
import com.brarario.core.preconditions.handler.buildFailureResponse
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class AnalyzeRiskInterceptor(private val handler: AnalyzeRiskHandler) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (response.code == 428) {
            return handle428Response(response, chain)
        } else {
            return response
        }
    }

    private fun handle428Response(originalResponse: Response, chain: Interceptor.Chain): Response {
        return try {
            val preconditionResponseBody = getPreconditionResponseBody(originalResponse)

            // Early exit if not RISK_SCORING_REQUIRED
            if (preconditionResponseBody.preconditions.firstOrNull()?.type != "RISK_SCORING_REQUIRED") {
                return originalResponse
            }

            // This cannot be null here, because the type check above already returned early when
            // there was no first element.
            val precondition = preconditionResponseBody.preconditions.firstOrNull()
                ?: throw Exception("Unable to parse precondition response")

            val riskAnalyze = RiskAnalyze(precondition.access_token, precondition.isSSO)
            val newResponse = handler.handlePrecondition(riskAnalyze, chain)

            if (newResponse.code == 428) {
                // This checks newResponse. A 428 from the handler that still requires risk scoring
                // ends in the failure response; any other precondition type is passed on.
                val currentResponseType2 = getPreconditionResponseBody(newResponse).preconditions.firstOrNull()?.type
                // The original is closed only after the new body has been parsed. If parsing above
                // throws, the catch can still return an unclosed original.
                originalResponse.close()
                if (currentResponseType2 == "RISK_SCORING_REQUIRED") {
                    newResponse.close()
                    Response.Builder().buildFailureResponse()
                } else {
                    newResponse
                }
            } else {
                originalResponse.close()
                newResponse
            }
        } catch (e: Exception) {
            // Logs the error and returns the original 428, so the caller still sees the server's
            // precondition.
            Logger.error("Precondition Exception: $e")
            originalResponse
        }
    }

    @Throws(IOException::class)
    fun getPreconditionResponseBody(response: Response): PreconditionsResponseBody {
        // A null peek ends in IllegalStateException, which handle428Response catches.
        response.peekBoundedBody()?.let {
            return parsePreconditionResponse(it)
        }
        throw IllegalStateException("Unable to parse precondition response")
    }
}
