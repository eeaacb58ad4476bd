/*
 * Executes a single call and returns its outcome as a NetworkResult, converting thrown exceptions
 * into Error results that carry either a mapped HTTP code or 0.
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

internal suspend inline fun <reified T> submitBiometricsPubKeyRequest(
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
                createJson(false).decodeFromString(serializer<T>(), body.string())
            }
            if (includeRawResponse) {
                NetworkResult.Success(data, response.code, response)
            } else {
                NetworkResult.Success(data, response.code, null)
            }
        } else {
            // A non-2xx reply, say 401, becomes Error with code 401, wrapping the body text and
            // the Response in ServerResponseError.
            NetworkResult.Error(
                NetworkException.ServerResponseError(body.string(), response),
                response.code
            )
        }
    } catch (e: GlobalErrorException) {
        // GlobalErrorException is caught before the general Exception handler so that its error,
        // action and button fields and its own HTTP code are kept. The reverse order would route
        // it to NetworkFailure.
        NetworkResult.Error(
            NetworkException.GlobalError(
                errorCode = e.errorCode,
                actionCode = e.actionCode,
                buttonType = e.buttonType
            ),
            e.httpCode
        )
    } catch (e: Exception) {
        // Any other exception, including a null body or a decode failure, is wrapped with status 0
        // because no usable HTTP code applies.
        NetworkResult.Error(
            NetworkException.NetworkFailure(e),
            0
        )
    }
}
