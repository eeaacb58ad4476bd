/*
 * Implements SecurityRepository with six calls: fetching the customer, confirming contact info,
 * fetching smart shields, fetching the user name, changing the password and changing the user
 * name. Each method wraps its outcome in a NetworkResult and follows the same path. It builds a
 * request object, builds a client from it, switches to Dispatchers.IO, executes the call, then
 * maps the HTTP response to Success or Error. Successful bodies are decoded with createJson(false)
 * into the result type, or for Unit calls closed unread. A failure becomes one of three results: a
 * server error carrying the body text and HTTP code, a GlobalErrorException's own codes, or
 * NetworkFailure with code 0.
 */
package com.brarario.feature.security.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.accountsecurity.network.model.SmartShields
import com.brarario.feature.accountsecurity.network.model.UpdatePasswordRequest
import com.brarario.feature.accountsecurity.network.model.UserName
import com.brarario.feature.profile.network.model.Customer
import com.brarario.feature.security.network.requests.ConfirmContactInfoRequest
import com.brarario.feature.security.network.requests.GetCustomerRequest
import com.brarario.feature.security.network.requests.GetSmartShields
import com.brarario.feature.security.network.requests.GetUserNameRequest
import com.brarario.feature.security.network.requests.UpdatePasswordReq
import com.brarario.feature.security.network.requests.UpdateUserNameRequest
import util.DateComparisons.createJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Has no fields; each method creates its own request and client, so nothing held by this class is
 * shared between calls.
 */
class SecurityRepositoryImpl : SecurityRepository {

