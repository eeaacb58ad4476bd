/*
 * Fetches ZelleReadyContactsResponse data with one suspend call and reports failures as a
 * NetworkResult instead of throwing them. It sets the request's type first, then builds an OkHttp
 * client from the request and runs the call on the IO dispatcher. A successful body is decoded
 * with the response serializer, and an unsuccessful one is wrapped as ServerResponseError.
 */
package com.brarario.feature.zelle.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.zelle.model.ZelleReadyContactsRequest
import com.brarario.feature.zelle.model.ZelleReadyContactsResponse
import com.brarario.feature.zelle.model.network.ZRCNetworkRequest
import util.DateComparisons.createJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class ZelleReadyContactsRepository {

    suspend fun getZelleReadyContacts(zelleReadyContactsRequest: ZRCNetworkRequest): NetworkResult<ZelleReadyContactsResponse> {
        // This runs before the try, so an exception here goes straight to the caller instead of
        // becoming NetworkResult.Error. It also runs before buildClient and executeRequest, so
        // both see the updated request.
        zelleReadyContactsRequest.updateRequestType(ZelleReadyContactsRequest::class)
        return try {
            val client = zelleReadyContactsRequest.buildClient()
            withContext<NetworkResult<ZelleReadyContactsResponse>>(Dispatchers.IO) {
                try {
                    val rawResponse = client.executeRequest(zelleReadyContactsRequest)
                    val includeRawResponse = false
                    // A null body throws even for an error status, so the caller gets
                    // NetworkFailure with code 0 instead of the server's status.
                    val wrappedBody = rawResponse.body ?: throw RuntimeException("Null response body")
                    if (rawResponse.isSuccessful) {
                        val parsed =
                            when (ZelleReadyContactsResponse::class) {
                                Unit::class -> Unit as ZelleReadyContactsResponse
                                ResponseBody::class -> wrappedBody as ZelleReadyContactsResponse
                                else -> {
                                    val stringBody = wrappedBody.string()
                                    createJson(false).decodeFromString(
                                        ZelleReadyContactsResponse.serializer(),
                                        stringBody
                                    )
                                }
                            }
                        if (includeRawResponse) {
                            NetworkResult.Success(
                                parsed,
                                rawResponse.code,
                                rawResponse
                            )
                        }
                        else {
                            NetworkResult.Success(
                                parsed,
                                rawResponse.code,
                                null
                            )
                        }
                    } else {
                        // The error body is read as text only here, because an OkHttp body can be
                        // consumed just once; the HTTP status goes along as the result code.
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(
                                wrappedBody.string(),
                                rawResponse
                            ), rawResponse.code
                        )
                    }
                } catch (error: GlobalErrorException) {
                    // This is caught before the general Exception handler so that its own codes
                    // and HTTP status are kept.
                    NetworkResult.Error(
                        NetworkException.GlobalError(
                            error.errorCode,
                            error.actionCode,
                            error.buttonType
                        ), error.httpCode
                    )
                } catch (ex: Exception) {
                    // Failures with no HTTP status, such as I/O or parsing errors, report 0.
                    NetworkResult.Error(NetworkException.NetworkFailure(ex), 0)
                }
            }
        }
        catch (ex: Exception) {
            // This handles exceptions raised outside the IO block, such as those from buildClient,
            // using the same code 0.
            NetworkResult.Error(NetworkException.NetworkFailure(ex), 0)
        }
    }
}
