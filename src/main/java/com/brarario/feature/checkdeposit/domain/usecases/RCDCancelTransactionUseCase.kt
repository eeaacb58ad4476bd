/*
 * Runs the cancel-transaction repository call inside a cold flow and maps its NetworkResult to a
 * Resource for the UI. Collecting the flow emits Loading first, then either Success with the
 * cancellation model or Error with a fixed reconnect message. Nothing runs until the flow is
 * collected.
 */
package com.brarario.feature.checkdeposit.domain.usecases

import logging.Logger
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.checkdeposit.domain.model.RCDCancelTransaction
import com.brarario.feature.checkdeposit.domain.model.Resource
import com.brarario.feature.checkdeposit.domain.repository.RCDCancelTransactionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RCDCancelTransactionUseCase(
    private val rcdCancelTransactionRepository: RCDCancelTransactionRepository
) {
    operator fun invoke(): Flow<Resource<RCDCancelTransaction>> {
        return flow {
            emit(Resource.Loading())
            try {
                val cancelTransactionResult = rcdCancelTransactionRepository.cancelTransaction()
                when (cancelTransactionResult) {
                    is NetworkResult.Success -> emit(Resource.Success(cancelTransactionResult.response))
                    is NetworkResult.Error -> {
                        // Throwing here sends error responses into the same catch as thrown
                        // exceptions, so the caller never sees the error details in the response.
                        throw Exception("Unsuccessful cancel response")
                    }
                }
            } catch (e: Exception) {
                Logger.d(e)
                // Any failure, including an error response, is reported to the UI as an error resource
                emit(Resource.Error(message = "Please reconnect to a network and try again."))
            }
        }
    }
}
