/*
 * Fetches through the given client and converts the result into NetworkResult<Goal>. The status
 * decides between a decoded Success and a ServerResponseError. Each exception is turned into an
 * Error: a GlobalErrorException keeps its codes, and anything else is reported with code 0.
 */
package com.brarario.feature.gbs.network

import app.requests.RequestConfig
import util.DateComparisons
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.gbs.model.Goal
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

internal suspend inline fun submitGetGoalById(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean,
): NetworkResult<Goal> {
    return try {
        val response = client.executeRequest(request)
        // With no body there is nothing to decode or report, so this case is turned into
        // NetworkFailure by the last catch.
        if (response.body == null) throw RuntimeException("Null response body")
        val body = response.body!!
        val result: NetworkResult<Goal> = if (response.isSuccessful) {
            // Unit and raw ResponseBody targets are passed through without JSON decoding
            val success = if (Goal::class == Unit::class) {
                Unit as Goal
            } else if (Goal::class == ResponseBody::class) {
                body as Goal
            } else {
                // Decoding consumes the body text, and any parse failure is reported as
                // NetworkFailure rather than as a server error.
                DateComparisons.createJson(false).decodeFromString(Goal.serializer(), body.string())
            }
            if(includeRawResponse) {
                NetworkResult.Success<Goal>(success, response.code, response)
            } else {
                NetworkResult.Success<Goal>(success, response.code, null)
            }

        } else {
            // This branch is for statuses outside 200 to 299, and the error keeps both the body
            // text and the Response for the caller.
            NetworkResult.Error(NetworkException.ServerResponseError(body.string(), response), response.code)
        }
        result
    } catch (e: GlobalErrorException) {
        NetworkResult.Error(NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType), e.httpCode)
    } catch (e: Exception) {
        // The code 0 marks a failure with no usable HTTP status, such as an I/O error or a null
        // body.
        NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
    }
}
