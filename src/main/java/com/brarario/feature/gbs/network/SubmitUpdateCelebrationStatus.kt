/*
 * Sends a celebration status update through the given OkHttp client and turns the outcome into a
 * NetworkResult without throwing. A successful reply's body is decoded as CelebrationStatus. A
 * failed status keeps its body text and the response as a server response error. Global errors
 * keep their error, action, button and HTTP codes, and any other exception becomes a network
 * failure.
 */
package com.brarario.feature.gbs.network

import util.DateComparisons
import app.requests.RequestConfig
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.gbs.model.CelebrationStatus
import okhttp3.OkHttpClient

/**
 * Update celebration status
 */
internal suspend inline fun submitUpdateCelebrationStatus(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean
): NetworkResult<CelebrationStatus> = try {
  val response = client.executeRequest(request)
  // A missing body throws here, so the generic handler below reports it as a network failure with
  // code 0.
  val responseBody = response.body ?: throw RuntimeException("Null response body")
  when {
         response.isSuccessful -> NetworkResult.Success(
             DateComparisons.createJson(false).decodeFromString(CelebrationStatus.serializer(), responseBody.string()),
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
