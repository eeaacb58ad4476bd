/*
 * Rewrites a 428 from the OOB verify path into a 400 that keeps the original body, request and
 * protocol. Callers therefore see a client error instead of a precondition. All other responses
 * are returned untouched.
 */
package com.brarario.core.preconditions.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.net.HttpURLConnection

internal class OOBVerifyInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (response.request.url.encodedPath.contains("/risk-bff/mfa/contacts/oob/verify") &&
            response.code == 428
        ) {
            return Response.Builder().code(HttpURLConnection.HTTP_BAD_REQUEST).body(response.body).message("").request(response.request).protocol(response.protocol).build()
        } else {
            return response
        }
    }
}
