/*
 * Fetches a risk token by wrapping the caller's body in GetRiskTokenRequest, building a client
 * from that request and executing it on the IO dispatcher. A successful response is decoded from
 * JSON into RiskAnalyzeResponseBody. A non-success response becomes a ServerResponseError that
 * carries the body text. A GlobalErrorException becomes a GlobalError with the exception's codes,
 * and any other exception becomes a NetworkFailure with code 0. The outer try covers failures
 * raised before the IO block, such as while building the client.
 */
package com.brarario.feature.preconditionsui.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.core.preconditions.dto.RiskAnalyzeRequestBody
import com.brarario.core.preconditions.dto.RiskAnalyzeResponseBody
import com.brarario.feature.preconditionsui.network.request.GetRiskTokenRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import util.DateComparisons

class RiskAnalyzeRepository {

    suspend fun getRiskToken(
        riskAnalyzeOriginalRequest: RiskAnalyzeRequestBody
    ): NetworkResult<RiskAnalyzeResponseBody> {
        val riskTokenRequest = GetRiskTokenRequest(riskAnalyzeOriginalRequest)
        riskTokenRequest.updateRequestType(RiskAnalyzeRequestBody::class)

        return try {
            // Runs on the caller's dispatcher, outside withContext, so an exception here is
            // handled only by the outer catch.
            val client = riskTokenRequest.buildClient()

            withContext(Dispatchers.IO) {
                try {
                    // 使用我们的扩展函数发送请求
                    val response = client.executeRequest(riskTokenRequest)
                    // Fixed at false, so every success result goes through the branch that passes
                    // null instead of the raw response.
                    val includeRawResponse = false

                    // A missing body throws even when the status is successful, and the inner
                    // Exception catch turns it into NetworkFailure with code 0.
                    val responseBody = response.body ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        // RiskAnalyzeResponseBody::class is neither Unit::class nor
                        // ResponseBody::class, so the else branch is the one that runs and decodes
                        // the body text.
                        val result = when (RiskAnalyzeResponseBody::class) {
                            Unit::class -> {
                                Unit as RiskAnalyzeResponseBody
                            }
                            ResponseBody::class -> {
                                (responseBody as RiskAnalyzeResponseBody)
                            }
                            else -> {
                                // 使用 kotlinx.serialization
                                val bodyStr = responseBody.string()
                                // Malformed or mismatched JSON throws during decoding, and that
                                // exception is reported as NetworkFailure with code 0 rather than
                                // as a server error.
                                DateComparisons.createJson(false).decodeFromString(RiskAnalyzeResponseBody.serializer(), bodyStr)
                            }
                        }

                        if (includeRawResponse) {
                            NetworkResult.Success(
                                result,
                                response.code,
                                response
                            )
                        } else {
                            NetworkResult.Success(
                                result,
                                response.code,
                                null
                            )
                        }
                    } else {
                        // The error body is read as text for the exception, and the real HTTP
                        // status (for example 404) is passed as the result code.
                        val bodyStr = responseBody.string()
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(bodyStr, response),
                            response.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    // The HTTP code comes from the exception's httpCode, because this path has no
                    // response object in scope.
                    NetworkResult.Error(
                        NetworkException.GlobalError(
                            errorCode = e.errorCode,
                            actionCode = e.actionCode,
                            buttonType = e.buttonType
                        ),
                        e.httpCode
                    )
                } catch (e: Exception) {
                    // 网络或其他异常
                    NetworkResult.Error(
                        NetworkException.NetworkFailure(e),
                        0
                    )
                }
            }
        } catch (e: Exception) {
            // Reached only for exceptions thrown outside the inner try, such as from buildClient,
            // and uses code 0 like the inner generic catch.
            NetworkResult.Error(
                NetworkException.NetworkFailure(e),
                0
            )
        }
    }
}
