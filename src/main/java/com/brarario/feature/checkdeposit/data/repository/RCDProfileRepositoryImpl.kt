/*
 * Fetches the deposit profile on the injected dispatcher, which is Dispatchers.IO unless another
 * is passed.
 */
package com.brarario.feature.checkdeposit.data.repository

import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.buildClient
import com.brarario.core.network.extensions.submitRequest
import com.brarario.feature.checkdeposit.domain.model.RCDProfileDto
import com.brarario.feature.checkdeposit.domain.model.requests.RCDProfileRequest
import com.brarario.feature.checkdeposit.domain.repository.RCDProfileRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RCDProfileRepositoryImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : RCDProfileRepository {

    override suspend fun getProfile(): NetworkResult<RCDProfileDto> = withContext(dispatcher) {
        val request = RCDProfileRequest()
        try {
            // Client creation and submission both sit inside the try. Any exception from either is
            // returned as an Error result with a NetworkFailure cause and code 0, so callers check
            // the result instead of catching.
            val client = request.buildClient()
            client.submitRequest<RCDProfileDto>(request)
        } catch (e: Exception) {
            NetworkResult.Error(NetworkException.NetworkFailure(e), 0)
        }
    }
}
