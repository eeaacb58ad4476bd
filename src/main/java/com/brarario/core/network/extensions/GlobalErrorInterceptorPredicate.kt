/*
 * Matches only GlobalErrorHandlingInterceptor instances, so callers can filter that handler out of
 * an interceptor list.
 */
package com.brarario.core.network.extensions

import com.brarario.core.network.interceptors.GlobalErrorHandlingInterceptor
import okhttp3.Interceptor

internal class GlobalErrorInterceptorPredicate() : (Interceptor)->Boolean {
    override fun invoke(interceptor: Interceptor): Boolean {
        return interceptor is GlobalErrorHandlingInterceptor
    }
}
