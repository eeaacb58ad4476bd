/*
 * Sends the check and confirm IFA requests for remote check deposit and turns every outcome into a
 * NetworkResult. Each method wraps the domain request in its JSON body request, sets the request
 * type, builds a client from it, and executes the call on Dispatchers.IO. A successful body is
 * decoded with the response serializer. A non-2xx body is wrapped as a server error.
 * GlobalErrorException keeps its codes and HTTP status, while any other exception becomes
 * NetworkFailure with code 0. The two methods share no state beyond the injected dispatcher.
 */
package com.brarario.feature.checkdeposit.data.repository

import app.requests.ApiRequest
import util.DateComparisons.createJson
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.checkdeposit.domain.model.RCDCheckIFARequest
import com.brarario.feature.checkdeposit.domain.model.RCDCheckIFAResponse
import com.brarario.feature.checkdeposit.domain.model.RCDConfirmIFARequest
import com.brarario.feature.checkdeposit.domain.model.RCDConfirmIFAResponse
import com.brarario.feature.checkdeposit.domain.model.requests.RCDCheckIFAJSONBodyRequest
import com.brarario.feature.checkdeposit.domain.model.requests.RCDConfirmIFAJSONBodyRequest
import com.brarario.feature.checkdeposit.domain.repository.RCDReviewRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Concrete implementation of the [RCDReviewRepository] interface.
 * This class is responsible for handling the actual API calls using the network client.
 *
 * @param dispatcher The [CoroutineDispatcher] the repository calls run on.
 */
class RCDReviewRepositoryImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : RCDReviewRepository {

    /**
     * Posts the check IFA request and parses the server's answer.
     *
     * @param checkIFARequest The request object sent as the JSON body.
     * @return An [NetworkResult] containing the [RCDCheckIFAResponse] on success.
     */
    override suspend fun postCheckIFA(checkIFARequest: RCDCheckIFARequest): NetworkResult<RCDCheckIFAResponse> {
        // Request setup runs on the injected dispatcher, and whatever the inner blocks yield
        // becomes the method's return value.
        return withContext(dispatcher) {

            val checkIFAJSONBodyRequest: ApiRequest<RCDCheckIFARequest> =
                RCDCheckIFAJSONBodyRequest(checkIFARequest)
            // The request type is set on the request object before it is passed to buildClient and
            // executeRequest.
            checkIFAJSONBodyRequest.updateRequestType(RCDCheckIFARequest::class)

            // This outer try covers buildClient, so a failure while building the client also
            // returns an Error instead of propagating.
            try {
                val client = buildClient(checkIFAJSONBodyRequest)


                // The network call runs on Dispatchers.IO whatever dispatcher was injected.
                withContext(Dispatchers.IO) {
                    try {
                        val response = executeRequest(client, checkIFAJSONBodyRequest)
                        // Because this is fixed to false, the raw response is never attached to a
                        // Success result.
                        val includeRawResponse = false
                        // A missing body throws here and lands in the generic catch, so it yields
                        // NetworkFailure with code 0 even when the status is an error such as 500.
                        val responseBody =
                            response.body ?: throw RuntimeException("Null response body")

                        if (response.isSuccessful) {
                            val clazz = RCDCheckIFAResponse::class

                            // clazz is always RCDCheckIFAResponse, which matches neither Unit nor
                            // ResponseBody, so the else branch that decodes JSON is the one taken.
                            val modelInstance = when (clazz) {
                                Unit::class -> Unit as RCDCheckIFAResponse
                                ResponseBody::class -> responseBody as RCDCheckIFAResponse
                                else -> {
                                    // OkHttp's string() reads the whole body into memory and
                                    // consumes it, so the body cannot be read a second time.
                                    val body = responseBody.string()
                                    val json = createJson(false)
                                    // Malformed or mismatched JSON makes the decoder throw, and
                                    // that exception also becomes NetworkFailure with code 0.
                                    json.decodeFromString(
                                        RCDCheckIFAResponse.serializer(),
                                        body
                                    )
                                }
                            }

                            if (includeRawResponse) {
                                NetworkResult.Success(
                                    modelInstance,
                                    response.code,
                                    response
                                )
                            } else {
                                // For example, a 200 reply yields Success(model, 200, null).
                                NetworkResult.Success(modelInstance, response.code, null)
                            }
                        } else {
                            // This branch is reached for any status outside 200..299. For example,
                            // a 404 yields Error(ServerResponseError(bodyText, response), 404).
                            val errorBody = responseBody.string()
                            NetworkResult.Error(
                                NetworkException.ServerResponseError(errorBody, response),
                                response.code
                            )
                        }
                    } catch (e: GlobalErrorException) {
                        // This catch is listed before the generic Exception catch so it takes
                        // precedence, and it keeps the exception's own httpCode instead of 0.
                        NetworkResult.Error(
                            NetworkException.GlobalError(
                                e.errorCode,
                                e.actionCode,
                                e.buttonType
                            ), e.httpCode
                        )
                    } catch (e: Exception) {
                        // Any other failure in the call, such as an I/O error, a null body or a
                        // parse error, reports code 0. That value separates these failures from
                        // server answers, which carry a real HTTP status.
                        NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                    }
                }
            } catch (e: Exception) {
                // This catches exceptions thrown before the inner block runs, mainly from
                // buildClient.
                NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
            }
        }
    }

