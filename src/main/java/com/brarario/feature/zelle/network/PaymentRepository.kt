/*
 * Sends seven kinds of request to a payment backend and turns every outcome into a NetworkResult,
 * so callers never see an exception other than coroutine cancellation. Every method follows the
 * same path: optionally tag the request with a model class, build a client for it, then on
 * Dispatchers.IO execute the request, read the body and either decode it or wrap it as an error. A
 * 2xx status with a body gives Success, another status gives ServerResponseError carrying the raw
 * body and status, a GlobalErrorException gives GlobalError, and anything else gives
 * NetworkFailure with httpCode 0.
 */
package com.brarario.feature.zelle.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.zelle.model.AcceptRequest
import com.brarario.feature.zelle.model.AcceptRequestResponse
import com.brarario.feature.zelle.model.CancelDeclinePaymentRequestResponse
import com.brarario.feature.zelle.model.Payment
import com.brarario.feature.zelle.model.PaymentOrRequestResponse
import com.brarario.feature.zelle.model.RequestAmount
import com.brarario.feature.zelle.model.ValidateRecipientRequest
import com.brarario.feature.zelle.model.ValidateRecipientResponse
import com.brarario.feature.zelle.model.ZelleTransaction
import com.brarario.feature.zelle.model.network.AcceptRequestNetworkRequest
import com.brarario.feature.zelle.model.network.CancelPaymentNetworkRequest
import com.brarario.feature.zelle.model.network.CancelRequestNetworkRequest
import com.brarario.feature.zelle.model.network.DeclineRequestNetworkRequest
import com.brarario.feature.zelle.model.network.RequestPaymentNetworkRequest
import com.brarario.feature.zelle.model.network.SendPaymentNetworkRequest
import com.brarario.feature.zelle.model.network.ValidateRecipientNetworkRequest

import util.DateComparisons

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

/**
 * Declares no fields, so its methods share no state through this class and each call stands alone.
 */
