package com.brarario.core.preconditions

/**
 * Exception that will be thrown if the [PreconditionInterceptor] is not set-up.
 */
class PreconditionInterceptorNotFound :
    IllegalStateException("Could not find PreconditionInterceptor in network client")
