/*
 * Sends eight multi-factor requests and turns each HTTP exchange into a NetworkResult instead of
 * letting exceptions reach the caller. Every method follows the same path. It builds a request
 * object from an optional riskToken, plus a body for the deliver and verify calls. It then gets a
 * client from that request, executes it on the IO dispatcher and decodes a 2xx body as JSON into
 * the method's response type. A non-2xx reply becomes a ServerResponseError carrying the raw body
 * text, a GlobalErrorException becomes a GlobalError, and any other failure becomes a
 * NetworkFailure with status 0. The class keeps no state between calls, and nothing in it enforces
 * an order between deliver and verify calls.
 */
package com.brarario.feature.preconditionsui.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.preconditionsui.model.GetContactOptionsResponse
import com.brarario.feature.preconditionsui.model.GetContactsResponse
import com.brarario.feature.preconditionsui.model.GetMFAOptionsResponse
import com.brarario.feature.preconditionsui.model.OOBDeliverRequestBody
import com.brarario.feature.preconditionsui.model.OOBDeliverResponse
import com.brarario.feature.preconditionsui.model.OOBVerifyRequestBody
import com.brarario.feature.preconditionsui.model.OTPDeliverRequestBody
import com.brarario.feature.preconditionsui.model.OTPDeliverResponse
import com.brarario.feature.preconditionsui.model.OTPOOBVerifyResponse
import com.brarario.feature.preconditionsui.model.OTPVerifyRequestBody
import com.brarario.feature.preconditionsui.network.request.GetContactOptionsRequest
import com.brarario.feature.preconditionsui.network.request.GetMFAOptionsRequest
import com.brarario.feature.preconditionsui.network.request.OOBDeliverRequest
import com.brarario.feature.preconditionsui.network.request.OOBGetContactOptionsRequest
import com.brarario.feature.preconditionsui.network.request.OOBVerifyRequest
import com.brarario.feature.preconditionsui.network.request.OTPDeliverRequest
import com.brarario.feature.preconditionsui.network.request.OTPGetContactOptionsRequest
import com.brarario.feature.preconditionsui.network.request.OTPVerifyRequest
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import okhttp3.ResponseBody
import util.DateComparisons

/**
 * Declares no fields and no constructor parameters, so one instance can be shared freely; each
 * method asks its own freshly built request for a client on every call.
 */
