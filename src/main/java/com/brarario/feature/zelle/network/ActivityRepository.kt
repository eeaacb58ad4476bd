/*
 * Fetches the activity list with an ActivityNetworkRequest and returns exceptions as
 * NetworkResult.Error values instead of throwing them. The client is built on the caller's
 * context, while the call and body reads run on Dispatchers.IO. A successful body is decoded into
 * ActivityListResponse, and a non-success status becomes ServerResponseError carrying the body
 * text. GlobalErrorException from the call becomes GlobalError, and any other exception becomes
 * NetworkFailure with httpCode 0.
 */
package com.brarario.feature.zelle.network

import util.DateComparisons.createJson

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.zelle.model.ActivityListResponse
import com.brarario.feature.zelle.model.network.ActivityNetworkRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityRepository {
    /**
     * Fetches the activity list, mapping failures to an error result.
     */
    suspend fun getActivities(): NetworkResult<ActivityListResponse> {
        val request = ActivityNetworkRequest()

        // The outer catch covers buildClient and withContext itself. A GlobalErrorException thrown
        // by buildClient lands here and becomes NetworkFailure, not GlobalError.
        return try {
            val okHttpClient = buildClient(request)

            // Execute network request
            withContext(Dispatchers.IO) {
                try {
                    val response = okHttpClient.executeRequest(
                        request
                    )
                    // A missing body is thrown and then caught by the generic catch below. It is
                    // reported as NetworkFailure with httpCode 0, even when the status code was a
                    // success.
                    val responseBody = response.body ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        // Decoding errors are also caught by the generic catch below, so a 200
                        // response with an unexpected JSON shape yields NetworkFailure with
                        // httpCode 0, never Success.
                        val parsedResponse = createJson(false)
                            .decodeFromString(
                                ActivityListResponse.serializer(),
                                responseBody.string()
                            )
                        // rawResponse is left null; only the parsed object and the status code are
                        // returned.
                        NetworkResult.Success(
                            response = parsedResponse,
                            httpCode = response.code,
                            rawResponse = null
                        )
                    } else {
                        // For example, a 404 yields Error with httpCode 404, and the body text is
                        // held inside ServerResponseError together with the response.
                        NetworkResult.Error(
                            originalException = NetworkException.ServerResponseError(
                                responseBody.string(),
                                response
                            ),
                            httpCode = response.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    // The httpCode comes from the exception itself, because the response variable
                    // is not in scope in this catch.
                    NetworkResult.Error(
                        originalException = NetworkException.GlobalError(
                            e.errorCode,
                            e.actionCode,
                            e.buttonType
                        ),
                        httpCode = e.httpCode
                    )
                } catch (e: Exception) {
                    // httpCode 0 is used because no status code is available in this branch.
                    NetworkResult.Error(
                        originalException = NetworkException.NetworkFailure(e),
                        httpCode = 0
                    )
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(
                originalException = NetworkException.NetworkFailure(e),
                httpCode = 0
            )
        }
    }
}
