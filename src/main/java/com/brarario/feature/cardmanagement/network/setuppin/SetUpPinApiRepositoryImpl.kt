/*
 * Submits PIN setup data over the network and wraps responses and exceptions in a NetworkResult
 * rather than letting them escape. It builds a SetUpPinRequest, derives an HTTP client from it,
 * then runs the call on the IO dispatcher. A successful body is decoded from JSON into
 * SetUpPinResponse. A failed response is returned as its error text with the status code.
 * GlobalErrorException keeps its own codes, and any other exception becomes a network failure with
 * code 0.
 */
package com.brarario.feature.cardmanagement.network.setuppin

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.cardmanagement.network.setuppin.models.SetUpPinRequest
import com.brarario.feature.cardmanagement.ui.carddetails.setuppin.model.SetUpPinInfoSubmit
import com.brarario.feature.cardmanagement.ui.carddetails.setuppin.model.SetUpPinResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import util.DateComparisons

class SetUpPinApiRepositoryImpl : SetUpPinRepository {

    override suspend fun submitSetUpPin(
        data: SetUpPinInfoSubmit
    ): NetworkResult<SetUpPinResponse> {

        return try {
            val setUpPinRequest = SetUpPinRequest(data)
            // The request type is set on the request before buildClient is called on it.
            setUpPinRequest.updateRequestType(SetUpPinInfoSubmit::class)
            val client = setUpPinRequest.buildClient()

            // The Success or Error this block produces is the value submitSetUpPin returns.
            withContext(Dispatchers.IO) {
                try {
                    val serverResponse = client.executeRequest(setUpPinRequest)
                    val returnRawResponse = false
                    // A missing body throws here even when the status is 2xx; the inner catch
                    // turns that into a NetworkFailure with code 0.
                    val rawResponse = serverResponse.body ?: throw RuntimeException("Null response body")
                    if (serverResponse.isSuccessful) {
                        NetworkResult.Success(
                            // Unit and raw ResponseBody results skip JSON decoding
                            when (SetUpPinResponse::class) {
                                Unit::class -> {
                                    Unit as? SetUpPinResponse
                                }
                                ResponseBody::class -> {
                                    rawResponse as? SetUpPinResponse
                                }
                                else -> {
                                    val responseString = rawResponse.string()
                                    val json = DateComparisons.createJson(false)
                                    json.decodeFromString(
                                        SetUpPinResponse.serializer(),
                                        responseString
                                    )
                                }
                            } as SetUpPinResponse,
                            serverResponse.code,
                            if (returnRawResponse) serverResponse else null
                        )
                    } else {
                        // For a non-2xx response, the body text and the whole response go into
                        // ServerResponseError, and the HTTP status is kept as the code.
                        val errorResponse = rawResponse.string()
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(errorResponse, serverResponse),
                            serverResponse.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
                        e.httpCode
                    )
                } catch (e: Exception) {
                    // Catches every other exception raised inside the block, including JSON
                    // decoding failures, and reports it with code 0.
                    NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                }
            }
        } catch (e: Exception) {
            // Catches failures while building the request or the client, which happen before the
            // work moves to the IO dispatcher.
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }
}
