package com.brarario.core.authnetwork.exception

import com.brarario.core.contract.auth.model.CesResponse

class NetworkCommunicatorException(var type: NetworkCommunicatorExceptionType) : DalveNiaException() {
    var status: String? = null
    var statusCode: String? = null
    var statusReason: String? = null
    /**
     * Stays 0 when no HTTP code was set.
     */
    var httpCode: Int = 0
    var path: String? = null
    var clientIp: String? = null
    var akamaiReferenceId: String? = null

    // The original exception, if it exists.
    var originalException: Throwable? = null

    // The original response, if it exists.
    var originalResponseObject: CesResponse? = null

    // Computed on each read, so fields set after creation show in it.
    override val message: String get() = getDisplayErrorMessage() ?: ""

    /**
     * Reads the fields as they are on each call; message is built from it.
     */
    fun getDisplayErrorMessage(): String? {
        // No else branch, so each type constant needs a case here.
        return when (type) {
            NetworkCommunicatorExceptionType.CONNECTION,
            NetworkCommunicatorExceptionType.SERVICES_EXCEPTION,
            NetworkCommunicatorExceptionType.GCM_FAILURE,
            NetworkCommunicatorExceptionType.INTERNAL_EXCEPTION ->
                status?.let { if (statusCode.isNullOrEmpty()) it else "$it.$statusCode" } ?: statusCode

            NetworkCommunicatorExceptionType.INTERNAL ->
                originalException?.localizedMessage ?: statusCode

            // Gives e.g. "java.io.IOException-timeout". A null localizedMessage shows as "null".
            NetworkCommunicatorExceptionType.EXCEPTION ->
                originalException?.let { "${it.javaClass.name}-${it.localizedMessage}" } ?: statusCode
        }
    }
}
