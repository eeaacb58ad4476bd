/*
 * Sends a smart savings update through the given OkHttp client and maps the reply to a
 * NetworkResult. A success is decoded as SmartSavingsResponse, while an unsuccessful status
 * becomes a server response error with the body text. Global errors and all other exceptions are
 * returned as error results, not thrown.
 */
package com.brarario.feature.gbs.network

import util.DateComparisons
import app.requests.RequestConfig
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.gbs.model.SmartSavingsResponse
import okhttp3.OkHttpClient

/**
 * Update smart savings
 */
internal suspend inline fun submitUpdateSmartSavings(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean
): NetworkResult<SmartSavingsResponse> = try {
  val response = client.executeRequest(request)
  val responseBody = response.body ?: throw RuntimeException("Null response body")
  // Each branch reads the body text exactly once, since an OkHttp response body can be consumed
  // only a single time.
  when {
         response.isSuccessful -> NetworkResult.Success(
             DateComparisons.createJson(false).decodeFromString(SmartSavingsResponse.serializer(), responseBody.string()),
             response.code,
             // the raw response is only attached when the caller asks for it
             if (includeRawResponse) response else null
         )
         else -> NetworkResult.Error(NetworkException.ServerResponseError(responseBody.string(), response), response.code)
       }
} catch (e: GlobalErrorException) {
  NetworkResult.Error(NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType), e.httpCode)
} catch (e: Exception) {
  NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
}
