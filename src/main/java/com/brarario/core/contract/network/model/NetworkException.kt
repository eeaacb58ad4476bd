/*
 * Models network failures as a sealed set of exceptions sharing three optional details (caught
 * exception, error body, HTTP response); each subtype sets only the details its kind of failure
 * has.
 */
package com.brarario.core.contract.network.model

import okhttp3.Response

sealed class NetworkException : Exception() {
    abstract val originalException: Exception?
    abstract val errorBody: String?
    abstract val originalResponse: Response?

    data class ServerResponseError(
        override val errorBody: String,
        override val originalResponse: Response
    ) : NetworkException() {
        override var originalException: Exception? = null
            private set
    }

    data class NetworkFailure(
        override val originalException: Exception
    ) : NetworkException() {
        /**
         * A transport failure has no body or response, so these stay null; declared in the body,
         * they are outside data-class equals and copy.
         */
        override var errorBody: String? = null
            private set
        override var originalResponse: Response? = null
            private set
    }

    /**
     * An error defined by the API contract, carrying an error code, an action code and a button type.
     */
    data class GlobalError(
        val errorCode: String?,
        val actionCode: Int?,
        val buttonType: String?
    ) : NetworkException() {
        override var errorBody: String? = null
            private set
        override var originalException: Exception? = null
            private set
        override var originalResponse: Response? = null
            private set
    }
}
