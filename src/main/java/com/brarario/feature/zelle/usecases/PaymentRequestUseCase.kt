/*
 * Runs the accept, cancel and decline actions on a Zelle payment request through PaymentRepository
 * and returns the parsed response, or null on failure. Failures are not thrown. Each one is turned
 * into a message and emitted as an Event on the error flow. The loading flow holds the action
 * currently in progress. Accept either posts directly or first validates the recipient, copies the
 * fields that validation returns into the caller's AcceptRequest, and then posts it.
 */
package com.brarario.feature.zelle.usecases

import event.Event
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.zelle.enums.PaymentRequestAction
import com.brarario.feature.zelle.extensions.processZelleBFFError
import com.brarario.feature.zelle.model.AcceptRequest
import com.brarario.feature.zelle.model.AcceptRequestResponse
import com.brarario.feature.zelle.model.CancelDeclinePaymentRequestResponse
import com.brarario.feature.zelle.model.PrimaryItem
import com.brarario.feature.zelle.model.RequestAmount
import com.brarario.feature.zelle.model.ValidateRecipientActivityType
import com.brarario.feature.zelle.model.ValidateRecipientRequest
import com.brarario.feature.zelle.model.ValidateRecipientResponse
import com.brarario.feature.zelle.model.ZelleTransaction
import com.brarario.feature.zelle.model.network.AcceptRequestNetworkRequest
import com.brarario.feature.zelle.model.network.ValidateRecipientNetworkRequest
import com.brarario.feature.zelle.network.PaymentRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration.Companion.seconds

