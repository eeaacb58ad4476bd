/*
 * Chooses how NetworkCommunicatorException builds its display error message.
 */
package com.brarario.core.authnetwork.exception

enum class NetworkCommunicatorExceptionType {
    CONNECTION,
    SERVICES_EXCEPTION,
    INTERNAL,
    EXCEPTION,
    GCM_FAILURE,
    INTERNAL_EXCEPTION
}
