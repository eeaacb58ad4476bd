/*
 * Adds a bearer token to outgoing OkHttp requests, except token revocation and refresh calls,
 * which pass through untouched. For other requests it gives the provider a one-count latch and a
 * callback, blocks the calling thread until the latch is counted down, and then adds an
 * Authorization header only if the delivered token is not blank.
 */
package com.brarario.core.authnetwork.auth2

import java.util.concurrent.CountDownLatch
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthRequestInterceptor(private val requestWithToken: (CountDownLatch, (String?) -> Unit) -> Unit) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        if (request.isRevokeTokenCall() || request.isTokenRefreshCall()) {
            return chain.proceed(request)
        }

        val latch = CountDownLatch(1)
        var accessToken: String? = null

        // The token provider counts the latch down once it has delivered the token.
        requestWithToken(latch) { token ->
            accessToken = token
        }

        // There is no timeout here, so if the provider never counts down, this request's thread
        // stays blocked.
        latch.await()

        val authRequest = if (accessToken.isNullOrBlank()) {
            request.newBuilder()
        } else {
            request.newBuilder().addHeader(
                "Authorization",
                "Bearer $accessToken"
            )
        }.build()

        return chain.proceed(authRequest)
    }

    private fun Request.isRevokeTokenCall() =
        method == "DELETE" && url.encodedPath.endsWith("as/revoke_token.oauth2")

    private fun Request.isTokenRefreshCall() =
        body is FormBody && (0 until (body as FormBody).size).any { index ->
            (body as FormBody).name(index) == "refresh_token"
        }
}