class MFAPreconditionRepository {
    /**
     * Fetches the contact options as a GetContactOptionsResponse; riskToken may be null and is
     * handed to the request unchanged.
     */
    suspend fun getContactOptions(riskToken: String?): NetworkResult<GetContactOptionsResponse> {

        // Built outside both try blocks, so an exception thrown while constructing the request
        // reaches the caller as an exception rather than as NetworkResult.Error.
        val request = GetContactOptionsRequest(riskToken)
        return try {
            // Runs on the caller's dispatcher, before the switch to IO; if buildClient throws,
            // only the outer catch below can turn it into an Error.
            val client = request.buildClient()
            // Moves the blocking execute-and-read work off the caller's thread; each branch
            // returns through return@withContext, and that value becomes the method's result.
            withContext(Dispatchers.IO) {
                try {
                    // Any throw from here to the end of the block, including GlobalErrorException,
                    // is handled by the catch clauses below rather than escaping withContext.
                    val response: Response = client.executeRequest(request)
                    // A missing body counts as a failure even on a 200: the RuntimeException lands
                    // in the generic catch, so the caller gets NetworkFailure with code 0, not
                    // Success.
                    val body = response.body ?: throw RuntimeException("Null response body")
                    // OkHttp treats only codes 200 through 299 as successful; a 302, 404 or 500
                    // takes the else branch and is never decoded.
                    if (response.isSuccessful) {
                        //Deserialization
                        val responseType: KClass<*> = GetContactOptionsResponse::class
                        // responseType is set to GetContactOptionsResponse just above, so it
                        // matches neither Unit nor ResponseBody and the else branch decodes the
                        // JSON text; body.string() reads the whole body into memory and can only
                        // be consumed once.
                        val deserializedBody = when (responseType) {
                            Unit::class -> Unit as GetContactOptionsResponse
                            // For a 204 whose body is empty, decoding an empty string throws, and
                            // that exception becomes NetworkFailure with code 0 through the
                            // generic catch.
                            ResponseBody::class -> body as GetContactOptionsResponse
                            else -> DateComparisons.createJson(false).decodeFromString(
                                GetContactOptionsResponse.serializer(),
                                body.string()
                            )
                        }
                        // On a 200 with valid JSON, the result carries the decoded object and code
                        // 200, with null as the third argument.
                        return@withContext NetworkResult.Success(
                            deserializedBody,
                            response.code,
                            null
                        )
                    } else {
                        // The error body is kept as raw text, not decoded, so callers must parse
                        // it themselves; reading it here also consumes the body.
                        val errorBody = body.string()
                        // The server's status is passed through unchanged, so for example a 401
                        // reply yields Error carrying ServerResponseError and code 401, together
                        // with the Response itself.
                        return@withContext NetworkResult.Error(
                            NetworkException.ServerResponseError(errorBody, response),
                            response.code
                        )
                    }
                } catch (globalEx: GlobalErrorException) {
                    // Because this clause is listed before the generic Exception clause, it is
                    // tried first; it keeps the exception's error, action and button codes and
                    // reports its own httpCode rather than a code read from a response.
                    return@withContext NetworkResult.Error(
                        NetworkException.GlobalError(
                            globalEx.errorCode,
                            globalEx.actionCode,
                            globalEx.buttonType
                        ),
                        globalEx.httpCode
                    )
                } catch (ex: Exception) {
                    // Covers I/O failures, timeouts, a null body and decoding errors; code 0 marks
                    // that no usable HTTP status was obtained.
                    return@withContext NetworkResult.Error(
                        NetworkException.NetworkFailure(ex),
                        0
                    )
                }
            }
        } catch (ex: Exception) {
            // Reached only for failures outside the inner try, such as buildClient throwing; it
            // builds the same NetworkFailure with code 0, so callers see one shape for both kinds
            // of failure.
            NetworkResult.Error(
                NetworkException.NetworkFailure(ex),
                0
            )
        }
    }

