/*
 * Performs the external-accounts request on the receiving OkHttp client and returns a
 * NetworkResult typed to ExternalUserAccountsResponse. On success the body is decoded from JSON
 * and the HTTP code is recorded, and on an error status the body text is kept. A
 * GlobalErrorException is mapped to GlobalError with its codes, and any other exception becomes
 * NetworkFailure with code 0.
 */
package com.brarario.feature.movemoney.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.movemoney.model.network.response.ExternalUserAccountsResponse
import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import app.requests.RequestConfig
import kotlinx.serialization.serializer
import util.DateComparisons.createJson

internal suspend fun OkHttpClient.submitExternalAccountsRequest(
    request: RequestConfig, includeRawResponse: Boolean
): NetworkResult<ExternalUserAccountsResponse> {
    return try {
        val response = this.executeRequest(request)
        val responseBody = response.body ?: throw RuntimeException("Null response body")
        if (response.isSuccessful) {
            // Casting to KClass<*> lets the fixed response class be compared with Unit::class and
            // ResponseBody::class in the same when; the decode branch reads the whole body as a
            // string.
            val body: ExternalUserAccountsResponse = when (ExternalUserAccountsResponse::class as KClass<*>) {
                Unit::class -> Unit as ExternalUserAccountsResponse
                ResponseBody::class -> responseBody as ExternalUserAccountsResponse
                else -> createJson(false).decodeFromString(serializer<ExternalUserAccountsResponse>(), responseBody.string())
            }
            if (includeRawResponse) {
                NetworkResult.Success(body, response.code, response)
            } else {
                NetworkResult.Success(body, response.code, null)
            }
        } else {
            // For example, a 404 reply produces Error(ServerResponseError(bodyText, response),
            // 404), so callers see both the server text and the status.
            NetworkResult.Error(
                NetworkException.ServerResponseError(responseBody.string(), response),
                response.code
            )
        }
    } catch (err: GlobalErrorException) {
        NetworkResult.Error(
            originalException = NetworkException.GlobalError(
                errorCode = err.errorCode,
                actionCode = err.actionCode,
                buttonType = err.buttonType,
            ),
            httpCode = err.httpCode
        )
    } catch (err: Exception) {
        NetworkResult.Error(
            NetworkException.NetworkFailure(err),
            0
        )
    }
}
