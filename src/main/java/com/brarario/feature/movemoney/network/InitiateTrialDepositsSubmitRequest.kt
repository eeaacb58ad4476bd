/*
 * Submits the initiate-trial-deposits request on the receiving OkHttp client, with the response
 * type chosen by the caller. The result is one of four cases: Success with the decoded body and
 * HTTP code, Error carrying the server body text on a non-success status, GlobalError carrying the
 * exception's error, action and button codes, or NetworkFailure with code 0 for any other
 * exception.
 */
package com.brarario.feature.movemoney.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import app.requests.RequestConfig
import kotlinx.serialization.serializer
import util.DateComparisons.createJson

internal suspend inline fun <reified ResponseType> OkHttpClient.submitInitiateTrialDepositsRequest(
    request: RequestConfig, includeRawResponse: Boolean
): NetworkResult<ResponseType> {
    return try {
        val response = this.executeRequest(request)
        val responseBody = response.body ?: throw RuntimeException("Null response body")
        if (response.isSuccessful) {
            // For Unit the body is never read, for ResponseBody it is handed back unread for the
            // caller to consume, and any other type is decoded as JSON through its kotlinx
            // serializer.
            val body: ResponseType = when (ResponseType::class) {
                Unit::class -> Unit as ResponseType
                ResponseBody::class -> responseBody as ResponseType
                else -> createJson(false).decodeFromString(serializer<ResponseType>(), responseBody.string())
            }
            if (includeRawResponse) {
                NetworkResult.Success(body, response.code, response)
            } else {
                NetworkResult.Success(body, response.code, null)
            }
        } else {
            NetworkResult.Error(
                NetworkException.ServerResponseError(responseBody.string(), response),
                response.code
            )
        }
    } catch (err: GlobalErrorException) {
        NetworkResult.Error(
            originalException = NetworkException.GlobalError(
                errorCode = err.errorCode,
                actionCode = err.actionCode,
                buttonType = err.buttonType,
            ),
            httpCode = err.httpCode
        )
    } catch (err: Exception) {
        // Zero marks that no HTTP status was obtained, for example after a connection error or a
        // null body.
        NetworkResult.Error(
            NetworkException.NetworkFailure(err),
            0
        )
    }
}