    /**
     * Uses the same request, execute and decode pipeline as getContactOptions, but builds a
     * GetMFAOptionsRequest and decodes into GetMFAOptionsResponse.
     */
    suspend fun getMFAOptions(riskToken: String?): NetworkResult<GetMFAOptionsResponse> {
        // Like the other option lookups, this request is built from riskToken alone and needs no
        // body or updateRequestType step.
        val request = GetMFAOptionsRequest(riskToken)
        return try {
            // A failure here skips the IO block entirely and is returned by the outer catch as
            // code 0.
            val client = request.buildClient()
            withContext(Dispatchers.IO) {
                try {
                    val response: Response = client.executeRequest(request)
                    // A reply with no body becomes NetworkFailure with code 0, whatever its
                    // status.
                    val body = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        //Deserialization
                        val responseType: KClass<*> = GetMFAOptionsResponse::class
                        // Only the else branch runs, because responseType is fixed to
                        // GetMFAOptionsResponse; a JSON shape that does not fit that class throws
                        // and ends in the generic catch.
                        val deserializedBody = when (responseType) {
                            Unit::class -> Unit as GetMFAOptionsResponse
                            ResponseBody::class -> body as GetMFAOptionsResponse
                            else -> DateComparisons.createJson(false).decodeFromString(
                                GetMFAOptionsResponse.serializer(),
                                body.string()
                            )
                        }
                        // A decoded 2xx reply is returned with its real status, such as 200 or
                        // 201.
                        return@withContext NetworkResult.Success(
                            deserializedBody,
                            response.code,
                            null
                        )
                    } else {
                        // Read as plain text for ServerResponseError; on this path no attempt is
                        // made to decode the text as GetMFAOptionsResponse.
                        val errorBody = body.string()
                        return@withContext NetworkResult.Error(
                            NetworkException.ServerResponseError(errorBody, response),
                            response.code
                        )
                    }
                } catch (globalEx: GlobalErrorException) {
                    // Reports the exception's httpCode, which can differ from any status the
                    // server sent.
                    return@withContext NetworkResult.Error(
                        NetworkException.GlobalError(
                            globalEx.errorCode,
                            globalEx.actionCode,
                            globalEx.buttonType
                        ),
                        globalEx.httpCode
                    )
                } catch (ex: Exception) {
                    // Any other exception from the IO block is flattened to NetworkFailure with
                    // code 0, and its original exception is kept inside.
                    return@withContext NetworkResult.Error(
                        NetworkException.NetworkFailure(ex),
                        0
                    )
                }
            }
        } catch (ex: Exception) {
            // Catches what escapes the IO block or client creation and returns the same failure
            // shape as the inner catch.
            NetworkResult.Error(
                NetworkException.NetworkFailure(ex),
                0
            )
        }
    }

    /**
     * Fetches contacts for the OOB path; it decodes into GetContactsResponse, the same type that
     * getOTPContactOptions returns, so only the method called tells the two results apart.
     */
    suspend fun getOOBContactOptions(riskToken: String?): NetworkResult<GetContactsResponse> {

        // Differs from getOTPContactOptions only in the request class, which decides what is sent;
        // both take just riskToken.
        val request = OOBGetContactOptionsRequest(riskToken)
        return try {
            val client = request.buildClient()
            withContext(Dispatchers.IO) {
                try {
                    val response: Response = client.executeRequest(request)
                    // A null body on any status becomes NetworkFailure with code 0.
                    val body = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        //Deserialization
                        val responseType: KClass<*> = GetContactsResponse::class
                        // With responseType set to GetContactsResponse, the body text is decoded
                        // with that class's serializer.
                        val deserializedBody = when (responseType) {
                            Unit::class -> Unit as GetContactsResponse
                            ResponseBody::class -> body as GetContactsResponse
                            else -> DateComparisons.createJson(false).decodeFromString(
                                GetContactsResponse.serializer(),
                                body.string()
                            )
                        }
                        // Success keeps the decoded contacts and the 2xx status code.
                        return@withContext NetworkResult.Success(
                            deserializedBody,
                            response.code,
                            null
                        )
                    } else {
                        // A non-2xx reply keeps its raw text and Response for the caller to
                        // inspect.
                        val errorBody = body.string()
                        return@withContext NetworkResult.Error(
                            NetworkException.ServerResponseError(errorBody, response),
                            response.code
                        )
                    }
                } catch (globalEx: GlobalErrorException) {
                    // The GlobalError mapping is identical across all eight methods, so callers
                    // can treat it the same way whichever call they made.
                    return@withContext NetworkResult.Error(
                        NetworkException.GlobalError(
                            globalEx.errorCode,
                            globalEx.actionCode,
                            globalEx.buttonType
                        ),
                        globalEx.httpCode
                    )
                } catch (ex: Exception) {
                    // Code 0 here never collides with a real HTTP status, which lets callers tell
                    // a transport or parse failure from a server reply.
                    return@withContext NetworkResult.Error(
                        NetworkException.NetworkFailure(ex),
                        0
                    )
                }
            }
        } catch (ex: Exception) {
            NetworkResult.Error(
                NetworkException.NetworkFailure(ex),
                0
            )
        }
    }

    /**
     * OTP counterpart of getOOBContactOptions; it also returns GetContactsResponse, built through
     * OTPGetContactOptionsRequest.
     */
    suspend fun getOTPContactOptions(riskToken: String?): NetworkResult<GetContactsResponse> {
        // Constructed from riskToken alone; a throw from this constructor is not caught here.
        val request = OTPGetContactOptionsRequest(riskToken)
        return try {
            val client = request.buildClient()
            withContext(Dispatchers.IO) {
                try {
                    val response: Response = client.executeRequest(request)
                    // As elsewhere, a missing body is turned into a thrown exception so that it
                    // follows the generic failure path.
                    val body = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        //Deserialization
                        val responseType: KClass<*> = GetContactsResponse::class
                        // Decodes into GetContactsResponse, so a change to that class affects both
                        // contact-option calls at once.
                        val deserializedBody = when (responseType) {
                            Unit::class -> Unit as GetContactsResponse
                            ResponseBody::class -> body as GetContactsResponse
                            else -> DateComparisons.createJson(false).decodeFromString(
                                GetContactsResponse.serializer(),
                                body.string()
                            )
                        }
                        return@withContext NetworkResult.Success(
                            deserializedBody,
                            response.code,
                            null
                        )
                    } else {
                        // A 4xx or 5xx reply is returned as ServerResponseError rather than
                        // thrown.
                        val errorBody = body.string()
                        return@withContext NetworkResult.Error(
                            NetworkException.ServerResponseError(errorBody, response),
                            response.code
                        )
                    }
                } catch (globalEx: GlobalErrorException) {
                    return@withContext NetworkResult.Error(
                        NetworkException.GlobalError(
                            globalEx.errorCode,
                            globalEx.actionCode,
                            globalEx.buttonType
                        ),
                        globalEx.httpCode
                    )
                } catch (ex: Exception) {
                    return@withContext NetworkResult.Error(
                        NetworkException.NetworkFailure(ex),
                        0
                    )
                }
            }
        } catch (ex: Exception) {
            NetworkResult.Error(
                NetworkException.NetworkFailure(ex),
                0
            )
        }
    }

    /**
     * Sends the OOB deliver request with the caller's body and decodes an OOBDeliverResponse;
     * nothing here checks whether getOOBContactOptions was called first.
     */
    suspend fun oobDeliver(
        oobDeliverRequestBody: OOBDeliverRequestBody,
        riskToken: String?
    ): NetworkResult<OOBDeliverResponse> {
        // updateRequestType runs inside apply, before buildClient and executeRequest, so both see
        // the request after it has been given OOBDeliverRequestBody::class; the four calls built
        // from riskToken alone skip this step.
        val request = OOBDeliverRequest(oobDeliverRequestBody, riskToken).apply {
            updateRequestType(OOBDeliverRequestBody::class)
        }
        return try {
            // The client comes from the already configured request, which is why the apply block
            // must finish first.
            val client = request.buildClient()
            withContext(Dispatchers.IO) {
                try {
                    val response: Response = client.executeRequest(request)
                    // A reply without a body is reported as NetworkFailure with code 0, even when
                    // its status is 2xx.
                    val body = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        //Deserialization
                        val responseType: KClass<*> = OOBDeliverResponse::class
                        // responseType is OOBDeliverResponse, so its serializer parses the body
                        // text.
                        val deserializedBody = when (responseType) {
                            Unit::class -> Unit as OOBDeliverResponse
                            ResponseBody::class -> body as OOBDeliverResponse
                            else -> DateComparisons.createJson(false).decodeFromString(
                                OOBDeliverResponse.serializer(),
                                body.string()
                            )
                        }
                        // Returns the parsed delivery response with the server's 2xx code.
                        return@withContext NetworkResult.Success(
                            deserializedBody,
                            response.code,
                            null
                        )
                    } else {
                        // Error text is read raw and kept alongside the Response.
                        val errorBody = body.string()
                        return@withContext NetworkResult.Error(
                            NetworkException.ServerResponseError(errorBody, response),
                            response.code
                        )
                    }
                } catch (globalEx: GlobalErrorException) {
                    // Carries the three codes from the exception and its httpCode.
                    return@withContext NetworkResult.Error(
                        NetworkException.GlobalError(
                            globalEx.errorCode,
                            globalEx.actionCode,
                            globalEx.buttonType
                        ),
                        globalEx.httpCode
                    )
                } catch (ex: Exception) {
                    return@withContext NetworkResult.Error(
                        NetworkException.NetworkFailure(ex),
                        0
                    )
                }
            }
        } catch (ex: Exception) {
            // Failures before the IO switch, such as client creation, end here with code 0.
            NetworkResult.Error(
                NetworkException.NetworkFailure(ex),
                0
            )
        }
    }

    /**
     * Submits an OOB verification body and decodes OTPOOBVerifyResponse, the response type that
     * otpVerify also uses.
     */
    suspend fun oobVerify(
        oobVerifyRequest: OOBVerifyRequestBody,
        riskToken: String?
    ): NetworkResult<OTPOOBVerifyResponse> {
        // The body's class, OOBVerifyRequestBody::class, is passed to updateRequestType before the
        // client is built, following the same order as oobDeliver.
        val request = OOBVerifyRequest(oobVerifyRequest, riskToken).apply {
            updateRequestType(OOBVerifyRequestBody::class)
        }
        return try {
            val client = request.buildClient()
            withContext(Dispatchers.IO) {
                try {
                    val response: Response = client.executeRequest(request)
                    // A null body leads to NetworkFailure with code 0 rather than Success.
                    val body = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        //Deserialization
                        val responseType: KClass<*> = OTPOOBVerifyResponse::class
                        // The verify reply is decoded with OTPOOBVerifyResponse's serializer; a
                        // body that does not match it throws and becomes NetworkFailure.
                        val deserializedBody = when (responseType) {
                            Unit::class -> Unit as OTPOOBVerifyResponse
                            ResponseBody::class -> body as OTPOOBVerifyResponse
                            else -> DateComparisons.createJson(false).decodeFromString(
                                OTPOOBVerifyResponse.serializer(),
                                body.string()
                            )
                        }
                        // A successful verification returns the decoded reply and its status.
                        return@withContext NetworkResult.Success(
                            deserializedBody,
                            response.code,
                            null
                        )
                    } else {
                        // A rejected verification reply, for example a 400, is kept as raw text
                        // inside ServerResponseError with code 400.
                        val errorBody = body.string()
                        return@withContext NetworkResult.Error(
                            NetworkException.ServerResponseError(errorBody, response),
                            response.code
                        )
                    }
                } catch (globalEx: GlobalErrorException) {
                    // Handled the same as in the other methods, with the exception's own httpCode.
                    return@withContext NetworkResult.Error(
                        NetworkException.GlobalError(
                            globalEx.errorCode,
                            globalEx.actionCode,
                            globalEx.buttonType
                        ),
                        globalEx.httpCode
                    )
                } catch (ex: Exception) {
                    return@withContext NetworkResult.Error(
                        NetworkException.NetworkFailure(ex),
                        0
                    )
                }
            }
        } catch (ex: Exception) {
            // The outer catch returns NetworkFailure with code 0 for anything thrown outside the
            // inner try.
            NetworkResult.Error(
                NetworkException.NetworkFailure(ex),
                0
            )
        }
    }

    /**
     * Sends the OTP deliver request with the caller's body and decodes an OTPDeliverResponse.
     */
    suspend fun otpDeliver(
        otpDeliverRequestBody: OTPDeliverRequestBody,
        riskToken: String?
    ): NetworkResult<OTPDeliverResponse> {
        // OTPDeliverRequestBody::class is applied to the request before the client is built from
        // it.
        val request = OTPDeliverRequest(otpDeliverRequestBody, riskToken).apply {
            updateRequestType(OTPDeliverRequestBody::class)
        }
        return try {
            val client = request.buildClient()
            withContext(Dispatchers.IO) {
                try {
                    val response: Response = client.executeRequest(request)
                    // A missing body fails the call with code 0.
                    val body = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        //Deserialization
                        val responseType: KClass<*> = OTPDeliverResponse::class
                        // The body text is parsed with OTPDeliverResponse's serializer.
                        val deserializedBody = when (responseType) {
                            Unit::class -> Unit as OTPDeliverResponse
                            ResponseBody::class -> body as OTPDeliverResponse
                            else -> DateComparisons.createJson(false).decodeFromString(
                                OTPDeliverResponse.serializer(),
                                body.string()
                            )
                        }
                        // Success returns the parsed delivery result and its 2xx code.
                        return@withContext NetworkResult.Success(
                            deserializedBody,
                            response.code,
                            null
                        )
                    } else {
                        // Raw error text is kept for the caller together with the Response.
                        val errorBody = body.string()
                        return@withContext NetworkResult.Error(
                            NetworkException.ServerResponseError(errorBody, response),
                            response.code
                        )
                    }
                } catch (globalEx: GlobalErrorException) {
                    return@withContext NetworkResult.Error(
                        NetworkException.GlobalError(
                            globalEx.errorCode,
                            globalEx.actionCode,
                            globalEx.buttonType
                        ),
                        globalEx.httpCode
                    )
                } catch (ex: Exception) {
                    // Transport and parse failures collapse to NetworkFailure with code 0.
                    return@withContext NetworkResult.Error(
                        NetworkException.NetworkFailure(ex),
                        0
                    )
                }
            }
        } catch (ex: Exception) {
            NetworkResult.Error(
                NetworkException.NetworkFailure(ex),
                0
            )
        }
    }

    /**
     * Submits an OTP verification body and returns OTPOOBVerifyResponse, so the result type is the
     * same as oobVerify's.
     */
    suspend fun otpVerify(
        otpVerifyRequest: OTPVerifyRequestBody,
        riskToken: String?
    ): NetworkResult<OTPOOBVerifyResponse> {
        // Registers OTPVerifyRequestBody::class on the request before buildClient runs, mirroring
        // the other three calls that carry a body.
        val request = OTPVerifyRequest(otpVerifyRequest, riskToken).apply {
            updateRequestType(OTPVerifyRequestBody::class)
        }
        return try {
            val client = request.buildClient()
            withContext(Dispatchers.IO) {
                try {
                    val response: Response = client.executeRequest(request)
                    // A reply without a body becomes NetworkFailure with code 0.
                    val body = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        //Deserialization
                        val responseType: KClass<*> = OTPOOBVerifyResponse::class
                        // Decodes the verify reply with OTPOOBVerifyResponse's serializer.
                        val deserializedBody = when (responseType) {
                            Unit::class -> Unit as OTPOOBVerifyResponse
                            ResponseBody::class -> body as OTPOOBVerifyResponse
                            else -> DateComparisons.createJson(false).decodeFromString(
                                OTPOOBVerifyResponse.serializer(),
                                body.string()
                            )
                        }
                        // A 2xx reply returns the decoded verification and its code.
                        return@withContext NetworkResult.Success(
                            deserializedBody,
                            response.code,
                            null
                        )
                    } else {
                        // A non-2xx reply, for example a 403, is returned as ServerResponseError
                        // with the raw text and code 403.
                        val errorBody = body.string()
                        return@withContext NetworkResult.Error(
                            NetworkException.ServerResponseError(errorBody, response),
                            response.code
                        )
                    }
                } catch (globalEx: GlobalErrorException) {
                    // A GlobalErrorException becomes GlobalError with the exception's httpCode.
                    return@withContext NetworkResult.Error(
                        NetworkException.GlobalError(
                            globalEx.errorCode,
                            globalEx.actionCode,
                            globalEx.buttonType
                        ),
                        globalEx.httpCode
                    )
                } catch (ex: Exception) {
                    return@withContext NetworkResult.Error(
                        NetworkException.NetworkFailure(ex),
                        0
                    )
                }
            }
        } catch (ex: Exception) {
            // As in every method here, the outer catch returns NetworkFailure with code 0 for
            // failures outside the inner try.
            NetworkResult.Error(
                NetworkException.NetworkFailure(ex),
                0
            )
        }
    }

}
