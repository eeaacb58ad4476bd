/*
 * Sends one payment request through the payment repository and returns its response, or null when
 * the request fails or is refused. Failures are reported as messages on the error flow rather than
 * thrown. The loading flag also acts as a guard: while one execute is running, another call
 * returns at once, and finally clears the flag so later calls can go ahead.
 */
package com.brarario.feature.zelle.usecases

import event.Event
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.zelle.extensions.processZelleBFFError
import com.brarario.feature.zelle.model.Payment
import com.brarario.feature.zelle.model.PaymentOrRequestResponse
import com.brarario.feature.zelle.model.network.RequestPaymentNetworkRequest
import com.brarario.feature.zelle.network.PaymentRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class RequestPaymentUseCase(
    private val paymentRepository: PaymentRepository
) {

    private val _error = MutableSharedFlow<Event<String>>()
    val error: SharedFlow<Event<String>> = _error

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    companion object {
        const val ERROR_DEFAULT: String = "We were unable to process the payment request at this time."
    }

    suspend fun execute(payment: Payment): PaymentOrRequestResponse? {
        var response: PaymentOrRequestResponse? = null

        // A request is already in progress
        if (_loading.value) {
            // The caller gets the same null as for a failure, but no error event is emitted in
            // this case.
            return null
        }

        try {
            _loading.value = true
            when (val requestPayment = paymentRepository.requestPayment(RequestPaymentNetworkRequest(payment))) {
                is NetworkResult.Success<PaymentOrRequestResponse> -> {
                    response = requestPayment.response
                }
                is NetworkResult.Error -> _error.emit(Event(requestPayment.processZelleBFFError(ERROR_DEFAULT)))
            }
        } catch (e: Exception) {
            // Exceptions from the request or from the error mapping always fall back to the fixed
            // default message.
            _error.emit(Event(ERROR_DEFAULT))
        } finally {
            _loading.value = false
        }
        return response
    }
}
