/*
 * Builds a client from the request's own settings and runs the external-accounts call on the IO
 * dispatcher, so callers on the main thread are not blocked.
 */
package com.brarario.feature.movemoney.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.feature.movemoney.model.network.request.GetExternalAccountsRequest
import com.brarario.feature.movemoney.model.network.response.ExternalUserAccountsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getExternalAccounts(
    request: GetExternalAccountsRequest,
): NetworkResult<ExternalUserAccountsResponse> {
    return try {
        val client = request.buildClient()
        withContext(Dispatchers.IO) {
            client.submitExternalAccountsRequest(request, includeRawResponse = false)
        }
    } catch (err: Exception) {
        // Catches failures from buildClient, which runs outside the inner handler, and reports
        // them as NetworkFailure with code 0.
        NetworkResult.Error(NetworkException.NetworkFailure(err), 0)
    }
}
