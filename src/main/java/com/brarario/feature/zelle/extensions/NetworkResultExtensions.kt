/*
 * Turns a failed network result into a message, preferring the non-blank message decoded from the
 * JSON error body and otherwise returning the given default.
 */
package com.brarario.feature.zelle.extensions

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.zelle.model.ZelleBFFError

import kotlinx.serialization.json.Json

fun <T> NetworkResult.Error<T>.processZelleBFFError(defaultMessage: String): String {
    // Unknown keys are ignored so extra body fields don't break decoding; a malformed body still
    // throws, and the catch below then returns the default.
    val json = Json {
        ignoreUnknownKeys = true
    }
    return try {
        val error = when {
            !originalException.errorBody.isNullOrBlank() -> {
                json.decodeFromString(
                    ZelleBFFError.serializer(),
                    originalException.errorBody ?: ""
                )
            }
            else -> null
        }
        when {
            error?.message.isNullOrBlank().not() -> error?.message ?: defaultMessage
            else -> defaultMessage
        }
    } catch (exception: Exception) {
        defaultMessage
    }
}
