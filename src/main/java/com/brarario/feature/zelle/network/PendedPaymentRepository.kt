/*
 * Sends an update for a pended payment and returns the updated transaction, with every outcome
 * mapped to a NetworkResult. A success gives the decoded body, and a non-2xx status gives the raw
 * error text with that status. A GlobalErrorException gives its own HTTP code, and any other
 * failure gives code 0.
 */
package com.brarario.feature.zelle.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.zelle.model.PendedPaymentUpdate
import com.brarario.feature.zelle.model.ZelleTransaction
import com.brarario.feature.zelle.model.network.PendedPaymentNetworkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.DateComparisons

class PendedPaymentRepository {

    suspend fun updatePendedPayment(
        request: PendedPaymentNetworkRequest
    ): NetworkResult<ZelleTransaction> {
        // Set the request type to the pended payment update model
        request.updateRequestType(PendedPaymentUpdate::class)

        return try {
            // Build the client for the request and execute it on the IO dispatcher
            val client = buildClient(request)

            withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(request)
                    val responseBody = response.body ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        val parsedResponse = DateComparisons.createJson(false).decodeFromString(
                            ZelleTransaction.serializer(),
                            responseBody.string()
                        )
                        NetworkResult.Success(parsedResponse, response.code, null)
                    } else {
                        // The error text comes from the body already checked for null. The status
                        // is carried both inside the exception, through the response, and as the
                        // result's code.
                        val errorBody = responseBody.string()
                        NetworkResult.Error(
                            NetworkException.ServerResponseError(errorBody, response),
                            response.code
                        )
                    }
                } catch (e: GlobalErrorException) {
                    NetworkResult.Error(
                        NetworkException.GlobalError(e.errorCode, e.actionCode, e.buttonType),
                        e.httpCode
                    )
                } catch (e: Exception) {
                    // This is reached by the null-body RuntimeException, by decoding failures and
                    // by exceptions from executeRequest. Code 0 marks that no usable HTTP status
                    // is attached.
                    NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }
}
