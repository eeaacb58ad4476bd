/*
 * Fetches banner data decoded as SmartShieldInfo and wraps the outcome in a NetworkResult. Success
 * carries the decoded value and HTTP code, with the raw response only if includeRawResponse is
 * set. A non-2xx status carries the body text in ServerResponseError. Exceptions split into
 * GlobalError, which keeps the exception's codes, and NetworkFailure with code 0 for anything
 * else.
 */
package com.brarario.feature.profile.network

import app.requests.RequestConfig
import util.DateComparisons
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.profile.network.model.SmartShieldInfo
import okhttp3.OkHttpClient

internal suspend fun profileBannerInfoRequest(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean
): NetworkResult<SmartShieldInfo> {
    return try {
        val response = client.executeRequest(request)
        // A missing body throws here and is reported by the last handler as NetworkFailure with
        // code 0, not as a server error.
        val body = response.body ?: throw RuntimeException("Null response body")

        if (response.isSuccessful) {
            val json = DateComparisons.createJson(false)
            val result = json.decodeFromString(
                deserializer = SmartShieldInfo.serializer(),
                string = body.string()
            )

            if (includeRawResponse) {
                NetworkResult.Success(result, response.code, response)
            } else {
                NetworkResult.Success(result, response.code, null)
            }
        } else {
            // For example, a 404 with body "nope" becomes Error(ServerResponseError("nope",
            // response), 404).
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