    /**
     * Posts the confirm IFA request and parses the server's answer.
     *
     * @param confirmIFARequest The request object sent as the JSON body.
     * @return An [NetworkResult] containing the [RCDConfirmIFAResponse] on success.
     */
    override suspend fun postConfirmIFA(confirmIFARequest: RCDConfirmIFARequest): NetworkResult<RCDConfirmIFAResponse> {
        // This follows the same flow as postCheckIFA, using the confirm request body and the
        // RCDConfirmIFAResponse serializer.
        return withContext(dispatcher) {

            val requestJSONBodyRequest: ApiRequest<RCDConfirmIFARequest> =
                RCDConfirmIFAJSONBodyRequest(confirmIFARequest)
            // The request type is set before the request is used to build the client.
            requestJSONBodyRequest.updateRequestType(RCDConfirmIFARequest::class)

            try {
                val client = buildClient(requestJSONBodyRequest)


                withContext(Dispatchers.IO) {
                    try {
                        val response = executeRequest(client, requestJSONBodyRequest)
                        val includeRawResponse = false
                        val responseBody =
                            response.body ?: throw RuntimeException("Null response body")

                        if (response.isSuccessful) {
                            val clazz = RCDConfirmIFAResponse::class

                            // Here the else branch is the one taken, so the body is decoded into
                            // RCDConfirmIFAResponse.
                            val modelInstance = when (clazz) {
                                Unit::class -> Unit as RCDConfirmIFAResponse
                                ResponseBody::class -> responseBody as RCDConfirmIFAResponse
                                else -> {
                                    val body = responseBody.string()
                                    val json = createJson(false)
                                    json.decodeFromString(
                                        RCDConfirmIFAResponse.serializer(),
                                        body
                                    )
                                }
                            }

                            if (includeRawResponse) {
                                NetworkResult.Success(modelInstance, response.code, response)
                            } else {
                                NetworkResult.Success(modelInstance, response.code, null)
                            }
                        } else {
                            // The error body text is read once and kept together with the response
                            // and its status code.
                            val errorBody = responseBody.string()
                            NetworkResult.Error(
                                NetworkException.ServerResponseError(errorBody, response),
                                response.code
                            )
                        }
                    } catch (e: GlobalErrorException) {
                        NetworkResult.Error(
                            NetworkException.GlobalError(
                                e.errorCode,
                                e.actionCode,
                                e.buttonType
                            ), e.httpCode
                        )
                    } catch (e: Exception) {
                        // Transport, null-body and parsing failures are reported with code 0.
                        NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                    }
                }
            } catch (e: Exception) {
                // Failures while building the client are mapped the same way, with code 0.
                NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
            }
        }
    }
}
