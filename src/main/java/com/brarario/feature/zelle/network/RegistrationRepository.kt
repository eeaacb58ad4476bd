/*
 * Sends five registration-related HTTP requests and wraps each outcome in a NetworkResult. Each
 * method follows the same path: it tags the request with a model class through updateRequestType
 * (transferToken builds its own request instead), builds a client from the request, then runs
 * executeRequest on Dispatchers.IO. A 2xx reply is decoded from JSON with
 * DateComparisons.createJson(false), and a non-2xx reply becomes ServerResponseError carrying the
 * body text and the Response. A GlobalErrorException becomes GlobalError, and any other caught
 * exception becomes NetworkFailure with httpCode 0. The class keeps no state between calls.
 */
package com.brarario.feature.zelle.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.zelle.model.ChangeAccount
import com.brarario.feature.zelle.model.RegisterAccount
import com.brarario.feature.zelle.model.RegisterAccountResponse
import com.brarario.feature.zelle.model.RegistrationValidation
import com.brarario.feature.zelle.model.RegistrationValidationResponse
import com.brarario.feature.zelle.model.TransferTokenResponse
import com.brarario.feature.zelle.model.UnregisterRequest
import com.brarario.feature.zelle.model.network.ChangeAccountNetworkRequest
import com.brarario.feature.zelle.model.network.RegisterAccountNetworkRequest
import com.brarario.feature.zelle.model.network.RegistrationValidationNetworkRequest
import com.brarario.feature.zelle.model.network.TransferTokenNetworkRequest
import com.brarario.feature.zelle.model.network.UnregisterNetworkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import okhttp3.Response
import util.DateComparisons

/**
 * Each method builds a new client for every call; nothing is cached on the instance.
 */
class RegistrationRepository {

