/*
 * Runs one HTTP call through executeRequest and turns every outcome into a NetworkResult. A 2xx
 * reply gives Success, with data shaped by the reified type T. A non-2xx reply gives Error
 * carrying the body text. Exceptions become Error values instead of escaping.
 */
package com.brarario.core.authnetwork

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import util.DateComparisons.createJson
import kotlinx.serialization.serializer
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import app.requests.RequestConfig

internal suspend inline fun <reified T> enrollmentBiometricChallengeRequest(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean
): NetworkResult<T> {
    return try {
        val response = executeRequest(client, request)
        // A missing body throws here and lands in the generic catch below, so it is reported as
        // NetworkFailure with code 0 rather than as a server error.
        val body = response.body ?: throw RuntimeException("Null response body")

        if (response.isSuccessful) {
            val data = if (T::class == Unit::class) {
                body.close()
                Unit as T
            } else if (T::class == ResponseBody::class) {
                // The body is handed back still open, so the caller owns it and must close it.
                body as T
            } else {
                createJson(false).decodeFromString(serializer<T>(), body.string())
            }
            if (includeRawResponse) {
                NetworkResult.Success(data, response.code, response)
            } else {
                NetworkResult.Success(data, response.code, null)
            }
        } else {
            NetworkResult.Error(
                NetworkException.ServerResponseError(body.string(), response),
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
