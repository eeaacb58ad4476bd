/*
 * Issues one request and maps the reply into a NetworkResult. Depending on T, a successful body is
 * discarded, returned raw, or decoded from JSON. Failures come back as Error values.
 */
package com.brarario.core.authnetwork

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import util.DateComparisons.createJson
import kotlinx.serialization.serializer
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import app.requests.RequestConfig

/**
 * T must be Unit, ResponseBody or a type with a serializer. For any other type, serializer<T>()
 * throws at the decode step, which ends up as NetworkFailure.
 */
internal suspend inline fun <reified T> submitSignedBiometricsRequest(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean
): NetworkResult<T> {
    return try {
        val response = executeRequest(client, request)
        val body = response.body ?: throw RuntimeException("Null response body")

        if (response.isSuccessful) {
            val data = if (T::class == Unit::class) {
                body.close()
                Unit as T
            } else if (T::class == ResponseBody::class) {
                body as T
            } else {
                // Decoding uses a Json instance from createJson(false) and reads the body as a
                // string, which consumes it.
                createJson(false).decodeFromString(serializer<T>(), body.string())
            }
            if (includeRawResponse) {
                NetworkResult.Success(data, response.code, response)
            } else {
                NetworkResult.Success(data, response.code, null)
            }
        } else {
            // The error body is read fully here, so ServerResponseError holds its text while the
            // attached Response's body is already consumed.
            NetworkResult.Error(
                NetworkException.ServerResponseError(body.string(), response),
                response.code
            )
        }
    } catch (e: GlobalErrorException) {
        NetworkResult.Error(
            NetworkException.GlobalError(
                errorCode = e.errorCode,
                actionCode = e.actionCode,
                buttonType = e.buttonType
            ),
            e.httpCode
        )
    } catch (e: Exception) {
        // This catch also covers the null-body RuntimeException thrown above, yielding code 0.
        NetworkResult.Error(
            NetworkException.NetworkFailure(e),
            0
        )
    }
}
