/*
 * Cancels the pending deposit transaction through the shared network layer. The call runs on the
 * injected dispatcher, which is Dispatchers.IO unless another is passed, so the request leaves the
 * caller's thread.
 */
package com.brarario.feature.checkdeposit.data.repository

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.submitRequest
import com.brarario.feature.checkdeposit.domain.model.RCDCancelTransaction
import com.brarario.feature.checkdeposit.domain.model.requests.RCDCancelTransactionRequest
import com.brarario.feature.checkdeposit.domain.repository.RCDCancelTransactionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RCDCancelTransactionRepositoryImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : RCDCancelTransactionRepository {

    override suspend fun cancelTransaction(): NetworkResult<RCDCancelTransaction> =
        withContext(dispatcher) {
            val request = RCDCancelTransactionRequest()
            try {
                // The client is built from the request itself, so building and submitting share
                // one try. A failure in either step comes back as a NetworkFailure wrapping the
                // exception, with status code 0, instead of propagating.
                val client = request.buildClient()
                client.submitRequest<RCDCancelTransaction>(request)
            } catch (e: Exception) {
                NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
            }
        }
}
