/*
 * Wraps a call's outcome as either a parsed response with its raw HTTP response or a
 * NetworkException, both carrying an HTTP code.
 */
package com.brarario.core.contract.network.model

import okhttp3.Response

sealed class NetworkResult<T> {
    data class Success<T>(val response: T, override val httpCode: Int, val rawResponse: Response?) :
        NetworkResult<T>()

    data class Error<T>(
        val originalException: NetworkException,
        override val httpCode: Int
    ) :
        NetworkResult<T>()

    abstract val httpCode: Int
}
