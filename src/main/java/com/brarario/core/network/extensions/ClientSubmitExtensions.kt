/*
 * Runs an OkHttp request on the IO dispatcher and turns its outcome, whether a decoded success, an
 * error response, a global error or a thrown exception, into a NetworkResult.
 */
package com.brarario.core.network.extensions

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.models.error.GlobalErrorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import app.requests.RequestConfig

/**
 * The function is inline with a reified R so that both R::class and decodeFromString<R> can see
 * the real result type at runtime; includeRawResponse only affects the Success case.
 */
internal suspend inline fun <reified R : Any> OkHttpClient.submitRequest(
    request: RequestConfig,
    includeRawResponse: Boolean = false
): NetworkResult<R> = withContext(Dispatchers.IO) {
    try {
        val response = executeRequest(request)
        // A missing body is treated as a failure, because this exception falls through to the
        // generic catch and yields NetworkFailure with httpCode 0.
        val responseBody = response.body ?: throw RuntimeException("Null response body")

        val responseCode = response.code
        if (response.isSuccessful) {
            // The body is decoded against the caller's reified result type; a ResponseBody is handed on raw
            NetworkResult.Success(
                if (R::class == ResponseBody::class) responseBody as R else Json.decodeFromString<R>(responseBody.string()),
                responseCode,
                if (includeRawResponse) response else null
            )
        } else {
            // A non-2xx reply such as 404 keeps its body text as errorBody, its Response object,
            // and 404 as httpCode.
            NetworkResult.Error<R>(
                originalException = NetworkException.ServerResponseError(
                    errorBody = responseBody.string(),
                    originalResponse = response
                ),
                httpCode = responseCode
            )
        }

    } catch (globalError: GlobalErrorException) {
        // The error, action and button fields and the HTTP code are copied from the caught
        // exception.
        NetworkResult.Error<R>(
            originalException = NetworkException.GlobalError(
                errorCode = globalError.errorCode,
                actionCode = globalError.actionCode,
                buttonType = globalError.buttonType
            ),
            httpCode = globalError.httpCode
        )

    } catch (exception: Exception) {
        // Anything else, including a body that fails to decode into R after a 200, ends up here
        // and reports httpCode 0.
        NetworkResult.Error<R>(
            originalException = NetworkException.NetworkFailure(originalException = exception),
            httpCode = 0
        )
    }
}
