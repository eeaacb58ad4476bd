/*
 * Find interceptors of a given kind among the application's interceptors, using the first match
 * when several are registered. The precondition lookups throw PreconditionInterceptorNotFound when
 * none is registered, while the limited-access-token lookup returns null.
 */
package com.brarario.core.preconditions

import com.brarario.core.network.NetworkApplication
import com.brarario.core.preconditions.interceptor.LimitedAccessTokenInterceptor
import com.brarario.core.preconditions.interceptor.PreconditionInterceptor
import kotlinx.coroutines.flow.SharedFlow

fun NetworkApplication.preconditions(): SharedFlow<Precondition<*>> =
    getInterceptors()
        .filterIsInstance<PreconditionInterceptor>()
        .firstOrNull()?.preconditions
        ?: throw PreconditionInterceptorNotFound()

/**
 * Returns null when the interceptor exists but holds no precondition.
 */
fun NetworkApplication.lastPreconditionReceived(): Precondition<*>? =
    (getInterceptors()
        .filterIsInstance<PreconditionInterceptor>()
        .firstOrNull()
        ?: throw PreconditionInterceptorNotFound()).lastPrecondition

fun NetworkApplication.getLimitedAccessTokenInterceptor(): LimitedAccessTokenInterceptor? =
    getInterceptors()
        .filterIsInstance<LimitedAccessTokenInterceptor>()
        .firstOrNull()