class PaymentRepository {
    /**
     * Accepts a request in the standard pattern, with the request tagged as AcceptRequest before
     * the client is built. Returns Success with the decoded AcceptRequestResponse, or one of the
     * three Error kinds described for the class.
     */
    suspend fun acceptPaymentRequest(
        request: AcceptRequestNetworkRequest,
    ): NetworkResult<AcceptRequestResponse> {
        // Runs before buildClient, so the client is built from a request whose type has already
        // been set.
        request.updateRequestType(AcceptRequest::class)
        try {
            // Sits outside withContext, so an exception thrown here skips the inner catches and
            // reaches the outer catch, which turns it into NetworkFailure with httpCode 0.
            val client = buildClient(request)
            // The request and the body read run on the IO dispatcher, so a blocking read does not
            // hold the caller's thread. The inner try is the value of this block, and that value
            // is what the method returns.
            return withContext(Dispatchers.IO) {
                return@withContext try {
                    val response = client.executeRequest(request)
                    // Held at false, so the decoder below is created with encodeDefaults = false
                    // and the Success result carries null instead of the raw response.
                    val logResponse = false

                    // A missing body throws here, before the status is checked. It then lands in
                    // the generic catch, so even a 500 with no body comes back as NetworkFailure
                    // with httpCode 0, not as ServerResponseError.
                    val body = response.body ?: throw RuntimeException("Null response body")
                    // OkHttp counts only codes 200 to 299 as successful. For example, 201 takes
                    // this branch, while 404 takes the else branch and yields ServerResponseError
                    // with httpCode 404.
                    if(response.isSuccessful) {
                        // Chosen by the fixed response type, not by the data.
                        // AcceptRequestResponse is neither Unit nor ResponseBody, so the else
                        // branch decodes the body text as JSON, and a malformed body throws into
                        // the generic catch as NetworkFailure.
                        val data = when (AcceptRequestResponse::class) {
                            Unit::class -> Unit as AcceptRequestResponse
                            // OkHttp's body.string() reads the whole stream and can be called only
                            // once. Each path here calls it at most once.
                            ResponseBody::class -> body as AcceptRequestResponse
                            else -> DateComparisons.createJson(encodeDefaults = logResponse).decodeFromString(
                                AcceptRequestResponse.serializer(),
                                body.string()
                            )
                        }

                        // With logResponse false this test always fails, so the result holds the
                        // decoded data and the status code but no response object.
                        if (logResponse) {
                            NetworkResult.Success(data, response.code, response)
                        } else {
                            NetworkResult.Success(data, response.code, null)
                        }
                    } else {
                        // Keeps the server's error text and the response object, and copies the
                        // HTTP status into httpCode so callers can branch on it.
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(body.string(), response),
                            httpCode = response.code
                        )
                    }

                } catch (e: GlobalErrorException) {
                    // All four fields come from the exception itself, so httpCode here is whatever
                    // the thrower recorded rather than a value read from the response.
                    NetworkResult.Error(
                        originalException = NetworkException.GlobalError(
                            errorCode = e.errorCode,
                            actionCode = e.actionCode,
                            buttonType = e.buttonType
                        ),
                        httpCode = e.httpCode
                    )
                } catch (e: CancellationException) {
                    // CancellationException is a subtype of Exception, so it has to be caught and
                    // rethrown before the generic catch. Otherwise a cancelled coroutine would be
                    // reported as NetworkFailure and keep running as if it had finished normally.
                    throw e
                } catch (e: Exception) {
                    // Catches everything else: transport errors, the null-body RuntimeException
                    // and JSON decoding failures. httpCode 0 marks that no HTTP status was
                    // available.
                    NetworkResult.Error(
                        originalException = NetworkException.NetworkFailure(e),
                        httpCode = 0
                    )
                }
            }
        } catch (e: CancellationException) {
            // Rethrows cancellation that reaches the outer level, for example from withContext
            // when the caller's job is already cancelled.
            throw e
        } catch (e: Exception) {
            // Reached mainly by failures in buildClient, because the inner block already converts
            // its own exceptions into a result.
            return NetworkResult.Error(
                originalException = NetworkException.NetworkFailure(e),
                httpCode = 0
            )
        }
    }

    /**
     * Takes a prebuilt request and, unlike the other methods here, never calls updateRequestType,
     * so the client is built from the request exactly as passed in. On success the body is decoded
     * into the transaction model.
     */
    suspend fun cancelPayment(
        request: CancelPaymentNetworkRequest
    ): NetworkResult<ZelleTransaction> {
        // Uses try as an expression: its value, whether Success or Error, is the method's return
        // value. This is the same control flow as the explicit returns in acceptPaymentRequest.
        return try {
            val client = buildClient(request)

            withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(request)
                    val logResponse = false
                    // As in the other methods, a null body becomes NetworkFailure with httpCode 0
                    // through the generic catch below.
                    val responseBody = response.body ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        // The transaction model is neither Unit nor ResponseBody, so the JSON
                        // branch always decodes the body.
                        val data = when (ZelleTransaction::class) {
                            Unit::class -> Unit as ZelleTransaction
                            ResponseBody::class -> responseBody as ZelleTransaction
                            else -> DateComparisons.createJson(encodeDefaults = logResponse)
                                .decodeFromString(
                                    ZelleTransaction.serializer(),
                                    responseBody.string()
                                )
                        }

                        if (logResponse) {
                            NetworkResult.Success(data, response.code, response)
                        } else {
                            NetworkResult.Success(data, response.code, null)
                        }
                    } else {
                        // Reads the error text into a local before building the result. This
                        // consumes the single-use body just as the inline call does in the other
                        // methods.
                        val errorBody = responseBody.string()
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(errorBody, response),
                            httpCode = response.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(
                        originalException = NetworkException.GlobalError(
                            errorCode = e.errorCode,
                            actionCode = e.actionCode,
                            buttonType = e.buttonType
                        ),
                        httpCode = e.httpCode
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Decoding errors after a 2xx status also end here, so a caller sees httpCode
                    // 0 even though the server replied successfully.
                    NetworkResult.Error(NetworkException.NetworkFailure(e), httpCode = 0)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Catches failures from buildClient and from switching to the IO dispatcher, giving
            // the same NetworkFailure shape as the inner catch.
            NetworkResult.Error(NetworkException.NetworkFailure(e), httpCode = 0)
        }
    }

    /**
     * Builds its own network request from the amount and the request id instead of taking one from
     * the caller, then follows the standard pattern. The response is decoded into the same model
     * that declinePaymentRequest uses.
     */
    suspend fun cancelPaymentRequest(
        amount: RequestAmount, paymentRequestId: String
    ): NetworkResult<CancelDeclinePaymentRequestResponse> {
        // Both arguments are passed through unchanged and are not checked here. An empty id is
        // sent as is, and any rejection comes back as ServerResponseError or NetworkFailure.
        val networkRequest = CancelRequestNetworkRequest(amount, paymentRequestId)
        // Tags the request with RequestAmount before the client is built, the same tag
        // declinePaymentRequest uses.
        networkRequest.updateRequestType(RequestAmount::class)

        return try {
            val client = buildClient(networkRequest)

            withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(networkRequest)
                    val logResponse = false
                    val responseBody = response.body ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        val data = when (CancelDeclinePaymentRequestResponse::class) {
                            Unit::class -> Unit as CancelDeclinePaymentRequestResponse
                            ResponseBody::class -> responseBody as CancelDeclinePaymentRequestResponse
                            else -> DateComparisons.createJson(encodeDefaults = logResponse)
                                .decodeFromString(
                                    CancelDeclinePaymentRequestResponse.serializer(),
                                    responseBody.string()
                                )
                        }

                        if (logResponse) {
                            NetworkResult.Success(data, response.code, response)
                        } else {
                            NetworkResult.Success(data, response.code, null)
                        }
                    } else {
                        val errorBody = responseBody.string()
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(errorBody, response),
                            httpCode = response.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(
                        originalException = NetworkException.GlobalError(
                            errorCode = e.errorCode,
                            actionCode = e.actionCode,
                            buttonType = e.buttonType
                        ),
                        httpCode = e.httpCode
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    NetworkResult.Error(NetworkException.NetworkFailure(e), httpCode = 0)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), httpCode = 0)
        }
    }

    /**
     * Matches cancelPaymentRequest step for step, including the RequestAmount tag and the result
     * type. The only difference is that it builds a DeclineRequestNetworkRequest, so the two stay
     * interchangeable for callers.
     */
    suspend fun declinePaymentRequest(
        amount: RequestAmount, paymentRequestId: String
    ): NetworkResult<CancelDeclinePaymentRequestResponse> {

        val networkRequest = DeclineRequestNetworkRequest(amount, paymentRequestId)

        // Must run before buildClient below, as in every method that sets a type.
        networkRequest.updateRequestType(RequestAmount::class)

        return try {
            val client = buildClient(networkRequest)

            withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(networkRequest)
                    val logResponse = false

                    // A 2xx reply with no body still ends as NetworkFailure, so the caller cannot
                    // tell it apart from a dropped connection by httpCode alone.
                    val responseBody = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        val data = when (CancelDeclinePaymentRequestResponse::class) {
                            Unit::class -> Unit as CancelDeclinePaymentRequestResponse
                            ResponseBody::class -> responseBody as CancelDeclinePaymentRequestResponse
                            else -> DateComparisons.createJson(encodeDefaults = logResponse)
                                .decodeFromString(
                                    CancelDeclinePaymentRequestResponse.serializer(),
                                    responseBody.string()
                                )
                        }

                        if (logResponse) {
                            NetworkResult.Success(data, response.code, response)
                        } else {
                            NetworkResult.Success(data, response.code, null)
                        }
                    } else {
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(responseBody.string(), response),
                            httpCode = response.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(
                        originalException = NetworkException.GlobalError(
                            errorCode = e.errorCode,
                            actionCode = e.actionCode,
                            buttonType = e.buttonType
                        ),
                        httpCode = e.httpCode
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Same mapping as the other generic catches; httpCode 0 is the marker for
                    // failures with no HTTP status.
                    NetworkResult.Error(originalException = NetworkException.NetworkFailure(e), httpCode = 0)
                }
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(
                originalException = NetworkException.NetworkFailure(e),
                httpCode = 0
            )
        }
    }

    /**
     * Takes a caller-built request tagged as Payment and decodes a 2xx reply into
     * PaymentOrRequestResponse, the same result type sendPayment returns.
     */
    suspend fun requestPayment(request: RequestPaymentNetworkRequest): NetworkResult<PaymentOrRequestResponse> {
        // Uses the same Payment tag as sendPayment even though the request class differs.
        request.updateRequestType(Payment::class)
        try {
            val client = buildClient(request)

            return withContext(Dispatchers.IO) {
                return@withContext try {
                    val response = client.executeRequest(request)
                    val logResponse = false

                    // The body is required before the status is known, so an error status with no
                    // body becomes NetworkFailure with httpCode 0.
                    val body = response.body ?: throw RuntimeException("Null response body")
                    if(response.isSuccessful) {
                        val data = when (PaymentOrRequestResponse::class) {
                            Unit::class -> Unit as PaymentOrRequestResponse
                            ResponseBody::class -> body as PaymentOrRequestResponse
                            else -> DateComparisons.createJson(encodeDefaults = logResponse).decodeFromString(
                                PaymentOrRequestResponse.serializer(),
                                body.string()
                            )
                        }

                        if (logResponse) {
                            NetworkResult.Success(data, response.code, response)
                        } else {
                            NetworkResult.Success(data, response.code, null)
                        }
                    } else {
                        // Passes the unparsed error text to the caller, because no error schema is
                        // decoded at this level.
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(body.string(), response),
                            httpCode = response.code
                        )
                    }

                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(
                        originalException = NetworkException.GlobalError(
                            errorCode = e.errorCode,
                            actionCode = e.actionCode,
                            buttonType = e.buttonType
                        ),
                        httpCode = e.httpCode
                    )
                } catch (e: CancellationException) {
                    // Rethrown ahead of the generic catch for the same reason as in
                    // acceptPaymentRequest.
                    throw e
                } catch (e: Exception) {
                    NetworkResult.Error(
                        originalException = NetworkException.NetworkFailure(e),
                        httpCode = 0
                    )
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return NetworkResult.Error(
                originalException = NetworkException.NetworkFailure(e),
                httpCode = 0
            )
        }
    }

    /**
     * Same flow as requestPayment, including the Payment tag and the PaymentOrRequestResponse
     * result. Only the request class passed in differs.
     */
    suspend fun sendPayment(request: SendPaymentNetworkRequest): NetworkResult<PaymentOrRequestResponse> {

        request.updateRequestType(Payment::class)
        try {
            val client = buildClient(request)

            return withContext(Dispatchers.IO) {
                return@withContext try {
                    val response = client.executeRequest(request)
                    val logResponse = false

                    // Throws inside the inner try, so the generic catch turns it into
                    // NetworkFailure instead of letting it escape.
                    val body = response.body ?: throw RuntimeException("Null response body")
                    if(response.isSuccessful) {
                        // PaymentOrRequestResponse is neither Unit nor ResponseBody, so the body
                        // is always decoded as JSON here.
                        val data = when (PaymentOrRequestResponse::class) {
                            Unit::class -> Unit as PaymentOrRequestResponse
                            ResponseBody::class -> body as PaymentOrRequestResponse
                            else -> DateComparisons.createJson(encodeDefaults = logResponse).decodeFromString(
                                PaymentOrRequestResponse.serializer(),
                                body.string()
                            )
                        }

                        if (logResponse) {
                            NetworkResult.Success(data, response.code, response)
                        } else {
                            NetworkResult.Success(data, response.code, null)
                        }
                    } else {
                        // For example, a 409 reply with a JSON error body yields Error with
                        // ServerResponseError holding that text and httpCode 409.
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(body.string(), response),
                            httpCode = response.code
                        )
                    }

                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(
                        originalException = NetworkException.GlobalError(
                            errorCode = e.errorCode,
                            actionCode = e.actionCode,
                            buttonType = e.buttonType
                        ),
                        httpCode = e.httpCode
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    NetworkResult.Error(
                        originalException = NetworkException.NetworkFailure(e),
                        httpCode = 0
                    )
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return NetworkResult.Error(
                originalException = NetworkException.NetworkFailure(e),
                httpCode = 0
            )
        }
    }

    /**
     * Tags the request as ValidateRecipientRequest, sends it, and decodes a 2xx reply into
     * ValidateRecipientResponse. A recipient the server refuses only shows up as whatever status
     * and body the server returns in the error branch.
     */
    suspend fun validateRecipient(request: ValidateRecipientNetworkRequest): NetworkResult<ValidateRecipientResponse> {

        // Sets the type before buildClient, as every tagging method here does.
        request.updateRequestType(ValidateRecipientRequest::class)
        try {
            val client = buildClient(request)

            return withContext(Dispatchers.IO) {
                return@withContext try {
                    val response = client.executeRequest(request)
                    val logResponse = false

                    // An empty but present body passes this check. The decoder then fails on the
                    // empty text and the generic catch reports NetworkFailure.
                    val body = response.body ?: throw RuntimeException("Null response body")
                    if(response.isSuccessful) {
                        val data = when (ValidateRecipientResponse::class) {
                            Unit::class -> Unit as ValidateRecipientResponse
                            ResponseBody::class -> body as ValidateRecipientResponse
                            else -> DateComparisons.createJson(encodeDefaults = logResponse).decodeFromString(
                                ValidateRecipientResponse.serializer(),
                                body.string()
                            )
                        }

                        if (logResponse) {
                            NetworkResult.Success(data, response.code, response)
                        } else {
                            NetworkResult.Success(data, response.code, null)
                        }
                    } else {
                        // Reads the single-use body exactly once on this path, as every other
                        // branch does.
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(body.string(), response),
                            httpCode = response.code
                        )
                    }

                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(
                        originalException = NetworkException.GlobalError(
                            errorCode = e.errorCode,
                            actionCode = e.actionCode,
                            buttonType = e.buttonType
                        ),
                        httpCode = e.httpCode
                    )
                } catch (e: CancellationException) {
                    // Keeps structured concurrency intact: cancelling the caller's scope stops
                    // this call instead of producing an Error result.
                    throw e
                } catch (e: Exception) {
                    NetworkResult.Error(
                        originalException = NetworkException.NetworkFailure(e),
                        httpCode = 0
                    )
                }
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Last fallback; like every outer catch here it covers failures in buildClient and
            // reports them with httpCode 0.
            return NetworkResult.Error(
                originalException = NetworkException.NetworkFailure(e),
                httpCode = 0
            )
        }
    }
}
