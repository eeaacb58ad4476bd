/*
 * Sends the given request and maps the reply into a NetworkResult of SimpleResponse. The body is
 * decoded only when the status is successful; otherwise the raw body text travels inside a
 * ServerResponseError. GlobalErrorException is caught first so that its error, action and button
 * codes and its HTTP code survive. Any other throwable falls through to a NetworkFailure with code
 * 0.
 */
package com.brarario.feature.movemoney.network

import app.requests.RequestConfig
import util.DateComparisons.createJson
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.movemoney.model.network.response.SimpleResponse
import okhttp3.OkHttpClient

internal suspend fun verifyTrialAmountsRequest(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean
): NetworkResult<SimpleResponse> = try {
    val response = client.executeRequest(request)

    // A null body throws so that it lands in the generic catch as a NetworkFailure rather than
    // being decoded.
    val responseBody = response.body?.string()
        ?: throw RuntimeException("Null response body")

    if (response.isSuccessful) {
        val r = createJson(false).decodeFromString(SimpleResponse.serializer(), responseBody)
        if (includeRawResponse)
            // The raw Response is kept only when includeRawResponse is true.
            NetworkResult.Success(r, response.code, response)
        else
            NetworkResult.Success(r, response.code, null)
    } else {
        NetworkResult.Error(
            NetworkException.ServerResponseError(responseBody, response),
            response.code
        )
    }

} catch (exception: GlobalErrorException) {
    NetworkResult.Error(
        NetworkException.GlobalError(
            exception.errorCode,
            exception.actionCode,
            exception.buttonType
        ),
        exception.httpCode
    )
} catch (exception: Exception) {
    // A decoding failure of a successful body also ends up here, with HTTP code 0 in place of the
    // real status.
    NetworkResult.Error(NetworkException.NetworkFailure(exception), 0)
}
