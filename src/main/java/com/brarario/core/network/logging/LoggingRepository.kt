package com.brarario.core.network.logging

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import requests.JsonRequest

/**
 * Repository for handling logging operations.
 */
class LoggingRepository {

    /**
     * Submits logging data (as a JSON array) to the configured log service.
     *
     * @param jsonBody An array of log entries as a [JsonElement], pre-serialized.
     * @return A [NetworkResult] containing [Unit] on success or a [NetworkException] on failure.
     */
    suspend fun submitLog(jsonBody: JsonElement): NetworkResult<Unit> {
        val request = JsonRequest(jsonBody)
        request.updateRequestType(JsonElement::class)
        return try {
            val client = buildClient(request)
            withContext<NetworkResult<Unit>>(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(request)
                    // A missing body counts as a failure even for a 2xx code. The inner catch
                    // turns it into NetworkFailure with code 0.
                    val body = response.body ?: throw RuntimeException("Null response body")
                    if (response.isSuccessful) {
                        body.close()
                        NetworkResult.Success(Unit, response.code, null)
                    } else {
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(body.string(), response),
                            response.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    // Keeps the HTTP code carried by the exception rather than 0.
                    NetworkResult.Error(
                        NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
                        e.httpCode
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Code 0 marks a failure where no usable HTTP response was obtained.
                    NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Catches failures from buildClient, which runs outside the IO context. Other exceptions
            // are returned as Error, never thrown to the caller.
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }
}
