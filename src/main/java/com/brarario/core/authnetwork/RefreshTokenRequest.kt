/*
 * Performs a request and converts its outcome into a NetworkResult<T>. The branch taken for a
 * successful reply depends on T, which is why the function is inline with a reified type
 * parameter.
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

internal suspend inline fun <reified T> refreshTokenRequest(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean
): NetworkResult<T> {
    return try {
        val response = executeRequest(client, request)
        val body = response.body ?: throw RuntimeException("Null response body")

        if (response.isSuccessful) {
            // When T is Unit the body is closed unread, because OkHttp expects every response body
            // to be closed even when no data is wanted.
            val data = if (T::class == Unit::class) {
                body.close()
                Unit as T
            } else if (T::class == ResponseBody::class) {
                body as T
            } else {
                // string() reads the whole body. Malformed JSON throws and is caught below as
                // NetworkFailure, so a 200 reply with bad content reports code 0, not 200.
                createJson(false).decodeFromString(serializer<T>(), body.string())
            }
            // The raw Response is attached only when asked for, and its body has already been
            // consumed or handed out above.
            if (includeRawResponse) {
                NetworkResult.Success(data, response.code, response)
            } else {
                NetworkResult.Success(data, response.code, null)
            }
        } else {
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
        NetworkResult.Error(
            NetworkException.NetworkFailure(e),
            0
        )
    }
}
