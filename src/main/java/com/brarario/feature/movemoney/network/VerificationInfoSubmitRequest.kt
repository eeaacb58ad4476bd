/*
 * Fetches verification info for an external account on the receiving OkHttp client and returns it
 * as a NetworkResult of ExternalAccountVerificationInfo. The body is decoded from JSON only when
 * the status is successful; otherwise its text is kept in ServerResponseError. Exceptions never
 * escape: a GlobalErrorException keeps its own HTTP code, and everything else reports 0.
 */
package com.brarario.feature.movemoney.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.movemoney.model.externalaccounts.ExternalAccountVerificationInfo
import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import app.requests.RequestConfig
import kotlinx.serialization.serializer
import util.DateComparisons.createJson

internal suspend fun OkHttpClient.submitVerificationInfoRequest(
    request: RequestConfig, includeRawResponse: Boolean
): NetworkResult<ExternalAccountVerificationInfo> {
    return try {
        val response = this.executeRequest(request)
        // A null body throws here and ends up as NetworkFailure with code 0, even when the status
        // was successful.
        val responseBody = response.body ?: throw RuntimeException("Null response body")
        if (response.isSuccessful) {
            val body: ExternalAccountVerificationInfo =
                when (ExternalAccountVerificationInfo::class as KClass<*>) {
                    Unit::class -> Unit as ExternalAccountVerificationInfo
                    ResponseBody::class -> responseBody as ExternalAccountVerificationInfo
                    else -> createJson(false).decodeFromString(serializer<ExternalAccountVerificationInfo>(), responseBody.string())
                }
            // When includeRawResponse is true, the Success also carries the okhttp Response; when
            // it is false, that slot is null.
            if (includeRawResponse) {
                NetworkResult.Success(body, response.code, response)
            } else {
                NetworkResult.Success(body, response.code, null)
            }
        } else {
            NetworkResult.Error(
                NetworkException.ServerResponseError(responseBody.string(), response),
                response.code
            )
        }
    } catch (err: GlobalErrorException) {
        // The GlobalError carries the exception's error, action and button codes, and the result
        // reports its httpCode rather than 0.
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
