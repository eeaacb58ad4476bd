/*
 * Sends a PIN change for one card and turns any exception into a NetworkResult rather than
 * throwing it. The client is built on the caller's context, and the call and body parsing run on
 * Dispatchers.IO.
 */
package com.brarario.feature.cardmanagement.network.changepin

import util.DateComparisons
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.cardmanagement.network.changepin.models.ChangePinRequest
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.model.ChangePinInfoSubmit
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.model.ChangePinResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChangePinApiRepositoryImpl : ChangePinRepository {

    override suspend fun submitChangePin(
        cardId: String,
        data: ChangePinInfoSubmit
    ): NetworkResult<ChangePinResponse> {
        val request = ChangePinRequest(cardId, data).also {
            it.updateRequestType(ChangePinInfoSubmit::class)
        }

        return try {
            val client = buildClient(request)

            withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(request)
                    // The body is checked before the status, so an error response with no body
                    // reaches the generic catch as a NetworkFailure with code 0, not as a
                    // ServerResponseError.
                    val body = response.body ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        val responseParsed = DateComparisons.createJson(false)
                            .decodeFromString(ChangePinResponse.serializer(), body.string())
                        NetworkResult.Success(responseParsed, response.code, null)
                    } else {
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(body.string(), response),
                            response.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    // This branch is caught before the generic Exception branch, so global errors
                    // keep their codes and HTTP status.
                    NetworkResult.Error(
                        NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
                        e.httpCode
                    )
                } catch (e: Exception) {
                    // This also catches JSON decode failures on a successful response, which then
                    // report code 0 instead of the real status.
                    NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                }
            }
        } catch (e: Exception) {
            // This covers exceptions from buildClient, which runs outside the inner try.
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }
}
