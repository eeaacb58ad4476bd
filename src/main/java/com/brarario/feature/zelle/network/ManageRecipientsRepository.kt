/*
 * Wraps five recipient-management calls as suspend functions that return a NetworkResult instead
 * of throwing: two ways to add a recipient, one to edit, one to delete, and one to fetch the
 * recipient list. Each method follows the same path: build a request object, build an OkHttpClient
 * from it with buildClient, switch to Dispatchers.IO, run executeRequest, then map the response. A
 * 2xx status becomes NetworkResult.Success with the HTTP code, and any other status becomes a
 * ServerResponseError that carries the raw error body. A GlobalErrorException becomes a
 * GlobalError with its own HTTP code, and any other Exception becomes NetworkFailure with code 0.
 * The class keeps no state between calls, so the methods can be called in any order.
 */
package com.brarario.feature.zelle.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.zelle.model.EditRecipientBody
import com.brarario.feature.zelle.model.ManageRecipientList
import com.brarario.feature.zelle.model.network.AddRecipientNetworkRequest
import com.brarario.feature.zelle.model.network.AddRecipientNonRiskNetworkRequest
import com.brarario.feature.zelle.model.network.DeleteRecipientRequest
import com.brarario.feature.zelle.model.network.EditRecipientNetworkRequest
import com.brarario.feature.zelle.model.network.ManageRecipientsRequest
import util.DateComparisons.createJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.serializer
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Holds no fields; each call creates its own request object and its own client.
 */
class ManageRecipientsRepository {