    /**
     * Sends an unregister request; the reply is decoded into the same RegisterAccountResponse
     * model that registerAccount uses.
     */
    suspend fun unregisterRequest(networkRequest: UnregisterNetworkRequest): NetworkResult<RegisterAccountResponse> {
        // This call sits outside the try, so an exception thrown here reaches the caller rather
        // than becoming a NetworkResult.
        networkRequest.updateRequestType(UnregisterRequest::class)
        return try {
            // Built on the caller's dispatcher; a failure here skips the inner try and is caught
            // by the outer catch below.
            val client = networkRequest.buildClient()
            // The blocking execute call and the body reads run on the IO pool, and the value of
            // the when or catch branch becomes the method's result.
            withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(networkRequest)
                    // A missing body throws here and lands in the inner generic catch, so it is
                    // reported as NetworkFailure with httpCode 0 whatever HTTP code the reply had.
                    val responseBody = response.body ?: throw RuntimeException("Null response body")
                    when {
                        response.isSuccessful -> {
                            // A decoding error is also caught by the inner generic catch: a 200
                            // reply whose body does not match RegisterAccountResponse returns
                            // NetworkFailure with httpCode 0, not 200.
                            val json = DateComparisons.createJson(false).decodeFromString<RegisterAccountResponse>(responseBody.string())
                            NetworkResult.Success(json, httpCode = response.code, rawResponse = null)
                        }

                        else -> NetworkResult.Error(
                            NetworkException.ServerResponseError(responseBody.string(), response),
                            httpCode = response.code
                        )
                    }
                } catch (gle: GlobalErrorException) {
                    // GlobalErrorException is matched before the generic Exception clause, so its
                    // error, action and button codes and its own HTTP code pass through to
                    // GlobalError.
                    NetworkResult.Error(
                        NetworkException.GlobalError(
                            errorCode = gle.errorCode,
                            actionCode = gle.actionCode,
                            buttonType = gle.buttonType
                        ),
                        httpCode = gle.httpCode
                    )
                } catch (e: Exception) {
                    // Covers any other failure during execution or parsing; httpCode 0 marks that
                    // no HTTP code is reported.
                    NetworkResult.Error(NetworkException.NetworkFailure(e), httpCode = 0)
                }
            }

        } catch (e: Exception) {
            // Reached by failures from buildClient, which runs outside the inner try.
            NetworkResult.Error(NetworkException.NetworkFailure(e), httpCode = 0)
        }
    }

    /**
     * Validates account details before registration; apart from the request type and the response
     * model, the flow matches unregisterRequest.
     */
    suspend fun validateAccount(networkRequest: RegistrationValidationNetworkRequest): NetworkResult<RegistrationValidationResponse> {
        networkRequest.updateRequestType(RegistrationValidation::class)
        return try {
            val client = networkRequest.buildClient()
            withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(networkRequest)
                    val responseBody = response.body ?: throw RuntimeException("Null response body")
                    when {
                        response.isSuccessful -> {
                            // The decoding model here is RegistrationValidationResponse; a body
                            // that does not fit it ends in the inner generic catch.
                            val json = DateComparisons.createJson(false).decodeFromString<RegistrationValidationResponse>(responseBody.string())
                            NetworkResult.Success(json, httpCode = response.code, rawResponse = null)
                        }

                        else -> NetworkResult.Error(
                            NetworkException.ServerResponseError(responseBody.string(), response),
                            httpCode = response.code
                        )
                    }
                } catch (gle: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(
                            errorCode = gle.errorCode,
                            actionCode = gle.actionCode,
                            buttonType = gle.buttonType
                        ),
                        httpCode = gle.httpCode
                    )
                } catch (e: Exception) {
                    NetworkResult.Error(NetworkException.NetworkFailure(e), httpCode = 0)
                }
            }

        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), httpCode = 0)
        }
    }

    /**
     * Registers the account; it uses if/else in place of when, with the same outcome mapping as
     * the other methods.
     */
    suspend fun registerAccount(networkRequest: RegisterAccountNetworkRequest): NetworkResult<RegisterAccountResponse> {
        networkRequest.updateRequestType(RegisterAccount::class)
        return try {
            val client = networkRequest.buildClient()
            withContext(Dispatchers.IO) {
                val response: Response
                try {
                    response = client.executeRequest(networkRequest)
                    val responseBody = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        val json = DateComparisons.createJson(false).decodeFromString<RegisterAccountResponse>(responseBody.string())
                        NetworkResult.Success(json, httpCode = response.code, rawResponse = null)
                    } else {
                        // On a non-2xx code the body text is read once and kept together with the
                        // Response, so callers can inspect the server's error payload.
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(responseBody.string(), response),
                            httpCode = response.code
                        )
                    }
                } catch (gle: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(
                            errorCode = gle.errorCode,
                            actionCode = gle.actionCode,
                            buttonType = gle.buttonType
                        ),
                        httpCode = gle.httpCode
                    )
                } catch (e: Exception) {
                    NetworkResult.Error(NetworkException.NetworkFailure(e), httpCode = 0)
                }
            }

        } catch (e: Exception) {
            // As in the other methods, only buildClient failures arrive here, because the inner
            // catch clauses handle everything thrown inside withContext.
            NetworkResult.Error(NetworkException.NetworkFailure(e), httpCode = 0)
        }
    }

    /**
     * Fetches a transfer token; it takes no input and never calls updateRequestType, so the new
     * TransferTokenNetworkRequest is sent with whatever type it is built with.
     */
    suspend fun transferToken(): NetworkResult<TransferTokenResponse> {
        val networkRequest = TransferTokenNetworkRequest()
        try {
            val client = networkRequest.buildClient()
            // Returns from inside the try instead of using try as an expression, and the outcomes
            // map the same way.
            return withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(networkRequest)
                    // Despite its name this holds the ResponseBody object; its string() is read in
                    // exactly one of the two branches below.
                    val bodyString = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        // A 2xx reply whose body does not decode into TransferTokenResponse falls
                        // to the generic catch and yields httpCode 0.
                        val json = DateComparisons.createJson(false).decodeFromString<TransferTokenResponse>(bodyString.string())
                        NetworkResult.Success(json, httpCode = response.code, rawResponse = null)
                    } else {
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(bodyString.string(), response),
                            httpCode = response.code
                        )
                    }

                } catch (gle: GlobalErrorException) {
                    // The GlobalError fields are copied one to one from the exception.
                    NetworkResult.Error(
                        NetworkException.GlobalError(
                            errorCode = gle.errorCode,
                            actionCode = gle.actionCode,
                            buttonType = gle.buttonType
                        ),
                        httpCode = gle.httpCode
                    )
                } catch (e: Exception) {
                    NetworkResult.Error(NetworkException.NetworkFailure(e), httpCode = 0)
                }
            }

        } catch (e: Exception) {
            // Explicit return is needed here because the try is used as a statement, not as an
            // expression.
            return NetworkResult.Error(NetworkException.NetworkFailure(e), httpCode = 0)
        }
    }

    /**
     * Changes the linked account; the caller learns only success or failure, so a success carries
     * Unit.
     */
    suspend fun changeAccount(networkRequest: ChangeAccountNetworkRequest): NetworkResult<Unit> {
        // The request type is set outside the try, as in the other methods, so its exceptions
        // propagate to the caller.
        networkRequest.updateRequestType(ChangeAccount::class)
        return try {
            val client = networkRequest.buildClient()
            withContext(Dispatchers.IO) {
                val response: Response
                try {
                    response = client.executeRequest(networkRequest)
                    val responseBody = response.body ?: throw RuntimeException("Null response body")
                    when {
                        // A successful reply carries only Unit and the code, and the body is closed
                        // unread here.
                        response.isSuccessful -> {
                            responseBody.close()
                            NetworkResult.Success(Unit, httpCode = response.code, rawResponse = null)
                        }
                        else -> NetworkResult.Error(
                            NetworkException.ServerResponseError(responseBody.string(), response),
                            httpCode = response.code
                        )
                    }
                } catch (gle: GlobalErrorException) {
                    // Mapped as in the other methods, so callers can handle GlobalError the same
                    // way for every call.
                    NetworkResult.Error(
                        NetworkException.GlobalError(
                            errorCode = gle.errorCode,
                            actionCode = gle.actionCode,
                            buttonType = gle.buttonType
                        ),
                        httpCode = gle.httpCode
                    )
                } catch (e: Exception) {
                    // A missing body also ends here, even on a successful code, because the null
                    // check throws before the success branch.
                    NetworkResult.Error(NetworkException.NetworkFailure(e), httpCode = 0)
                }
            }

        } catch (e: Exception) {
            // Catches failures from buildClient; the inner catch clauses handle everything thrown
            // inside withContext.
            NetworkResult.Error(NetworkException.NetworkFailure(e), httpCode = 0)
        }
    }

}
