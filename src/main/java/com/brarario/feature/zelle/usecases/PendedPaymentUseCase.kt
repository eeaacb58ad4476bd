/*
 * Asks the repository to move a pended payment to pending-cancel or pending-confirm and returns
 * the updated transaction, or null on failure. Both public calls set the loading flow to true for
 * the duration of the request and clear it in a finally block. A failed result becomes a message
 * that is emitted on the error flow and also sets hasError.
 */
package com.brarario.feature.zelle.usecases

import event.Event
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.zelle.enums.transaction.PaymentStatus
import com.brarario.feature.zelle.extensions.processZelleBFFError
import com.brarario.feature.zelle.model.PendedPaymentUpdate
import com.brarario.feature.zelle.model.ZelleTransaction
import com.brarario.feature.zelle.model.network.PendedPaymentNetworkRequest
import com.brarario.feature.zelle.network.PendedPaymentRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class PendedPaymentUseCase(private val pendedPaymentRepository: PendedPaymentRepository) {

    /**
     * Set to true on the first failed update; nothing in this class clears it again.
     */
    var hasError = false
    /**
     * With replay = 1, a collector that subscribes after a failure still receives the most recent
     * error Event.
     */
    private val _error: MutableSharedFlow<Event<String>> = MutableSharedFlow(replay = 1)
    val error: SharedFlow<Event<String>> = _error

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading


    private suspend fun handleError(message: String) {
        _error.emit(Event(message))
        hasError = true
    }

    private suspend fun handleResponse(
        responseResult: NetworkResult<ZelleTransaction>,
        defaultError: String
    ): ZelleTransaction? {
        // Success returns its transaction. Error is mapped to a message by processZelleBFFError,
        // with defaultError as the fallback text, and then reaches the null return, so callers
        // treat null as failure.
        when (responseResult) {
            is NetworkResult.Success -> return responseResult.response
            is NetworkResult.Error -> {
                val error = responseResult.processZelleBFFError(defaultError)
                handleError(error)
            }
        }
        return null
    }

    suspend fun cancel(pendedPaymentId: String): ZelleTransaction? {
        try {
            _loading.value = true
            val responseResult = pendedPaymentRepository.updatePendedPayment(
                PendedPaymentNetworkRequest(
                    pendedPaymentId = pendedPaymentId,
                    bodyContent = PendedPaymentUpdate(status = PaymentStatus.PENDING_CANCEL)
                )
            )
            // A failed cancel falls back to CANCEL_ERROR_DEFAULT when processZelleBFFError yields
            // its fallback.
            return handleResponse(responseResult, CANCEL_ERROR_DEFAULT)
        } finally {
            // Runs even if updatePendedPayment throws. The exception then reaches the caller
            // without any emission on the error flow.
            _loading.value = false
        }

    }

    suspend fun confirm(pendedPaymentId: String): ZelleTransaction? {
        try {
            _loading.value = true
            val responseResult = pendedPaymentRepository.updatePendedPayment(
                PendedPaymentNetworkRequest(
                    pendedPaymentId = pendedPaymentId,
                    bodyContent = PendedPaymentUpdate(status = PaymentStatus.PENDING_CONFIRM)
                )
            )
            return handleResponse(responseResult, CONFIRM_ERROR_DEFAULT)
        } finally {
            _loading.value = false
        }
    }

    companion object {
        const val CANCEL_ERROR_DEFAULT = "We were unable to cancel this payment at this time."
        const val CONFIRM_ERROR_DEFAULT = "We were unable to confirm this payment at this time."
    }
}
