/*
 * Sends a delete request and returns its outcome as a NetworkResult of SimpleResponse rather than
 * letting exceptions escape. It follows the same path as the generic submit helpers. Because the
 * target type is fixed, a successful body is decoded with SimpleResponse's own serializer and no
 * reified parameter is needed.
 */
package com.brarario.feature.movemoney.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.movemoney.model.network.response.SimpleResponse
import util.DateComparisons.createJson
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import app.requests.RequestConfig

internal suspend inline fun deleteExternalAccountSubmitRequest(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean,
): NetworkResult<SimpleResponse> {
    return try {
        val response = client.executeRequest(request)
        val body = response.body ?: throw RuntimeException("Null response body")

        if (response.isSuccessful) {
            // Unit and raw body types are returned without JSON decoding
            val result: SimpleResponse = when (SimpleResponse::class) {
                Unit::class -> Unit as SimpleResponse
                ResponseBody::class -> body as SimpleResponse
                else -> createJson(false).decodeFromString(SimpleResponse.serializer(), body.string())
            }

            if (includeRawResponse) {
                NetworkResult.Success(result, response.code, response)
            } else {
                NetworkResult.Success(result, response.code, null)
            }
        } else {
            // For a non-success status the body text is read and kept with the response, and that
            // status is reported, so a 404 yields Error(ServerResponseError(text, response), 404).
            NetworkResult.Error(NetworkException.ServerResponseError(body.string(), response), response.code)
        }
    } catch (e: GlobalErrorException) {
        // Kotlin tries catch clauses in order, so this handler sits before the Exception one. That
        // keeps the error, action and button codes and the HTTP code the exception carries.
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
