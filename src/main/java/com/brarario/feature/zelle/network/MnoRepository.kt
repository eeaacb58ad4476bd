/*
 * Fetches contact tokens for a request and turns every outcome into a NetworkResult instead of
 * throwing. The client is built on the caller's context, and the request runs on the IO
 * dispatcher. The reply is then decoded, wrapped as a server error, or converted from a caught
 * exception. A failure with no HTTP status is reported as code 0.
 */
package com.brarario.feature.zelle.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.zelle.model.ZelleTokensResponse
import com.brarario.feature.zelle.model.network.MnoContactsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.DateComparisons

class MnoRepository {
    suspend fun getContacts(
        mnoContactsRequest: MnoContactsRequest
    ): NetworkResult<ZelleTokensResponse> {
        return try {
            // This is built outside withContext, so a failure here skips the inner handlers. It
            // lands in the outer catch as a NetworkFailure with code 0.
            val client = buildClient(mnoContactsRequest)
            withContext(Dispatchers.IO) {
                try {
                    val response = client.executeRequest(mnoContactsRequest)
                    // The null check comes before the status check. So a non-2xx reply with no
                    // body becomes a NetworkFailure with code 0, not a ServerResponseError.
                    val responseBody = response.body ?: throw RuntimeException("Null response body")

                    if (response.isSuccessful) {
                        val parsedResponse = DateComparisons.createJson(false).decodeFromString(
                            ZelleTokensResponse.serializer(),
                            responseBody.string()
                        )
                        NetworkResult.Success(parsedResponse, response.code, null)
                    } else {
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
                    NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }
}
