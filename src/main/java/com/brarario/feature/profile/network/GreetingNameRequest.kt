/*
 * Fetches a GreetingName and wraps the outcome in a NetworkResult. On a 2xx status the body text
 * is decoded into GreetingName and returned as Success with the HTTP code. Other statuses carry
 * the body text in ServerResponseError. GlobalErrorException keeps its codes and HTTP code, and
 * any other exception becomes NetworkFailure with code 0.
 */
package com.brarario.feature.profile.network

import app.requests.RequestConfig
import util.DateComparisons
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.profile.network.model.GreetingName
import okhttp3.OkHttpClient

internal suspend fun greetingNameRequest(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean
): NetworkResult<GreetingName> {
    return try {
        val response = client.executeRequest(request)
        val body = response.body ?: throw RuntimeException("Null response body")

        if (response.isSuccessful) {

            // Decoding uses the Json from DateComparisons.createJson(false); malformed or
            // mismatched JSON throws and reaches the last handler as NetworkFailure with code 0.
            val result = DateComparisons.createJson(false).decodeFromString(
                deserializer = GreetingName.serializer(),
                string = body.string()
            )

            // body.string() has already read and closed the body, so a raw response handed on here
            // cannot have its body read again.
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
