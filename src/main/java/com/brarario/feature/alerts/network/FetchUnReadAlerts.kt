/*
 * Fetches the unread-alert count over HTTP as a NetworkResult. The reified T, available because
 * the function is inline, selects the 2xx payload: Unit, the open ResponseBody, or an AlertsCount
 * decoded from the body text. Errors split three ways. A non-2xx status gives ServerResponseError
 * with the HTTP code, GlobalErrorException gives GlobalError with its own httpCode, and anything
 * else gives NetworkFailure with 0.
 */
package com.brarario.feature.alerts.network

import app.requests.RequestConfig
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.alerts.network.model.AlertsCount
import util.DateComparisons
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

internal suspend inline fun <reified T> fetchUnReadAlerts(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean
): NetworkResult<T> =
    try {
        val response = client.executeRequest(request)
        val body = response.body ?: throw RuntimeException("Null response body")
        if (response.isSuccessful) {
            // When T is ResponseBody, return the raw body directly.
            val result = when (T::class) {
                // When T is Unit, no body is needed. Return Unit.
                Unit::class -> Unit as T
                ResponseBody::class -> body as T
                else -> {
                    val text = body.string()
                    val json = DateComparisons.createJson(false)
                    // The decoded value is cast to T, so T must be AlertsCount or a supertype, or
                    // the cast throws into the last catch.
                    json.decodeFromString(AlertsCount.serializer(), text) as T
                }
            }
            // Wrap result in Success.
            if (includeRawResponse)
                // With includeRawResponse the full Response travels along in the Success;
                // otherwise the third field is null.
                NetworkResult.Success(
                    result,
                    response.code,
                    response
                )
            else
                NetworkResult.Success(
                    result,
                    response.code,
                    null
                )
        } else {
            // Reading the error body here can itself throw, and that failure is then reported as
            // NetworkFailure rather than as this Error.
            NetworkResult.Error(
                NetworkException.ServerResponseError(body.string(), response),
                response.code
            )
        }
    } catch (e: GlobalErrorException) {
        // Handle your global HTTP error exception.
        NetworkResult.Error(
            NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
            e.httpCode
        )
    } catch (e: Exception) {
        NetworkResult.Error(
            NetworkException.NetworkFailure(e),
            0
        )
    }