    /**
     * Fetches the customer and decodes it, returning Success with the HTTP code and a null raw
     * response, or Error.
     */
    override suspend fun getCustomer(
    ): NetworkResult<Customer> {
        val request = GetCustomerRequest()

        // The outer try covers buildClient, which runs on the caller's dispatcher before the
        // switch to IO; anything it throws becomes NetworkFailure with code 0, the same shape the
        // inner generic catch produces.
        return try {

            val client = request.buildClient()

            // The blocking execute and body read run on Dispatchers.IO so the calling thread is
            // not blocked; the value of the inner try/catch becomes the value of withContext and
            // so the method's result.
            withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(request)

                    // The null check runs before isSuccessful, so a response with no body, even
                    // one with an error status, becomes NetworkFailure with code 0 through the
                    // generic catch instead of ServerResponseError.
                    val responseBody =
                        response.body
                            ?: throw RuntimeException("Null response body")

                    // isSuccessful is true only for codes 200 through 299, so a 302 or 401 takes
                    // the error branch.
                    if (response.isSuccessful) {

                        // decodeFromString throws when the text does not fit Customer; that lands
                        // in the generic catch, so a 200 with malformed JSON is reported with code
                        // 0, not 200.
                        val parsed = createJson(false).decodeFromString(
                            Customer.serializer(),
                            responseBody.string()
                        )

                        // The raw response is never requested here
                        if (false) {
                            NetworkResult.Success(
                                parsed,
                                response.code,
                                response
                            )
                        } else {
                            NetworkResult.Success(
                                parsed,
                                response.code,
                                null
                            )
                        }
                    } else {
                        // For a non-2xx status the body text and the response are kept; for
                        // example a 404 with body "not found" becomes
                        // Error(ServerResponseError("not found", response), 404). OkHttp's
                        // string() reads the whole body and closes it, so it can be read only
                        // once.
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(
                                responseBody.string(),
                                response
                            ),
                            response.code
                        )
                    }
                } catch (error: GlobalErrorException) {
                    // This clause must stay before the generic Exception clause, or
                    // GlobalErrorException would become NetworkFailure and lose errorCode,
                    // actionCode and buttonType. Its httpCode is used because no response is in
                    // scope here.
                    NetworkResult.Error(
                        NetworkException.GlobalError(
                            errorCode = error.errorCode,
                            actionCode = error.actionCode,
                            buttonType = error.buttonType
                        ),
                        error.httpCode
                    )
                } catch (error: Exception) {
                    // Any other exception, including the null-body RuntimeException and decoding
                    // errors, is wrapped as NetworkFailure with code 0 because no HTTP status is
                    // available.
                    NetworkResult.Error(
                        NetworkException.NetworkFailure(error),
                        0
                    )
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(
                NetworkException.NetworkFailure(e),
                0
            )
        }
    }
    /**
     * Sends the confirmation and reports only whether it succeeded; a success carries Unit.
     */
    override suspend fun confirmContactInfo(): NetworkResult<Unit> {
        val request = ConfirmContactInfoRequest()

        return try {

            val client = request.buildClient()

            withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(request)

                    val responseBody =
                        response.body
                            ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {

                        // The success body is closed unread because nothing is decoded from it; an
                        // OkHttp body left open holds its connection.
                        responseBody.close()

                        // Unit responses are not parsed from the body
                        val parsed = Unit

                        // The raw response is never requested here
                        if (false) {
                            NetworkResult.Success(
                                parsed,
                                response.code,
                                response
                            )
                        } else {
                            NetworkResult.Success(
                                parsed,
                                response.code,
                                null
                            )
                        }
                    } else {
                        // The error branch still reads the body as text, which also closes it.
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(
                                responseBody.string(),
                                response
                            ),
                            response.code
                        )
                    }
                } catch (error: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(
                            errorCode = error.errorCode,
                            actionCode = error.actionCode,
                            buttonType = error.buttonType
                        ),
                        error.httpCode
                    )
                } catch (error: Exception) {
                    // As in getCustomer, any exception from executing the call arrives here before
                    // a response exists, so code 0 is reported.
                    NetworkResult.Error(
                        NetworkException.NetworkFailure(error),
                        0
                    )
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(
                NetworkException.NetworkFailure(e),
                0
            )
        }
    }

    /**
     * Passes biometricSupport and biometricEnrolled unchanged, in that order, to GetSmartShields
     * and decodes the reply into SmartShields.
     */
    override suspend fun getSmartShields(
        biometricSupport: Boolean,
        biometricEnrolled: Boolean,
    ): NetworkResult<SmartShields> {
        // The request is constructed outside the try, so an exception from this constructor
        // reaches the caller instead of becoming a NetworkResult.
        val request = GetSmartShields(
            biometricSupport,
            biometricEnrolled,
        )

        return try {

            // The client is built per call from the request; this runs outside both withContext
            // and the inner try.
            val client = request.buildClient()

            withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(request)

                    val responseBody =
                        response.body
                            ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {

                        // Uses the same createJson(false) configuration as getCustomer and
                        // getUserName, so all three decode with the same rules.
                        val parsed = createJson(false).decodeFromString(
                            SmartShields.serializer(),
                            responseBody.string()
                        )

                        // The raw response is never requested here
                        if (false) {
                            NetworkResult.Success(
                                parsed,
                                response.code,
                                response
                            )
                        } else {
                            NetworkResult.Success(
                                parsed,
                                response.code,
                                null
                            )
                        }
                    } else {
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(
                                responseBody.string(),
                                response
                            ),
                            response.code
                        )
                    }
                } catch (error: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(
                            errorCode = error.errorCode,
                            actionCode = error.actionCode,
                            buttonType = error.buttonType
                        ),
                        error.httpCode
                    )
                } catch (error: Exception) {
                    NetworkResult.Error(
                        NetworkException.NetworkFailure(error),
                        0
                    )
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(
                NetworkException.NetworkFailure(e),
                0
            )
        }
    }

    /**
     * Reads the current user name and decodes it into UserName, the same type that updateUserName
     * sends.
     */
    override suspend fun getUserName(
    ): NetworkResult<UserName> {
        val request = GetUserNameRequest()

        return try {

            val client = request.buildClient()

            withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(request)

                    val responseBody =
                        response.body
                            ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {

                        // A reply that UserName cannot decode becomes NetworkFailure with code 0,
                        // not ServerResponseError, even though the status was successful.
                        val parsed = createJson(false).decodeFromString(
                            UserName.serializer(),
                            responseBody.string()
                        )

                        // The raw response is never requested here
                        if (false) {
                            NetworkResult.Success(
                                parsed,
                                response.code,
                                response
                            )
                        } else {
                            NetworkResult.Success(
                                parsed,
                                response.code,
                                null
                            )
                        }
                    } else {
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(
                                responseBody.string(),
                                response
                            ),
                            response.code
                        )
                    }
                } catch (error: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(
                            errorCode = error.errorCode,
                            actionCode = error.actionCode,
                            buttonType = error.buttonType
                        ),
                        error.httpCode
                    )
                } catch (error: Exception) {
                    NetworkResult.Error(
                        NetworkException.NetworkFailure(error),
                        0
                    )
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(
                NetworkException.NetworkFailure(e),
                0
            )
        }
    }

    /**
     * Wraps the caller's UpdatePasswordRequest in UpdatePasswordReq and sends it; the reply body
     * is discarded, so a success carries Unit.
     */
    override suspend fun updatePassword(
        body: UpdatePasswordRequest,
    ): NetworkResult<Unit> {
        val request = UpdatePasswordReq(
            body,
        )
        // updateRequestType receives the body's class and runs before buildClient and
        // executeRequest, so whatever it sets on the request is in place when they read it. Like
        // the constructor above, it runs outside the try, so an exception here reaches the caller
        // unwrapped.
        request.updateRequestType(UpdatePasswordRequest::class)

        return try {

            val client = request.buildClient()

            withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(request)

                    val responseBody =
                        response.body
                            ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {

                        // On success the body is closed here; on failure it is consumed by
                        // string() in the error branch, so a body that was obtained is released on
                        // both branches.
                        responseBody.close()

                        // Unit responses are not parsed from the body
                        val parsed = Unit

                        // The raw response is never requested here
                        if (false) {
                            NetworkResult.Success(
                                parsed,
                                response.code,
                                response
                            )
                        } else {
                            NetworkResult.Success(
                                parsed,
                                response.code,
                                null
                            )
                        }
                    } else {
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(
                                responseBody.string(),
                                response
                            ),
                            response.code
                        )
                    }
                } catch (error: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(
                            errorCode = error.errorCode,
                            actionCode = error.actionCode,
                            buttonType = error.buttonType
                        ),
                        error.httpCode
                    )
                } catch (error: Exception) {
                    NetworkResult.Error(
                        NetworkException.NetworkFailure(error),
                        0
                    )
                }
            }
        } catch (e: Exception) {
            // Covers failures from buildClient, because the inner catches turn anything thrown
            // during execution into a returned value.
            NetworkResult.Error(
                NetworkException.NetworkFailure(e),
                0
            )
        }
    }

    /**
     * Sends the given UserName as the request body; a success carries Unit and the server reply is
     * closed unread.
     */
    override suspend fun updateUserName(
        userName: UserName,
    ): NetworkResult<Unit> {
        val request = UpdateUserNameRequest(
            userName,
        )
        // Matches updatePassword: the body's class, here UserName, is given to the request before
        // the client is built, and this call also runs outside the try.
        request.updateRequestType(UserName::class)

        return try {

            val client = request.buildClient()

            withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(request)

                    val responseBody =
                        response.body
                            ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {

                        responseBody.close()

                        // Unit responses are not parsed from the body
                        val parsed = Unit

                        // The raw response is never requested here
                        if (false) {
                            NetworkResult.Success(
                                parsed,
                                response.code,
                                response
                            )
                        } else {
                            NetworkResult.Success(
                                parsed,
                                response.code,
                                null
                            )
                        }
                    } else {
                        // A rejected name, for example a 400 with text in its body, comes back as
                        // ServerResponseError holding that text, with code 400.
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(
                                responseBody.string(),
                                response
                            ),
                            response.code
                        )
                    }
                } catch (error: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(
                            errorCode = error.errorCode,
                            actionCode = error.actionCode,
                            buttonType = error.buttonType
                        ),
                        error.httpCode
                    )
                } catch (error: Exception) {
                    NetworkResult.Error(
                        NetworkException.NetworkFailure(error),
                        0
                    )
                }
            }
        } catch (e: Exception) {
            // Same mapping as the other methods: a buildClient failure becomes NetworkFailure with
            // code 0.
            NetworkResult.Error(
                NetworkException.NetworkFailure(e),
                0
            )
        }
    }
}
