/*
 * Attaches the risk score given at construction as a loginScore header on every request that
 * passes through. A null or blank score leaves requests unchanged.
 */
package com.brarario.core.preconditions.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class LoginSessionRiskScoreInterceptor(val riskScore: String?) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val newRequest =
            riskScore?.let {
                if (it.isNotBlank()) {
                    originalRequest.newBuilder()
                        .header("loginScore", riskScore)
                } else {
                    originalRequest.newBuilder()
                }
            } ?: originalRequest.newBuilder()

        return chain.proceed(newRequest.build())
    }
}
