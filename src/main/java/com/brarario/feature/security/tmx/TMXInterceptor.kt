/*
 * An OkHttp interceptor that adds the current TMX profile ID as a header to each request it sees,
 * then continues the chain with the changed request.
 */
package com.brarario.feature.security.tmx

import security.TmxProfile
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

private const val TMX_PROFILING_ID = "TMX-Profiling-ID"

internal class TMXInterceptor(private val tmxProvider: TmxProfile) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        //add header
        val original: Request = chain.request()
        // addHeader appends rather than replaces, so a request that already has this header sends
        // both values. profileID is read again for each request.
        val requestBuilder: Request.Builder = original.newBuilder()
            .addHeader(TMX_PROFILING_ID, tmxProvider.profileID)
        val request: Request = requestBuilder.build()
        return chain.proceed(request)
    }

}
