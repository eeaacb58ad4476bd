/*
 * Sends a goal update through the given OkHttp client and returns a NetworkResult holding either
 * the decoded Goal or an error. HTTP failures carry their body text. Global errors carry their own
 * codes. Any other exception is caught and wrapped.
 */
package com.brarario.feature.gbs.network

import util.DateComparisons
import app.requests.RequestConfig
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.gbs.model.Goal
import okhttp3.OkHttpClient

/**
 * Update existing goal
 */
internal suspend inline fun submitUpdateGoal(
    client: OkHttpClient,
    request: RequestConfig,
    includeRawResponse: Boolean
): NetworkResult<Goal> = try {
  val response = client.executeRequest(request)
  val responseBody = response.body ?: throw RuntimeException("Null response body")
  when {
         response.isSuccessful -> NetworkResult.Success(
             DateComparisons.createJson(false).decodeFromString(Goal.serializer(), responseBody.string()),
             response.code,
             // the raw response is only attached when the caller asks for it
             if (includeRawResponse) response else null
         )
         else -> NetworkResult.Error(NetworkException.ServerResponseError(responseBody.string(), response), response.code)
       }
} catch (e: GlobalErrorException) {
  NetworkResult.Error(NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType), e.httpCode)
} catch (e: Exception) {
  // Code 0 marks failures that have no HTTP status to report, such as a thrown request, a missing
  // body or a successful body that does not decode as Goal.
  NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
}
