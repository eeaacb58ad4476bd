/*
 * Executes a prepared request and turns every outcome into a NetworkResult<Goal> instead of
 * throwing. A 2xx body is decoded into a Goal, any other status becomes a ServerResponseError, and
 * a caught exception becomes a GlobalError or a NetworkFailure.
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

internal suspend inline fun submitCreateGoal(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean,
): NetworkResult<Goal> {
    return try {
        val response = client.executeRequest(request)
        // A missing body is thrown here, so the general catch reports it as NetworkFailure with
        // code 0.
        if (response.body == null) throw RuntimeException("Null response body")
        val body = response.body!!
        val result: NetworkResult<Goal> = if (response.isSuccessful) {
            // Unit and raw ResponseBody targets are passed through without JSON decoding
            val success = if (Goal::class == Unit::class) {
                Unit as Goal
            } else if (Goal::class == ResponseBody::class) {
                body as Goal
            } else {
                // The body stream is read once here, and malformed JSON throws, which also ends as
                // NetworkFailure with code 0.
                DateComparisons.createJson(false).decodeFromString(Goal.serializer(), body.string())
            }
            if(includeRawResponse) {
                NetworkResult.Success<Goal>(success, response.code, response)
            } else {
                NetworkResult.Success<Goal>(success, response.code, null)
            }

        } else {
            // isSuccessful means a status from 200 to 299, so a 404 yields
            // Error(ServerResponseError(body text, response), 404).
            NetworkResult.Error(NetworkException.ServerResponseError(body.string(), response), response.code)
        }
        result
    } catch (e: GlobalErrorException) {
        // This handler comes before the Exception handler, so the error, action and button codes
        // and the HTTP code are kept.
        NetworkResult.Error(NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType), e.httpCode)
    } catch (e: Exception) {
        NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
    }
}
