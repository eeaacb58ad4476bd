/*
 * Wraps four device-registration calls as suspend functions that report every outcome as a
 * NetworkResult. Each method creates its request object and builds a client for it. On
 * Dispatchers.IO it then executes the request, reads the body as text, and either decodes it with
 * the Json from DateComparisons.createJson(false) or keeps it as a server error. Failures take
 * three shapes: GlobalError with the exception's HTTP code, ServerResponseError with the response
 * code, and NetworkFailure with code 0. The class holds no state of its own.
 */
package com.brarario.feature.preconditionsui.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.preconditionsui.model.BaseResponse
import com.brarario.feature.preconditionsui.model.DRAttributesResponse
import com.brarario.feature.preconditionsui.model.ValidatePIIQuestionsRequestBody
import com.brarario.feature.preconditionsui.network.request.DeviceSessionRequest
import com.brarario.feature.preconditionsui.network.request.GetDRAttributesRequest
import com.brarario.feature.preconditionsui.network.request.RememberMeDeviceRequest
import com.brarario.feature.preconditionsui.network.request.ValidatePIIQuestionsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.DateComparisons

class DeviceRegistrationRepository {

    /**
     * Success comes back only when the status is successful and the body decodes as BaseResponse.
     * For example, a 500 with a text body gives Error(ServerResponseError, 500), while a 200 whose
     * body fails to decode gives Error(NetworkFailure, 0).
     */
    suspend fun deviceSession(): NetworkResult<BaseResponse> {
        val apiRequest = DeviceSessionRequest()
        return try {
            // Client construction runs on the caller's dispatcher, outside the IO block, so
            // anything it throws lands in the outer catch and becomes a NetworkFailure with code
            // 0.
            val client = buildClient(apiRequest)
            // The blocking execute and body read run on the IO dispatcher, and the value of the
            // inner try becomes the method's result.
            withContext(Dispatchers.IO) {
                try {
                    val response = executeRequest(client, apiRequest)
                    // A missing body is turned into an exception before the status is checked, so
                    // even a failed status with no body ends as NetworkFailure with code 0 rather
                    // than ServerResponseError.
                    val bodyString = response.body?.string()
                        ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        val data = DateComparisons.createJson(false)
                            .decodeFromString(BaseResponse.serializer(), bodyString)
                        NetworkResult.Success(data, response.code, null)
                    } else {
                        // The undecoded body text is kept together with the response so the caller
                        // can inspect the server's error payload, and the real HTTP code is passed
                        // alongside.
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(bodyString, response),
                            response.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    // This catch is listed ahead of the general Exception catch, so the error
                    // code, action code and button type reach the caller with the HTTP code stored
                    // on the exception.
                    NetworkResult.Error(
                        NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
                        e.httpCode
                    )
                } catch (e: Exception) {
                    // Catches everything else raised in the IO block, including the null-body
                    // exception and JSON decoding errors; 0 marks that no usable HTTP code is
                    // reported.
                    NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                }
            }
        } catch (e: Exception) {
            // Reached for failures outside the IO block, such as in buildClient.
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    /**
     * Same flow as deviceSession, but a successful body is decoded as DRAttributesResponse.
     */
    suspend fun getDRAttributes(): NetworkResult<DRAttributesResponse> {
        val apiRequest = GetDRAttributesRequest()
        return try {
            val client = buildClient(apiRequest)
            withContext(Dispatchers.IO) {
                try {
                    val response = executeRequest(client, apiRequest)
                    val bodyString = response.body?.string()
                        ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        val data = DateComparisons.createJson(false)
                            .decodeFromString(DRAttributesResponse.serializer(), bodyString)
                        NetworkResult.Success(data, response.code, null)
                    } else {
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(bodyString, response),
                            response.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
                        e.httpCode
                    )
                } catch (e: Exception) {
                    NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    /**
     * Same flow as deviceSession, decoding a successful body into BaseResponse.
     */
    suspend fun rememberMeDevice(): NetworkResult<BaseResponse> {
        val apiRequest = RememberMeDeviceRequest()
        return try {
            val client = buildClient(apiRequest)
            withContext(Dispatchers.IO) {
                try {
                    val response = executeRequest(client, apiRequest)
                    val bodyString = response.body?.string()
                        ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        val data = DateComparisons.createJson(false)
                            .decodeFromString(BaseResponse.serializer(), bodyString)
                        NetworkResult.Success(data, response.code, null)
                    } else {
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(bodyString, response),
                            response.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
                        e.httpCode
                    )
                } catch (e: Exception) {
                    NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    /**
     * Sends the given body through ValidatePIIQuestionsRequest, and handles results and errors the
     * same way as the other methods.
     */
    suspend fun validatePIIQuestions(validatePIIQuestionsRequestBody: ValidatePIIQuestionsRequestBody): NetworkResult<BaseResponse> {
        val apiRequest = ValidatePIIQuestionsRequest(validatePIIQuestionsRequestBody)
        // The request type is set before buildClient receives the request. This line and the
        // constructor sit outside the try, so anything they throw propagates to the caller instead
        // of becoming a NetworkResult.
        apiRequest.updateRequestType(ValidatePIIQuestionsRequestBody::class)
        return try {
            val client = buildClient(apiRequest)
            withContext(Dispatchers.IO) {
                try {
                    val response = executeRequest(client, apiRequest)
                    val bodyString = response.body?.string()
                        ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        val data = DateComparisons.createJson(false)
                            .decodeFromString(BaseResponse.serializer(), bodyString)
                        NetworkResult.Success(data, response.code, null)
                    } else {
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(bodyString, response),
                            response.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
                        e.httpCode
                    )
                } catch (e: Exception) {
                    NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }
}
