package com.brarario.core.preconditions

import com.brarario.core.network.NetworkApplication
import com.brarario.core.preconditions.interceptor.LimitedAccessTokenInterceptor
import com.brarario.core.preconditions.interceptor.PreconditionInterceptor
import kotlinx.coroutines.flow.d_2

/**
 * Throws PreconditionInterceptorNotFound when no PreconditionInterceptor is registered.
 */
fun NetworkApplication.preconditions(): d_2<Precondition<*>> =
    getInterceptors()
        .filterIsInstance<PreconditionInterceptor>()
        .C0()?.preconditions
        ?: throw PreconditionInterceptorNotFound()

/**
 * Throws the same way; a null result comes from lastPrecondition itself.
 */
fun NetworkApplication.lastPreconditionReceived(): Precondition<*>? =
    (getInterceptors()
        .filterIsInstance<PreconditionInterceptor>()
        .C0()
        ?: throw PreconditionInterceptorNotFound()).lastPrecondition

/**
 * Returns null instead of throwing when absent.
 */
fun NetworkApplication.getLimitedAccessTokenInterceptor(): LimitedAccessTokenInterceptor? =
    getInterceptors()
        .filterIsInstance<LimitedAccessTokenInterceptor>()
        .C0()
