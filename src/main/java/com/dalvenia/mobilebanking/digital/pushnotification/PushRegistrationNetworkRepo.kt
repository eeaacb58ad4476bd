/*
 * Sends push-registration calls over the network and turns each outcome into a NetworkResult
 * instead of letting exceptions escape. Each of the three methods builds its own request object
 * and a client from it. It then runs the call and reads the body on the IO dispatcher. A
 * successful reply is decoded from JSON into the method's response type, while a non-success
 * status becomes a ServerResponseError carrying the raw body text and the status code. A thrown
 * GlobalErrorException keeps its error, action, button and HTTP codes, and any other exception,
 * including one from building the client, becomes NetworkFailure with code 0.
 */
package com.dalvenia.mobilebanking.digital.pushnotification

import B3.PushRegistrationService
import util.DateComparisons
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.contract.push.models.RegisterForPush
import com.brarario.core.contract.push.models.RegisterPushResponse
import com.brarario.core.contract.push.models.UnRegisterPushResponse
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.pushregistration.requests.GetPushRegistration
import com.brarario.feature.pushregistration.requests.RegisterPushRequest
import com.brarario.feature.pushregistration.requests.UnregisterPushRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Holds no fields, so the methods share no state and can be called in any order; every method
 * follows the same build, execute, decode and wrap path.
 */
internal class PushRegistrationNetworkRepo : PushRegistrationService {


