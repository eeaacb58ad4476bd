/*
 * Retries failed HTTP calls according to a retry config read from feature-flag values, and logs
 * how the retries ended. The first response is returned untouched when it succeeds, when the
 * config is missing or disabled, or when no path entry matches the request.
 */
package com.brarario.core.network.interceptors

import com.brarario.core.network.featureflags.NetworkFeatureFlagProvider

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import featureflags.RetryConfig
import logging.externalLogger

class NetworkRetryInterceptor(private val featureFlagProvider: NetworkFeatureFlagProvider): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var retryCount = 0
        val request: Request = chain.request()
        var response: Response = chain.proceed(request)

        if (response.isSuccessful) {
            return response
        }
        val retryConfig: RetryConfig = featureFlagProvider.configValues["digital-client-retry-request-config"] as? RetryConfig
            ?: return response
        if (!retryConfig.isEnabled) return response
        val requestCode = response.code

        // The first entry whose method matches and whose path is a prefix of the request path
        // wins, so list order decides overlaps.
        val tempConfig = retryConfig.pathConfigs.firstOrNull { entry ->
            entry.method.equals(request.method, ignoreCase = true)
                    && request.url.encodedPath.startsWith(entry.path, ignoreCase = true)
        } ?: return response
        // Example: maxRetryCount 3 and entry retryCount 2 allow at most 2 retries, 3 calls in all.
        val maxRetries = minOf(retryConfig.maxRetryCount, tempConfig.retryCount)

        // The code list is checked against the first response's code, held in requestCode. After
        // that, attempts continue while responses stay unsuccessful and under the cap.
        while (!response.isSuccessful && tempConfig.retryHTTPCodes.contains(requestCode) && retryCount < maxRetries) {
            // Closing releases the failed response before the next proceed on the same chain.
            response.close()
            response = chain.proceed(request)
            retryCount ++
        }
        if (retryCount > 0) {
            val customDataMap = mutableMapOf<String, String>(
                "requestCount" to (retryCount + 1).toString(),
                "requestDestinationPath" to request.url.encodedPath,
                "requestMethod" to request.method,
                "responseCode" to response.code.toString(),
                "isSuccessful" to response.isSuccessful.toString()
            )
            if (!request.url.query.isNullOrBlank()) {
                customDataMap["requestQuery"] = request.url.query.toString()
            }
            val usageLogger = externalLogger() ?: return response
            usageLogger.logSuccess(
                3,
                "AutoNetworkRetry",
                "AutoNetworkInfo",
                customDataMap
            )
        }
        return response
    }
}
