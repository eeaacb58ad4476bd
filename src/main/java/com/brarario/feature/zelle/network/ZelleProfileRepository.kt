/*
 * Fetches a user profile over HTTP, with one method per request model, and reports failures as
 * NetworkResult values instead of throwing them. Each method builds an OkHttp client from its
 * request and runs the call on the IO dispatcher. A successful body is decoded into Profile with
 * the shared JSON setup, and an unsuccessful one is wrapped as ServerResponseError. The class
 * keeps no state between calls.
 */
package com.brarario.feature.zelle.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.zelle.model.Profile
import com.brarario.feature.zelle.model.network.ProfileNetworkRequest
import com.brarario.feature.zelle.model.network.ProfileNetworkRequestV2
import util.DateComparisons.createJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

class ZelleProfileRepository {

    suspend fun getProfileNetworkResult(profileRequest: ProfileNetworkRequest): NetworkResult<Profile> {
        return try {
            // Building the client is outside withContext but inside the outer try, so a failure
            // here also becomes NetworkFailure with code 0 rather than reaching the caller.
            val client = profileRequest.buildClient()
            // The blocking request and the body read both run on Dispatchers.IO, and the value of
            // this block is what the method returns.
            withContext<NetworkResult<Profile>>(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(profileRequest)
                    val includeRawResponse = false
                    val responseRawData = response.body
                    // A missing body throws here even when the status is an error, so that case
                    // ends in the generic catch as NetworkFailure with code 0, not as
                    // ServerResponseError.
                    val payload = responseRawData ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        // The branch is chosen by the target type; for a Profile that is neither
                        // Unit nor ResponseBody, the body is read as text and parsed with
                        // Profile's serializer, and a parse failure is caught below as
                        // NetworkFailure.
                        val decodedData = when (Profile::class) {
                            Unit::class -> Unit as Profile
                            ResponseBody::class -> payload as Profile
                            else -> {
                                val bodyAsString = payload.string()
                                createJson(false).decodeFromString(Profile.serializer(), bodyAsString)
                            }
                        }
                        if (includeRawResponse) {
                            NetworkResult.Success(
                                decodedData,
                                response.code,
                                response
                            )
                        } else {
                            NetworkResult.Success(
                                decodedData,
                                response.code,
                                null
                            )
                        }
                    } else {
                        // An OkHttp ResponseBody can be consumed only once, and this is the only
                        // read on the error path.
                        val error = NetworkException.ServerResponseError(payload.string(), response)
                        NetworkResult.Error(error, response.code)
                    }
                } catch (error: GlobalErrorException) {
                    // This handler comes before the general Exception one, so the error, action
                    // and button codes and the HTTP status carried by GlobalErrorException reach
                    // the caller unchanged.
                    NetworkResult.Error(
                        NetworkException.GlobalError(error.errorCode, error.actionCode, error.buttonType),
                        error.httpCode
                    )
                } catch (e: Exception) {
                    // I/O and parsing failures have no HTTP status to report, so 0 is used as the
                    // code.
                    NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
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
     * Follows the same flow as getProfileNetworkResult for the V2 request model and decodes into
     * the same Profile type, so callers can handle both results the same way.
     */
    suspend fun getProfileV2NetworkResult(profileRequest: ProfileNetworkRequestV2): NetworkResult<Profile> {
        return try {
            val client: OkHttpClient = profileRequest.buildClient()
            withContext<NetworkResult<Profile>>(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(profileRequest)
                    val includeRawResponse = false
                    // As in the first method, a null body ends as NetworkFailure with status 0,
                    // whatever status the server sent.
                    val rawBody = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        val decodedItem = when (Profile::class) {
                            Unit::class -> Unit as Profile
                            ResponseBody::class -> rawBody as Profile
                            else -> {
                                val bodyString = rawBody.string()
                                createJson(false).decodeFromString(Profile.serializer(), bodyString)
                            }
                        }
                        if (includeRawResponse) {
                            NetworkResult.Success(
                                decodedItem,
                                response.code,
                                response
                            )
                        } else {
                            NetworkResult.Success(
                                decodedItem,
                                response.code,
                                null
                            )
                        }
                    } else {
                        val err = NetworkException.ServerResponseError(rawBody.string(), response)
                        NetworkResult.Error(err, response.code)
                    }
                } catch (error: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(error.errorCode, error.actionCode, error.buttonType),
                        error.httpCode
                    )
                } catch (ex: Exception) {
                    NetworkResult.Error(NetworkException.NetworkFailure(ex), 0)
                }
            }
        }
        catch (ex: Exception) {
            NetworkResult.Error(
                NetworkException.NetworkFailure(ex),
                0
            )
        }
    }
}
