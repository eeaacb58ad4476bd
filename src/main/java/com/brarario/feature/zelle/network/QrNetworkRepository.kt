/*
 * Implements QrRepository by encoding the request list into a JSON element, sending it through a
 * request object and the client built from it, then decoding the reply in two stages. The work
 * runs on the injected dispatcher, with an inner switch to Dispatchers.IO around request
 * execution. The first stage turns the raw response into a NetworkResult holding an untyped
 * JsonElement. The second stage maps that result to a list of QrResponseItem, or passes an Error
 * through under the new type. Failures in the request and decode steps come back as
 * NetworkResult.Error rather than being thrown.
 */
package com.brarario.feature.zelle.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.zelle.model.network.GetQrCodeEncodedStringsRequest
import com.brarario.feature.zelle.model.network.QrRequestItem
import com.brarario.feature.zelle.model.network.QrResponseItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import util.DateComparisons

/**
 * QR Network Repository class
 */
class QrNetworkRepository(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : QrRepository {

    /**
     * Fetch QR code data from the server
     */
    override suspend fun getQrCodes(qrRequest: List<QrRequestItem>): NetworkResult<List<QrResponseItem>> =
        withContext(dispatcher) {
            // encodeDefaults = true makes properties left at their default values still appear in
            // the request JSON.
            val jsonServerRequest = DateComparisons.createJson(encodeDefaults = true)
                .encodeToJsonElement(ListSerializer(QrRequestItem.serializer()), qrRequest)

            // The request type is set inside apply, before buildClient below reads this request,
            // so the order of these steps matters.
            val qrNetworkRequest = GetQrCodeEncodedStringsRequest(jsonServerRequest).apply {
                updateRequestType(JsonElement::class)
            }

            // The outer try covers buildClient, which sits outside the inner try; a failure there
            // also becomes a NetworkFailure with httpCode 0.
            val networkResult = try {
                val retrofitClient = qrNetworkRequest.buildClient()

                withContext(Dispatchers.IO) {
                    try {
                        val response = retrofitClient.executeRequest(qrNetworkRequest)
                        // The body is checked before isSuccessful, so a missing body on any status
                        // becomes a NetworkFailure with httpCode 0 instead of carrying the real
                        // code.
                        val responseBody = response.body ?: throw RuntimeException("Null response body")
                        if (response.isSuccessful) {
                            // The body text is parsed only into a generic JsonElement here, and a
                            // malformed body is caught below as a NetworkFailure.
                            val jsonElementResult = DateComparisons.createJson(encodeDefaults = false)
                                .decodeFromString(JsonElement.serializer(), responseBody.string())
                            NetworkResult.Success(
                                response = jsonElementResult,
                                httpCode = response.code,
                                rawResponse = null
                            )
                        } else {
                            // An unsuccessful status keeps the body text and the full response in
                            // ServerResponseError, along with the real status code.
                            NetworkResult.Error(
                                originalException = NetworkException.ServerResponseError(
                                    errorBody = responseBody.string(),
                                    originalResponse = response
                                ),
                                httpCode = response.code
                            )
                        }
                    } catch (globalErrorException: GlobalErrorException) {
                        // GlobalErrorException is caught before the general Exception, so its
                        // error, action and button codes are kept rather than wrapped as a plain
                        // failure.
                        NetworkResult.Error(
                            originalException = NetworkException.GlobalError(
                                globalErrorException.errorCode,
                                globalErrorException.actionCode,
                                globalErrorException.buttonType
                            ),
                            httpCode = globalErrorException.httpCode
                        )
                    } catch (exception: Exception) {
                        // Here httpCode 0 marks a failure that has no HTTP status.
                        NetworkResult.Error(
                            originalException = NetworkException.NetworkFailure(exception),
                            httpCode = 0
                        )
                    }
                }
            } catch (exception: Exception) {
                NetworkResult.Error(
                    originalException = NetworkException.NetworkFailure(exception),
                    httpCode = 0
                )
            }

            // This decode sits outside both try blocks, so it has its own catch: a success body that
            // is not a list of QrResponseItem returns an Error.
            when (networkResult) {
                is NetworkResult.Success -> {
                    val jsonElementResponse = networkResult.response
                    val responseItems = try {
                        DateComparisons.createJson(encodeDefaults = true)
                            .decodeFromJsonElement(ListSerializer(QrResponseItem.serializer()), jsonElementResponse)
                    } catch (exception: Exception) {
                        // This returns straight out of withContext and keeps the success code, so
                        // a 200 reply holding an object instead of an array becomes an Error with
                        // httpCode 200.
                        return@withContext NetworkResult.Error(
                            originalException = NetworkException.NetworkFailure(exception),
                            httpCode = networkResult.httpCode
                        )
                    }

                    // The Success is rebuilt with the typed list, and rawResponse stays null as it
                    // was in the first stage.
                    NetworkResult.Success<List<QrResponseItem>>(responseItems, networkResult.httpCode, null)
                }
                is NetworkResult.Error -> NetworkResult.Error(networkResult.originalException, networkResult.httpCode)
            }
        }

}
