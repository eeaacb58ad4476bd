/*
 * A predicate over OkHttp interceptors that is true only for instances of
 * GlobalErrorHandlingInterceptor.
 */
package com.brarario.core.authnetwork.extensions

import com.brarario.core.network.interceptors.GlobalErrorHandlingInterceptor
import okhttp3.Interceptor

/**
 * Matches interceptors that handle global errors
 */
internal object GlobalErrorInterceptorMatcher : (Interceptor) -> Boolean {
    override fun invoke(interceptor: Interceptor): Boolean = interceptor is GlobalErrorHandlingInterceptor
}