class PaymentRequestUseCase(
    private val paymentRepository: PaymentRepository
) {

    // Private mutable flows
    private val _error = MutableSharedFlow<Event<String>>()

    // Public immutable flows
    val error: SharedFlow<Event<String>> = _error

    /**
     * Null means idle. acceptRequest refuses to start while this is non-null. Cancel and decline
     * overwrite it without checking.
     */
    private val _loading = MutableStateFlow<PaymentRequestAction?>(null)
    val loading: StateFlow<PaymentRequestAction?> = _loading

    /**
     * The shared flow has no replay, so an emit made while nothing is collecting does not suspend
     * and the message is dropped.
     */
    private suspend fun handleError(message: String) {
        _error.emit(Event(message))
    }

    /**
     * Maps a NetworkResult to its payload. On error it emits the message from
     * processZelleBFFError, with defaultError passed as its fallback, and returns null. Only
     * cancel and decline use this helper.
     */
    private suspend fun <T : Any> handleResponse(
        responseResult: NetworkResult<T>,
        defaultError: String
    ): T? {
        return when (responseResult) {
            is NetworkResult.Success -> responseResult.response
            is NetworkResult.Error -> {
                val errorMessage = responseResult.processZelleBFFError(defaultError)
                handleError(errorMessage)
                null
            }
        }
    }

    /**
     * Wraps the request and posts it. Its error branch matches handleResponse with
     * ACCEPT_ERROR_DEFAULT as the fallback.
     */
    private suspend fun processAcceptRequest(request: AcceptRequest): AcceptRequestResponse? {
        val acceptRequest = AcceptRequestNetworkRequest(request)
        return when (val responseResult = paymentRepository.acceptPaymentRequest(acceptRequest)) {
            is NetworkResult.Success -> {
                responseResult.response
            }

            is NetworkResult.Error -> {
                _error.emit(Event(content = responseResult.processZelleBFFError(ACCEPT_ERROR_DEFAULT)))
                null
            }
        }
    }

    /**
     * A successful validation without a zri still fails. That case emits the fixed default message
     * rather than any server text.
     */
    private suspend fun processValidateResult(
        request: AcceptRequest,
        responseResult: NetworkResult.Success<ValidateRecipientResponse>
    ): AcceptRequestResponse? {
        val validateResponse = responseResult.response
        return if (validateResponse.zri != null) {
            // Mutates the caller's AcceptRequest in place, so the caller's object keeps the zri,
            // tokenized fields and paymentId after this returns.
            request.zri = validateResponse.zri
            request.tokenizedFields = validateResponse.tokenizedFields
            request.paymentId = validateResponse.directoryReference

            processAcceptRequest(request)
        } else {
            _error.emit(Event(content = ACCEPT_ERROR_DEFAULT))
            null
        }
    }

    /**
     * Builds the validation request from the transaction's primary item with activity type
     * RESPONSE. On success, the accept is chained through processValidateResult.
     */
    private suspend fun validateRecipient(
        transaction: ZelleTransaction,
        request: AcceptRequest,
        locatedByQrCode: Boolean
    ): AcceptRequestResponse? {
        val primaryItemData: PrimaryItem = transaction.primaryItemData
        val validateRecipientRequest = ValidateRecipientRequest(
            firstName = primaryItemData.firstText,
            lastName = primaryItemData.lastText,
            businessName = primaryItemData.busText,
            recipientToken = primaryItemData.tokText,
            paymentRequestId = transaction.paymentRequestId,
            activityType = ValidateRecipientActivityType.RESPONSE,
            locatedByQrCode = locatedByQrCode
        )
        val validateRecipientRequestNetworkRequest =
            ValidateRecipientNetworkRequest(validateRecipientRequest)
        return when (val responseResult =
            paymentRepository.validateRecipient(validateRecipientRequestNetworkRequest)) {
            is NetworkResult.Success -> {
                processValidateResult(request, responseResult)
            }

            is NetworkResult.Error -> {
                _error.emit(Event(content = responseResult.processZelleBFFError(ACCEPT_ERROR_DEFAULT)))
                null
            }
        }
    }

    /**
     * Returns null when another accept is running, when validation fails, or when the accept call
     * fails. Only the failure cases emit an error.
     */
    suspend fun acceptRequest(
        transaction: ZelleTransaction,
        paymentRequest: AcceptRequest,
        shouldValidateRecipient: Boolean,
        locatedByQrCode: Boolean = false
    ): AcceptRequestResponse? {
        // A rejected duplicate call returns null silently, so callers cannot tell it apart from a
        // failed request without watching loading.
        if (_loading.value != null) {
            return null
        }

        _loading.value = PaymentRequestAction.ACCEPT
        // Loading is cleared on both the normal path and the throw path. This includes coroutine
        // cancellation, which arrives as an exception, so the state never stays stuck at ACCEPT.
        try {
            val response = if (!shouldValidateRecipient) {
                processAcceptRequest(paymentRequest)
            } else {
                validateRecipient(transaction, paymentRequest, locatedByQrCode)
            }
            _loading.value = null
            return response
        } catch (e: Throwable) {
            _loading.value = null
            throw e
        }
    }

    suspend fun cancel(
        amount: RequestAmount,
        paymentRequestId: String
    ): CancelDeclinePaymentRequestResponse? {
        try {
            // Set inside the try block, so an exception from this point on still clears the state.
            _loading.value = PaymentRequestAction.CANCEL
            val response = handleResponse(
                paymentRepository.cancelPaymentRequest(amount, paymentRequestId),
                CANCEL_ERROR_DEFAULT
            )
            _loading.value = null
            return response
        } catch (e: Throwable) {
            _loading.value = null
            throw e
        }
    }

    /**
     * Same flow as cancel, with the DECLINE state, the decline endpoint and the decline fallback
     * message.
     */
    suspend fun decline(
        amount: RequestAmount,
        paymentRequestId: String
    ): CancelDeclinePaymentRequestResponse? {
        try {
            _loading.value = PaymentRequestAction.DECLINE
            val response = handleResponse(
                paymentRepository.declinePaymentRequest(amount, paymentRequestId),
                DECLINE_ERROR_DEFAULT
            )
            _loading.value = null
            return response
        } catch (e: Throwable) {
            _loading.value = null
            throw e
        }
    }

    /**
     * 5.seconds converted to whole milliseconds gives 5000.
     */
    val delayAmount = 5.seconds.inWholeMilliseconds

    /**
     * These are the fallback user messages for each action. ACCEPT_ERROR_DEFAULT is also emitted
     * directly when validation returns no zri.
     */
    companion object {
        const val ACCEPT_ERROR_DEFAULT = "We were unable to accept the request at this time."
        const val CANCEL_ERROR_DEFAULT = "We were unable to cancel the request at this time."
        const val DECLINE_ERROR_DEFAULT = "We were unable to decline the request at this time."
    }
}
