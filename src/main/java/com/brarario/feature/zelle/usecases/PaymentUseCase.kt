/*
 * Sends and cancels Zelle payments through PaymentRepository while publishing a loading flag and
 * error messages for observers. Both send and cancel return null at once if a call is already
 * loading, set the flag, and clear it in finally. When the ZRI feature flag is on, send first
 * validates the recipient, copies the validation result onto the Payment, and only then sends it.
 * Otherwise the payment is sent directly. Network errors become messages through
 * processZelleBFFError, with the operation's default text as fallback, and are emitted on error.
 */
package com.brarario.feature.zelle.usecases

import event.Event
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.zelle.extensions.processZelleBFFError
import com.brarario.feature.zelle.model.Payment
import com.brarario.feature.zelle.model.PaymentOrRequestResponse
import com.brarario.feature.zelle.model.ValidateRecipientActivityType
import com.brarario.feature.zelle.model.ValidateRecipientRequest
import com.brarario.feature.zelle.model.ValidateRecipientResponse
import com.brarario.feature.zelle.model.ZelleTransaction
import com.brarario.feature.zelle.model.network.CancelPaymentNetworkRequest
import com.brarario.feature.zelle.model.network.SendPaymentNetworkRequest
import com.brarario.feature.zelle.model.network.ValidateRecipientNetworkRequest
import com.brarario.feature.zelle.network.PaymentRepository
import com.brarario.feature.zelle.utils.ZelleFeatureFlagKeys
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class PaymentUseCase
    (
    private val paymentRepository: PaymentRepository,
) {

    companion object {
        const val SEND_PAYMENT_ERROR_DEFAULT = "We are unable to process the payment at this time. Please try again later."
        const val CANCEL_PAYMENT_ERROR_DEFAULT = "We are unable to cancel the payment at this time. Please try again later."
    }

    // A MutableSharedFlow created with no replay, so an error emitted while nothing collects is
    // not delivered to later collectors.
    private val _error = MutableSharedFlow<Event<String>>()
    val error: SharedFlow<Event<String>> = _error

    // Set to true only by handleResponse's error branch and never reset in this class.
    var hasError: Boolean = false

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    // Unwraps a successful result, or emits the processed error text, marks hasError and returns
    // null, so callers see null for any failure.
    private suspend fun <T>handleResponse(responseResult: NetworkResult<T>, defaultError:String): T? {
        return when (responseResult) {
            is NetworkResult.Success -> {
                responseResult.response
            }
            is NetworkResult.Error -> {
                _error.emit(Event(responseResult.processZelleBFFError(defaultError)))
                hasError = true
                null
            }
        }
    }

    // Sending continues only when validation returns a non-null zri. Otherwise the generic send
    // error is emitted and null returned without a send call.
    private suspend fun processValidateResult(payment: Payment, responseResult: NetworkResult.Success<ValidateRecipientResponse>): PaymentOrRequestResponse? {
        return responseResult.response.let {
            if (it.zri != null) {
                // These assignments mutate the caller's Payment before sendPayment builds its
                // request from it, so the sent request carries the validated zri, tokens and
                // directory reference.
                payment.zri = it.zri
                payment.tokenizedFields = it.tokenizedFields
                payment.paymentId = it.directoryReference
                sendPayment(payment)
            } else {
                _error.emit(Event(SEND_PAYMENT_ERROR_DEFAULT))
                null
            }
        }
    }

    private suspend fun validateRecipient(payment: Payment): PaymentOrRequestResponse? {
        val req = ValidateRecipientRequest(
            firstName = payment.recipient.firstName,
            lastName = payment.recipient.lastName,
            businessName = payment.recipient.businessName,
            recipientToken = payment.recipient.recipientToken,
            activityType = ValidateRecipientActivityType.SEND,
            locatedByQrCode = payment.recipient.locatedByQrCode ?: false
        )
        // Empty names become null. A null stays null, and a non-empty string, even all whitespace,
        // is kept as is.
        if (req.firstName?.isEmpty() == true) {
            req.firstName = null
        }
        if (req.lastName?.isEmpty() == true) {
            req.lastName = null
        }
        if (req.businessName?.isEmpty() == true) {
            req.businessName = null
        }
        val nr = ValidateRecipientNetworkRequest(req)
        val results = paymentRepository.validateRecipient(nr)
        return when (results) {
            is NetworkResult.Success -> {
                processValidateResult(payment, results)
            }
            is NetworkResult.Error -> {
                // Unlike handleResponse, this error path leaves hasError unchanged.
                _error.emit(Event(results.processZelleBFFError(SEND_PAYMENT_ERROR_DEFAULT)))
                null
            }
        }
    }

    suspend fun cancel(paymentId: String): ZelleTransaction? {
        // A second call during an active one returns null without emitting an error.
        if (_loading.value) return null

        return try {
            // The flag is set inside try, so any exception from the repository still reaches
            // finally and clears it.
            _loading.value = true
            val cancelRequest = CancelPaymentNetworkRequest(paymentId)
            val cancellationResult = paymentRepository.cancelPayment(cancelRequest)
            handleResponse(cancellationResult, CANCEL_PAYMENT_ERROR_DEFAULT)
        } finally {
            _loading.value = false
        }
    }

    private suspend fun sendPayment(payment: Payment): PaymentOrRequestResponse? {
        val paymentRequest = SendPaymentNetworkRequest(payment)
        val paymentResults = paymentRepository.sendPayment(paymentRequest)
        return handleResponse(paymentResults, SEND_PAYMENT_ERROR_DEFAULT)
    }

    suspend fun send(payment: Payment): PaymentOrRequestResponse? {
        if (_loading.value) return null

        // Same guard-and-finally pattern as cancel, plus a catch that turns any thrown Exception
        // into the generic send error.
        return try {
            _loading.value = true
            // With the ZRI flag on, the recipient is validated before the payment is sent
            val result: PaymentOrRequestResponse? = if (FFLDManager.enabledFor(ZelleFeatureFlagKeys.ZELLE_ZRI_FLAG_NAME.flagKey,
                    ZelleFeatureFlagKeys.ZELLE_ZRI_FLAG_NAME.defaultValue)
            ) {
                // Returns the send response if validation succeeded, or null if validation failed
                // at any step.
                validateRecipient(payment)
            } else {
                sendPayment(payment)
            }
            result
        } catch (ex: Exception) {
            _error.emit(Event(SEND_PAYMENT_ERROR_DEFAULT))
            null
        } finally {
            _loading.value = false
        }
    }
}
