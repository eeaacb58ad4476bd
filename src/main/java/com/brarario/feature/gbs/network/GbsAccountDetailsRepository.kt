/*
 * Fetches the details of one account from the account-details-bff endpoint and returns every
 * outcome as a NetworkResult instead of throwing. The request carries the account id as a path
 * parameter. The client is built, then the call runs on Dispatchers.IO. A successful body is
 * decoded with the Json from DateComparisons.createJson(false). Failures become
 * ServerResponseError, GlobalError or NetworkFailure.
 */
package com.brarario.feature.gbs.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import util.DateComparisons
import com.brarario.core.network.extensions.executeRequest
import com.brarario.core.network.models.error.GlobalErrorException
import com.brarario.feature.gbs.model.GbsAccountDetails
import com.brarario.feature.gbs.network.requests.GetRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GbsAccountDetailsRepository() {
    suspend fun getScheduledSavingsIsEnabled(accountId: String): NetworkResult<GbsAccountDetails> =
        run {
            // The {accountId} placeholder is filled from the pathParam entry with the same key, so
            // the two names must match.
            val resource = "account-details-bff/{accountId}"
            val request =
                GetRequest(
                    gbsPath = resource,
                    pathParam = mapOf("accountId" to accountId),
                )
            try {
                buildClient(request).let { client ->
                    withContext(Dispatchers.IO) {
                        try {
                            client.executeRequest(request).let {
                                // A missing body throws, and the generic handler below returns it
                                // as NetworkFailure with code 0, even when the HTTP status was an
                                // error.
                                val body = it.body ?: throw java.lang.RuntimeException("Null response body")
                                if (it.isSuccessful) {
                                    NetworkResult.Success(DateComparisons.createJson(false).decodeFromString(GbsAccountDetails.serializer(), body.string()), it.code, null)
                                } else {
                                    // The raw error body is passed on as text together with the
                                    // response, and the HTTP status is kept.
                                    NetworkResult.Error(NetworkException.ServerResponseError(body.string(), it), it.code)
                                }
                            }
                        } catch (e: GlobalErrorException) {
                            // The exception supplies its own error, action and button codes and
                            // HTTP status.
                            NetworkResult.Error(
                                NetworkException.GlobalError(
                                    e.errorCode,
                                    e.actionCode,
                                    e.buttonType,
                                ),
                                e.httpCode,
                            )
                        } catch (e: Exception) {
                            // Any other failure inside the call, including a body that fails to
                            // decode, reports code 0.
                            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches failures thrown while building the client, which happens outside the
                // inner try.
                NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
            }
        }
}
