/*
 * Defines the contract for precondition handlers. PreconditionInterceptor picks the first handler
 * whose shouldHandle accepts a precondition, then calls its handlePrecondition to get the response
 * that replaces the 428.
 */
package com.brarario.core.preconditions.interceptor

import com.brarario.core.preconditions.Precondition
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal interface PreconditionHandler {
    @Throws(IOException::class, InterruptedException::class)
    fun handlePrecondition(
        precondition: Precondition<*>,
        chain: Interceptor.Chain,
    ): Response

    fun shouldHandle(precondition: Precondition<*>): Boolean
}
