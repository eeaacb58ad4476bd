/*
 * Fetches a GetAccountResponse in one suspending call by building a GetTransferInfoRequest from
 * two cache flags, creating a client from that request and submitting it, so every outcome comes
 * back as a NetworkResult.
 */
package com.brarario.feature.movemoney.network

import com.brarario.core.contract.movemoney.models.GetAccountResponse
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.submitRequest
import com.brarario.feature.movemoney.model.network.request.GetTransferInfoRequest

class ActorCacheDataSource {

    suspend fun getActors(
        useAccountCache: Boolean,
        useProfileCache: Boolean,
    ): NetworkResult<GetAccountResponse> {
        // Both flags go straight into the request; this class keeps no cache of its own.
        val request = GetTransferInfoRequest(useAccountCache, useProfileCache)
        // Any failure while building or submitting the request is reported as a network failure
        return try {
            request.buildClient().submitRequest<GetAccountResponse>(request)
        } catch (e: Exception) {
            // Status 0 lies outside the HTTP status range, so it cannot match a code a server
            // returned.
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }
}
