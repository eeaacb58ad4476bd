/*
 * Resolves an MFA precondition by blocking until the MFA flow yields a Result, then turns that
 * Result into the response the interceptor chain continues with. A token on one of the two
 * risk-analysis paths becomes a locally built 200 carrying the token and score. A token on any
 * other path resends the original request. A failure becomes a locally built 456 whose JSON holds
 * the error message. shouldHandle accepts only MFA instances, which is what makes the casts in
 * handlePrecondition hold.
 */
package com.brarario.core.preconditions.handler

import com.brarario.core.preconditions.MFA
import com.brarario.core.preconditions.Precondition
import com.brarario.core.preconditions.interceptor.PreconditionHandler
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException

internal class MFAHandler : PreconditionHandler {
    override fun shouldHandle(precondition: Precondition<*>): Boolean {
        return precondition is MFA
    }

    @Throws(IOException::class, InterruptedException::class)
    override fun handlePrecondition(precondition: Precondition<*>, chain: Interceptor.Chain): Response {
        // Blocks the calling thread until the MFA flow delivers a token or fails
        val result = runBlocking { (precondition as MFA).waitForResult() }

        return result.fold(
            onSuccess = { token ->
                when {
                    // Both substrings are needed because "risk-bff/risk/limited/analyze" does not
                    // contain "risk-bff/risk/analyze". Without the second check, a limited-path
                    // request would be resent instead of answered locally.
                    chain.request().url.encodedPath.contains("risk-bff/risk/analyze") ||
                        chain.request().url.encodedPath.contains("risk-bff/risk/limited/analyze") -> {
                        buildRiskAnalyzeResponse(riskToken = token, (precondition as MFA).riskScore)
                    }
                    else -> {
                        retryRequest(chain)
                    }
                }
            },
            onFailure = { exception ->
                buildFailureResponse(exception)
            },
        )
    }

    /**
     * Builds an error response with the non-standard HTTP status code 456
     */
    private fun buildFailureResponse(exception: Throwable): Response {
        // A null exception message is encoded as JSON null, giving the body {"error":null}.
        return Response.Builder()
            .body(JsonObject(mapOf("error" to JsonPrimitive(exception.message))).toString().toResponseBody("application/json; charset=utf-8".toMediaType()))
            .code(456)
            .message("MFA incomplete, unauthorized")
            .request(Request.Builder().url("http://bank.example").build())
            .protocol(Protocol.HTTP_1_1)
            .build()
    }

    /**
     * Builds a successful response carrying the risk token and risk score
     */
    private fun buildRiskAnalyzeResponse(
        riskToken: String,
        riskScore: Int? = null,
    ): Response {
        // With token "t1" and a null score, the body is {"riskToken":"t1","riskScore":null}. The
        // attached request is built here rather than taken from the chain.
        return Response.Builder()
            .body(
                JsonObject(
                    mapOf(
                        "riskToken" to JsonPrimitive(riskToken),
                        "riskScore" to JsonPrimitive(riskScore),
                    ),
                ).toString().toResponseBody("application/json; charset=utf-8".toMediaType()),
            )
            .code(200)
            .message("OK")
            .request(Request.Builder().url("http://bank.example").build())
            .protocol(Protocol.HTTP_1_1)
            .build()
    }

    @Throws(IOException::class)
    private fun retryRequest(chain: Interceptor.Chain): Response {
        // Sends the original request unchanged through the rest of the chain and returns whatever
        // comes back, which can be another 428.
        return chain.proceed(chain.request())
    }
}
