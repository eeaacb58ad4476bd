/*
 * Sends an address update whose success returns no data and wraps the outcome in a NetworkResult.
 * A 2xx status gives Success(Unit) with its code. Any other status gives ServerResponseError
 * carrying the body text. GlobalErrorException keeps its codes and HTTP code, and other exceptions
 * become NetworkFailure with code 0.
 */
package com.brarario.feature.profile.network

import app.requests.RequestConfig
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import okhttp3.OkHttpClient

internal suspend fun updateAddressJsonRequest(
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

            if (includeRawResponse) {
                // The raw response is returned with its body unread and open, so the caller is
                // left to close it.
                NetworkResult.Success(result, response.code, response)
            } else {
                body.close()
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
        // Code 0 marks a failure with no HTTP status, such as the RuntimeException thrown above
        // for a null body.
        NetworkResult.Error(
            NetworkException.NetworkFailure(e),
            0
        )
    }
}
