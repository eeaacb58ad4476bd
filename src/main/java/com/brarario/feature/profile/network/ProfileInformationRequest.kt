/*
 * Fetches the Customer profile and wraps the outcome in a NetworkResult. A 2xx body is decoded
 * into Customer with the Json from DateComparisons.createJson(false). Other statuses return the
 * body text in ServerResponseError with the status code. GlobalErrorException becomes GlobalError
 * with its own HTTP code, and every other exception becomes NetworkFailure with code 0.
 */
package com.brarario.feature.profile.network

import app.requests.RequestConfig
import util.DateComparisons
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.profile.network.model.Customer
import okhttp3.OkHttpClient

internal suspend fun profileInformationRequest(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean
): NetworkResult<Customer> {
    return try {
        val response = client.executeRequest(request)
        val body = response.body ?: throw RuntimeException("Null response body")

        if (response.isSuccessful) {

            val result = DateComparisons.createJson(false).decodeFromString(
                deserializer = Customer.serializer(),
                string = body.string()
            )

            if (includeRawResponse) {
                NetworkResult.Success(result, response.code, response)
            } else {
                NetworkResult.Success(result, response.code, null)
            }
        } else {

            // body.string() reads the whole body into memory and closes it, so the response kept
            // in the error has a consumed body.
            NetworkResult.Error(
                NetworkException.ServerResponseError(
                    body.string(),
                    response
                ),
                response.code
            )
        }
    } catch (e: GlobalErrorException) {

        // Placed before the Exception handler, so a GlobalErrorException keeps its error, action
        // and button codes instead of becoming NetworkFailure.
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
