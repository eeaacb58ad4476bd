/*
 * Runs one OkHttp request and returns a NetworkResult rather than letting exceptions escape. A
 * successful response becomes T, an HTTP error keeps the body text and status, a
 * GlobalErrorException keeps its codes and HTTP code, and any other exception becomes a network
 * failure with code 0. The function is inline with a reified T so that T::class and
 * serializer<T>() resolve at each call site.
 */
package com.brarario.feature.movemoney.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import util.DateComparisons.createJson
import kotlinx.serialization.serializer
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import app.requests.RequestConfig

internal suspend inline fun <reified T> addExternalAccountSubmitJsonRequest(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean,
): NetworkResult<T> {
    return try {
        val response = client.executeRequest(request)
        // A missing body is thrown here so that the general catch below reports it as
        // NetworkFailure with code 0, not as a success or a server error.
        val body = response.body ?: throw RuntimeException("Null response body")
        if (response.isSuccessful) {
            // Unit and raw body types are returned without JSON decoding
            val result: T = when (T::class) {
                Unit::class -> Unit as T
                ResponseBody::class -> body as T
                else -> createJson(false).decodeFromString(serializer<T>(), body.string())
            }
            if (includeRawResponse) {
                NetworkResult.Success(result, response.code, response)
            } else {
                NetworkResult.Success(result, response.code, null)
            }
        } else {
            NetworkResult.Error(NetworkException.ServerResponseError(body.string(), response), response.code)
        }
    } catch (e: GlobalErrorException) {
        NetworkResult.Error(
            originalException = NetworkException.GlobalError(
                errorCode = e.errorCode,
                actionCode = e.actionCode,
                buttonType = e.buttonType,
            ),
            httpCode = e.httpCode,
        )
    } catch (e: Exception) {
        NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
    }
}
