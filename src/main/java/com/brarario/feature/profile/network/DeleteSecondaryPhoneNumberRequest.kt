/*
 * Sends a request whose success returns no data and wraps the outcome in a NetworkResult. A 2xx
 * status gives Success(Unit) with the HTTP code, plus the raw response only when
 * includeRawResponse is set. Any other status gives ServerResponseError with the body text. A
 * thrown GlobalErrorException keeps its error, action and button codes and its HTTP code, while
 * any other exception, including a null body, becomes NetworkFailure with code 0.
 */
package com.brarario.feature.profile.network

import app.requests.RequestConfig
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import okhttp3.OkHttpClient

internal suspend fun deleteSecondaryPhoneNumberRequest(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean
): NetworkResult<kotlin.Unit> {
    return try {
        val response = client.executeRequest(request)
        val body = response.body ?: throw RuntimeException("Null response body")

        if (response.isSuccessful) {

            // A Unit result needs no body parsing
            val result = Unit
            // The body is closed here only when the response is dropped; with includeRawResponse
            // the caller receives it still open.
            if (!includeRawResponse) body.close()

            if (includeRawResponse) {
                NetworkResult.Success(result, response.code, response)
            } else {
                NetworkResult.Success(result, response.code, null)
            }
        } else {

            NetworkResult.Error(
                NetworkException.ServerResponseError(
                    body.string(),
                    response
                ),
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