    /**
     * Sends the recipient held in request along with the given token and returns Success(Unit,
     * code, null) on a 2xx status; the body of a successful response is closed without being read.
     */
    suspend fun addRecipient(request: EditRecipientBody, token: String): NetworkResult<Unit> {
        val addRecipientRequest = AddRecipientNetworkRequest(request, token)
        // The request type is set on the request object before the object goes to buildClient and
        // executeRequest, so both receive it already set.
        addRecipientRequest.updateRequestType(EditRecipientBody::class)

        try {
            // buildClient runs on the caller's dispatcher, outside withContext; if it throws, the
            // outer catch at the end turns the exception into NetworkFailure with code 0.
            val client: OkHttpClient = buildClient(addRecipientRequest)
            return withContext(Dispatchers.IO) {
                try {
                    val response: Response = executeRequest(client, addRecipientRequest)
                    // A response without a body counts as a failure even when the status is 2xx:
                    // this RuntimeException is caught by the generic handler below and reported as
                    // NetworkFailure with code 0.
                    val body = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        // Decode the body according to the expected result type
                        val result: Unit = when (Unit::class) {
                            // With Unit::class as the subject this branch matches, so closing the
                            // body both releases the response resources and supplies the Unit
                            // value stored in result.
                            Unit::class -> body.close()
                            ResponseBody::class -> body as Unit
                            else -> {
                                createJson(false).decodeFromString(
                                    Unit.serializer(),
                                    body.string()
                                )
                            }
                        }
                        // The success carries the HTTP status next to the Unit result; for
                        // example, a 204 reply gives Success(Unit, 204, null).
                        return@withContext NetworkResult.Success(result, response.code, null)
                    } else {
                        // For a non-2xx status such as 400, the error body is read in full as a
                        // string, the Response is kept as originalResponse, and 400 is passed as
                        // the code.
                        return@withContext NetworkResult.Error(
                            NetworkException.ServerResponseError(
                                errorBody = body.string(),
                                originalResponse = response
                            ), response.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    // This handler comes before the generic one, so a GlobalErrorException keeps
                    // its errorCode, actionCode and buttonType, and its own httpCode is reported
                    // instead of the response code.
                    return@withContext NetworkResult.Error(
                        NetworkException.GlobalError(
                            e.errorCode,
                            e.actionCode,
                            e.buttonType
                        ), e.httpCode
                    )
                } catch (e: Exception) {
                    // Any other failure inside the IO block, including the missing-body
                    // RuntimeException and errors while reading body.string(), is reported with
                    // status 0 because there is no usable HTTP code.
                    return@withContext NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                }
            }
        } catch (e: Exception) {
            // Catches exceptions from buildClient and anything that escapes withContext; like the
            // inner handler, it uses 0 as the status code.
            return NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    /**
     * Follows the same flow and result mapping as addRecipient, but wraps the same
     * EditRecipientBody and token in AddRecipientNonRiskNetworkRequest instead.
     */
    suspend fun addRecipientNonRisk(
        request: EditRecipientBody,
        token: String
    ): NetworkResult<Unit> {
        val addRecipientRequest = AddRecipientNonRiskNetworkRequest(request, token)
        // The request type is set here too, before the client is built, matching the order used in
        // addRecipient.
        addRecipientRequest.updateRequestType(EditRecipientBody::class)
        try {
            val client: OkHttpClient = buildClient(addRecipientRequest)
            return withContext(Dispatchers.IO) {
                try {
                    val response: Response = executeRequest(client, addRecipientRequest)

                    val body = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        // Decode the body according to the expected result type
                        val result: Unit = when (Unit::class) {
                            Unit::class -> body.close()
                            ResponseBody::class -> body as Unit
                            else -> {
                                createJson(false).decodeFromString(
                                    Unit.serializer(),
                                    body.string()
                                )
                            }
                        }
                        // Success on any 2xx status, with the body already closed by the Unit
                        // branch above.
                        return@withContext NetworkResult.Success(result, response.code, null)
                    } else {
                        return@withContext NetworkResult.Error(
                            NetworkException.ServerResponseError(
                                errorBody = body.string(),
                                originalResponse = response,
                            ), response.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    return@withContext NetworkResult.Error(
                        NetworkException.GlobalError(
                            e.errorCode,
                            e.actionCode,
                            e.buttonType
                        ), e.httpCode
                    )
                } catch (e: Exception) {
                    // Body-less responses and other Exceptions in this block are reported with
                    // code 0, as in addRecipient.
                    return@withContext NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                }
            }
        } catch (e: Exception) {
            return NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    /**
     * Deletes the recipient identified only by token; unlike the add and edit calls, there is no
     * body object and no updateRequestType step before the client is built.
     */
    suspend fun deleteRecipient(token: String): NetworkResult<Unit> {
        val deleteRecipientRequest = DeleteRecipientRequest(token)

        try {
            val client: OkHttpClient = buildClient(deleteRecipientRequest)
            return withContext(Dispatchers.IO) {
                try {
                    val response: Response = executeRequest(client, deleteRecipientRequest)
                    val body = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        // Decode the body according to the expected result type
                        val result: Unit = when (Unit::class) {
                            Unit::class -> body.close()
                            ResponseBody::class -> body as Unit
                            else -> {
                                createJson(false).decodeFromString(
                                    Unit.serializer(),
                                    body.string()
                                )
                            }
                        }
                        // A 2xx status here means the delete call succeeded; the response body is
                        // closed and not inspected.
                        return@withContext NetworkResult.Success(result, response.code, null)
                    } else {
                        // A non-2xx reply keeps its status code and text body so that callers can
                        // tell server rejections apart from transport failures, which use code 0.
                        return@withContext NetworkResult.Error(
                            NetworkException.ServerResponseError(
                                errorBody = body.string(),
                                originalResponse = response,
                            ), response.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    return@withContext NetworkResult.Error(
                        NetworkException.GlobalError(
                            e.errorCode,
                            e.actionCode,
                            e.buttonType
                        ), e.httpCode
                    )
                } catch (e: Exception) {
                    return@withContext NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                }
            }
        } catch (e: Exception) {
            return NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    /**
     * Edits a recipient through EditRecipientNetworkRequest, with the same request-type setup
     * before buildClient and the same Unit-on-success mapping as addRecipient.
     */
    suspend fun editRecipient(request: EditRecipientBody, token: String): NetworkResult<Unit> {
        val editRecipientNetworkRequest = EditRecipientNetworkRequest(request, token)
        editRecipientNetworkRequest.updateRequestType(EditRecipientBody::class)

        try {
            val client: OkHttpClient = buildClient(editRecipientNetworkRequest)
            return withContext(Dispatchers.IO) {
                try {
                    val response: Response = executeRequest(client, editRecipientNetworkRequest)
                    val body = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        // Decode the body according to the expected result type
                        val result: Unit = when (Unit::class) {
                            Unit::class -> body.close()
                            ResponseBody::class -> body as Unit
                            else -> {
                                createJson(false).decodeFromString(
                                    Unit.serializer(),
                                    body.string()
                                )
                            }
                        }
                        return@withContext NetworkResult.Success(result, response.code, null)
                    } else {
                        // Same error mapping as the other Unit calls: the body string and the
                        // original Response travel inside ServerResponseError.
                        return@withContext NetworkResult.Error(
                            NetworkException.ServerResponseError(
                                errorBody = body.string(),
                                originalResponse = response,
                            ), response.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    return@withContext NetworkResult.Error(
                        NetworkException.GlobalError(
                            e.errorCode,
                            e.actionCode,
                            e.buttonType
                        ), e.httpCode
                    )
                } catch (e: Exception) {
                    return@withContext NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                }
            }
        } catch (e: Exception) {
            return NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }

    /**
     * Fetches the recipient list with a request that takes no token and no body; it is the only
     * method here whose success value is built from the response body.
     */
    suspend fun getManageRecipients(): NetworkResult<ManageRecipientList> {
        val manageRecipientsRequest = ManageRecipientsRequest()

        try {
            val client: OkHttpClient = buildClient(manageRecipientsRequest)
            return withContext(Dispatchers.IO) {
                try {
                    val response: Response = executeRequest(client, manageRecipientsRequest)

                    val body = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        // Decode the body according to the expected result type
                        val result: ManageRecipientList =
                            when (ManageRecipientList::class) {
                                Unit::class -> Unit as ManageRecipientList
                                ResponseBody::class -> body as ManageRecipientList
                                else -> {
                                    // Because the subject is ManageRecipientList::class, neither
                                    // of the first two branches matches, so this branch parses the
                                    // whole body string with ManageRecipientList.serializer();
                                    // malformed JSON throws and is reported as NetworkFailure with
                                    // code 0.
                                    createJson(false).decodeFromString(
                                        ManageRecipientList.serializer(),
                                        body.string()
                                    )
                                }
                            }
                        // The decoded list is returned with the HTTP status; for example, a 200
                        // reply gives Success(list, 200, null).
                        return@withContext NetworkResult.Success(result, response.code, null)
                    } else {
                        // On a non-2xx status the body is read as text for ServerResponseError and
                        // is not decoded as a list.
                        return@withContext NetworkResult.Error(
                            NetworkException.ServerResponseError(
                                errorBody = body.string(),
                                originalResponse = response,
                            ), response.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    return@withContext NetworkResult.Error(
                        NetworkException.GlobalError(
                            e.errorCode,
                            e.actionCode,
                            e.buttonType
                        ), e.httpCode
                    )
                } catch (e: Exception) {
                    // Decoding errors end up here as well, so a 2xx reply with an unreadable body
                    // still produces NetworkFailure with code 0.
                    return@withContext NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                }
            }
        } catch (e: Exception) {
            // Failures from buildClient for the list request are reported the same way as in the
            // other methods.
            return NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }
}
