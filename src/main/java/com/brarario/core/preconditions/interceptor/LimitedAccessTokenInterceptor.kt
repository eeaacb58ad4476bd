/*
 * Adds a bearer Authorization header to each request, using the token last set through
 * updateAccessToken. A null or blank token leaves the request as it was.
 */
package com.brarario.core.preconditions.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class LimitedAccessTokenInterceptor : Interceptor {
    /**
     * This field is public and mutable. A null or blank value disables the header, and
     * updateAccessToken only assigns it.
     */
    var limitedAccessToken: String? = null

    fun updateAccessToken(token: String?) {
        limitedAccessToken = token
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val newRequest =
            limitedAccessToken?.let {
                if (it.isNotBlank()) {
                    originalRequest.newBuilder()
                        .header("Authorization", "Bearer $limitedAccessToken")
                } else {
                    originalRequest.newBuilder()
                }
            } ?: originalRequest.newBuilder()

        return chain.proceed(newRequest.build())
    }
}
