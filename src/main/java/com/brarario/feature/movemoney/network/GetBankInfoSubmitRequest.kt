/*
 * Executes a bank-info request with a caller-chosen result type T and turns the response into a
 * NetworkResult without letting exceptions escape. On success the result is Unit, the raw
 * ResponseBody, or T decoded from JSON. Failures become ServerResponseError, GlobalError or
 * NetworkFailure.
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

internal suspend inline fun <reified T> getBankInfoSubmitRequest(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean,
): NetworkResult<T> {
    return try {
        val response = client.executeRequest(request)
        val body = response.body ?: throw RuntimeException("Null response body")
        if (response.isSuccessful) {
            // Unit and raw body types are returned without JSON decoding
            val result: T = when (T::class) {
                Unit::class -> Unit as T
                ResponseBody::class -> body as T
                else -> createJson(false).decodeFromString(serializer<T>(), body.string())
            }
            // When includeRawResponse is true, the OkHttp Response travels with the result. For
            // JSON-decoded types its body has already been consumed by string(), which OkHttp
            // allows only once.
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
        // Any other exception, including the null-body RuntimeException and decoding errors, maps
        // to httpCode 0 regardless of any status already received.
        NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
    }
}