    /**
     * Sends the given payload as the request body and returns the decoded RegisterPushResponse as
     * Success.
     */
    override suspend fun registerForPush(push: RegisterForPush): NetworkResult<RegisterPushResponse> {
        val request = RegisterPushRequest(bodyContent = push)
        request.updateRequestType(RegisterForPush::class)
        return try {
            // Built outside withContext, so a failure here is caught by the outer handler, not the
            // inner one, and still ends as NetworkFailure with code 0.
            val client = buildClient(request)
            // Request execution and body reading happen on the IO dispatcher, and the value of
            // this block is the method's return value.
            withContext(Dispatchers.IO) {
                try {
                    val response = executeRequest(client, request)
                    val includeRawResponse = false

                    // A missing body throws here even for a 2xx status, and the generic catch
                    // below turns it into NetworkFailure with code 0 rather than a success.
                    val body = response.body ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        // Unit and raw body results skip JSON decoding
                        val responseObject =
                            when (RegisterPushResponse::class) {
                                Unit::class -> Unit as RegisterPushResponse
                                ResponseBody::class -> body as RegisterPushResponse
                                else -> {
                                    // string() reads the whole body and closes it, so the body can
                                    // be consumed only once and decoding works from this text.
                                    val bodyString = body.string()
                                    // If the JSON does not match RegisterPushResponse, decoding
                                    // throws and the generic catch reports NetworkFailure with
                                    // code 0, even though the server answered with success.
                                    DateComparisons.createJson(false).decodeFromString(
                                        RegisterPushResponse.serializer(),
                                        bodyString
                                    )
                                }
                            }
                        if (includeRawResponse) {
                            NetworkResult.Success(
                                responseObject,
                                response.code,
                                response
                            )
                        } else {
                            // The raw response is passed as null, so callers get only the decoded
                            // object and the status code, for example Success(obj, 200, null).
                            NetworkResult.Success(
                                responseObject,
                                response.code,
                                null
                            )
                        }
                    } else {
                        // The error text is kept together with the response, so a 400 reply yields
                        // Error(ServerResponseError(text, response), 400).
                        val errorBody = body.string()
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(errorBody, response),
                            response.code
                        )
                    }
                } catch (ex: GlobalErrorException) {
                    // Caught before the generic handler so the error, action and button codes and
                    // the HTTP code reach the caller instead of a plain failure.
                    NetworkResult.Error(
                        NetworkException.GlobalError(
                            ex.errorCode,
                            ex.actionCode,
                            ex.buttonType
                        ), ex.httpCode
                    )
                } catch (ex: Exception) {
                    // Code 0 marks that no usable HTTP status was obtained, and the exception
                    // itself is kept inside NetworkFailure.
                    NetworkResult.Error(NetworkException.NetworkFailure(ex), 0)
                }
            }
        } catch (ex: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(ex), 0)
        }

    }

    /**
     * Sends the token through a GetPushRegistration request and decodes the reply as
     * RegisterPushResponse, with result handling identical to registerForPush.
     */
    override suspend fun sendPushToken(token: String): NetworkResult<RegisterPushResponse> {
        // Unlike registerForPush, no updateRequestType call is made before the client is built.
        val request = GetPushRegistration(token)
        return try {
            val client = buildClient(request)
            withContext(Dispatchers.IO) {
                try {
                    val response = executeRequest(client, request)
                    val includeRawResponse = false

                    val body = response.body ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        // Unit and raw body results skip JSON decoding
                        val responseObject =
                            when (RegisterPushResponse::class) {
                                Unit::class -> Unit as RegisterPushResponse
                                ResponseBody::class -> body as RegisterPushResponse
                                else -> {
                                    // As in registerForPush, reading here consumes the body, and a
                                    // decode failure ends as NetworkFailure with code 0.
                                    val bodyString = body.string()
                                    DateComparisons.createJson(false).decodeFromString(
                                        RegisterPushResponse.serializer(),
                                        bodyString
                                    )
                                }
                            }
                        if (includeRawResponse) {
                            NetworkResult.Success(
                                responseObject,
                                response.code,
                                response
                            )
                        } else {
                            NetworkResult.Success(
                                responseObject,
                                response.code,
                                null
                            )
                        }
                    } else {
                        // Non-2xx replies keep their status code, so callers can tell a rejected
                        // token from a transport failure, which carries 0.
                        val errorBody = body.string()
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(errorBody, response),
                            response.code
                        )
                    }
                } catch (ex: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(
                            ex.errorCode,
                            ex.actionCode,
                            ex.buttonType
                        ), ex.httpCode
                    )
                } catch (ex: Exception) {
                    NetworkResult.Error(NetworkException.NetworkFailure(ex), 0)
                }
            }
        } catch (ex: Exception) {
            // Covers failures from buildClient, which runs before the switch to the IO dispatcher.
            NetworkResult.Error(NetworkException.NetworkFailure(ex), 0)
        }

    }

    /**
     * Removes the registration for the token and decodes the reply as UnRegisterPushResponse, with
     * errors mapped the same way as in the other two methods.
     */
    override suspend fun unregisterPush(token: String): NetworkResult<UnRegisterPushResponse> {
        // Built from the token alone, again with no updateRequestType call.
        val request = UnregisterPushRequest(token)
        return try {
            val client = buildClient(request)
            withContext(Dispatchers.IO) {
                try {
                    val response = executeRequest(client, request)
                    val includeRawResponse = false

                    // Unregistering also requires a body, so an empty reply is reported as
                    // NetworkFailure with code 0 rather than Success.
                    val body = response.body ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        // Unit and raw body results skip JSON decoding
                        val responseObject =
                            when (UnRegisterPushResponse::class) {
                                Unit::class -> Unit as UnRegisterPushResponse
                                ResponseBody::class -> body as UnRegisterPushResponse
                                else -> {
                                    val bodyString = body.string()
                                    // Decodes into UnRegisterPushResponse, and a mismatch throws
                                    // and becomes NetworkFailure with code 0.
                                    DateComparisons.createJson(false).decodeFromString(
                                        UnRegisterPushResponse.serializer(),
                                        bodyString
                                    )
                                }
                            }
                        if (includeRawResponse) {
                            NetworkResult.Success(
                                responseObject,
                                response.code,
                                response
                            )
                        } else {
                            NetworkResult.Success(
                                responseObject,
                                response.code,
                                null
                            )
                        }
                    } else {
                        val errorBody = body.string()
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(errorBody, response),
                            response.code
                        )
                    }
                } catch (ex: GlobalErrorException) {
                    // The HTTP code here comes from the exception's own httpCode, not the fixed 0
                    // used for other thrown errors.
                    NetworkResult.Error(
                        NetworkException.GlobalError(
                            ex.errorCode,
                            ex.actionCode,
                            ex.buttonType
                        ), ex.httpCode
                    )
                } catch (ex: Exception) {
                    NetworkResult.Error(NetworkException.NetworkFailure(ex), 0)
                }
            }
        } catch (ex: Exception) {
            // Catches exceptions from building the client for the unregister request, which the
            // inner handlers never see.
            NetworkResult.Error(NetworkException.NetworkFailure(ex), 0)
        }

    }
}
