/*
 * Wraps a GetBrokerageListRequest as a callable object. invoke builds a client from the request
 * and sends it through submitBrokeragesRequest without the raw response. It returns a
 * NetworkResult of BrokerageListResponse.
 */
package com.brarario.feature.movemoney.network

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.feature.movemoney.model.network.request.GetBrokerageListRequest
import com.brarario.feature.movemoney.model.network.response.BrokerageListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BrokeragesRequestFunction(
    val receiver: GetBrokerageListRequest,
) {
    suspend operator fun invoke(): NetworkResult<BrokerageListResponse> {
        return try {
            val client = receiver.buildClient()
            // The request runs in Dispatchers.IO, not the caller's context.
            withContext(Dispatchers.IO) {
                submitBrokeragesRequest<BrokerageListResponse>(
                    client,
                    receiver,
                    includeRawResponse = false,
                )
            }
        } catch (e: Exception) {
            // Catches exceptions that escape around the submit call, such as a failure in
            // buildClient, and reports them as a network failure with code 0.
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }
}
