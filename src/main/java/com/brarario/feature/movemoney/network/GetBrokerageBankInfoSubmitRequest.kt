/*
 * Performs a brokerage bank-info request and returns its outcome as a NetworkResult of T, catching
 * every Exception. The reified T picks the success path: Unit and ResponseBody skip parsing, and
 * other types are parsed from the body text with serializer<T>(). A non-success status, a
 * GlobalErrorException and any other failure each map to a distinct NetworkResult.Error.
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

internal suspend inline fun <reified T> getBrokerageBankInfoSubmitRequest(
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
            // The two branches differ only in whether the full Response is attached. The decoded
            // result and the status code are the same in both.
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
        // An exception from the call or from JSON decoding lands here as NetworkFailure with
        // httpCode 0.
        NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
    }
}
