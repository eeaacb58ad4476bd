/*
 * Sends one HTTP request through the given OkHttp client and folds every outcome into a
 * NetworkResult. A successful response becomes Success carrying the decoded body and status code,
 * a non-success status becomes Error wrapping the server's body text, and any thrown exception
 * becomes Error instead of propagating.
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

/**
 * Inline with a reified type parameter so that ResponseType::class and serializer<ResponseType>()
 * can be resolved at each call site; includeRawResponse decides whether the okhttp Response is
 * kept inside the Success.
 */
internal suspend inline fun <reified ResponseType> submitBrokeragesRequest(
    client: OkHttpClient, request: RequestConfig, includeRawResponse: Boolean
): NetworkResult<ResponseType> {
    return try {
        val response = client.executeRequest(request)
        // A missing body is thrown here so that the generic catch below turns it into
        // NetworkFailure with code 0.
        val responseBody = response.body ?: throw RuntimeException("Null response body")
        if (response.isSuccessful) {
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
                buttonType = err.buttonType
            ),
            httpCode = err.httpCode
        )
    } catch (err: Exception) {
        NetworkResult.Error(
            NetworkException.NetworkFailure(err),
            0
        )
    }
}
