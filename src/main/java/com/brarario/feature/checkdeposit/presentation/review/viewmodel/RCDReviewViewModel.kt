/*
 * Submits the reviewed check deposit and publishes the result as screen state. onDepositClicked
 * builds a check request and a confirm request from the DTO passed to the constructor and hands
 * both to the use case. It then maps each Resource that the use case emits to a new ReviewUIState
 * on a StateFlow, collecting in viewModelScope. Each emission replaces the whole state instead of
 * copying earlier fields, and each click starts a new collection.
 */
package com.brarario.feature.checkdeposit.presentation.review.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.checkdeposit.domain.model.RCDCheckIFARequest
import com.brarario.feature.checkdeposit.domain.model.RCDConfirmIFARequest
import com.brarario.feature.checkdeposit.domain.model.RCDReviewDTO
import com.brarario.feature.checkdeposit.domain.model.Resource
import com.brarario.feature.checkdeposit.domain.model.TransactionSpeed
import com.brarario.feature.checkdeposit.domain.model.isDepositHold
import com.brarario.feature.checkdeposit.domain.usecases.RCDReviewUseCase
import event.Event
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Sent as immediateFundsSelectionType in the confirm request.
 */
private const val CUSTOMER_ACCEPTED = "CUSTOMER_ACCEPTED"
private const val CUSTOMER_DECLINED = "CUSTOMER_DECLINED"

class RCDReviewViewModel(
    private val rcdReviewDTO: RCDReviewDTO,
    private val rcdReviewUseCase: RCDReviewUseCase
) : ViewModel() {

    private val _reviewUiState: MutableStateFlow<ReviewUIState> = MutableStateFlow(
        value = ReviewUIState()
    )
    val reviewUIState: StateFlow<ReviewUIState> = _reviewUiState.asStateFlow()

    /**
     * With immediateFunds false, the word "Available" is stripped from the availability text, so
     * "Available Tomorrow" becomes "Tomorrow", and null stays null. With immediateFunds true, it
     * returns the current time with millis and zone offset.
     */
    fun getTransactionDueDate(immediateFunds: Boolean, availabilityDate: String?): String? {
        val currentDate = ZonedDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"))
        return if (immediateFunds.not()) {
            availabilityDate?.replace("Available", "")?.trim()
        } else {
            currentDate
        }
    }

    fun onDepositClicked() {
        // This local holds the negation of rcdReviewDTO.isStandard. When the DTO is not standard,
        // it is true and selects immediate funds, the current-time due date and REAL_TIME speed.
        val isStandard = rcdReviewDTO.isStandard.not()
        val accountId = rcdReviewDTO.toAccount?.accountId
        // An account that is missing or has no number is sent as an empty string, not null.
        val displayAccountNumber = rcdReviewDTO.toAccount?.displayAccountNumber ?: ""
        // The amount is truncated to cents before sending, and a null amount stays null.
        val amount = rcdReviewDTO.amount?.let { AmountFormat.truncateToCents(it) }
        val availableTimeStamp = getTransactionDueDate(isStandard, rcdReviewDTO.availableTimeStamp)
        val transactionSpeed =
            if (isStandard)
                TransactionSpeed.REAL_TIME.toString()
            else
                TransactionSpeed.SEVERAL_DAYS.toString()
        val isDepositHold = rcdReviewDTO.isDepositHold
        val rcdCheckIFARequest = RCDCheckIFARequest(
            originalTransactionAmount = amount,
            immediateFunds = isStandard,
            transactionDueDate = availableTimeStamp,
            accountId = accountId,
            transactionSpeed = transactionSpeed,
            externalAccountNumber = displayAccountNumber,
            realTimeHold = isDepositHold,
            holdExpiration = rcdReviewDTO.holdExpiration,
            holdReason = rcdReviewDTO.holdReason,
            holdType = rcdReviewDTO.holdType
        )
        // Uses the DTO flag directly: standard means declined and non-standard means accepted.
        // This matches immediateFunds above.
        val confirmRequest = RCDConfirmIFARequest(
            immediateFundsSelectionType = if (rcdReviewDTO.isStandard)
                CUSTOMER_DECLINED
            else
                CUSTOMER_ACCEPTED
        )
        // The DTO decides whether the confirm request is needed, and that flag is passed through
        // as it is.
        rcdReviewUseCase.invoke(
            checkIFARequest = rcdCheckIFARequest,
            confirmIFARequest = confirmRequest,
            isConfirmIFARequired = rcdReviewDTO.sendFiservConfirmCall
        ).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    // A Success with null data still counts as a successful check.
                    _reviewUiState.emit(
                        ReviewUIState(
                            isCheckIFASuccess = result.data ?: true,
                            isLoading = false
                        )
                    )
                }
                is Resource.Error -> {
                    // The message is wrapped in an Event so the screen can tell each error apart
                    // from the previous one.
                    _reviewUiState.emit(
                        ReviewUIState(
                            isCheckIFASuccess = false, isLoading = false, error = Event(result.message)
                        )
                    )
                }

                is Resource.Loading -> {
                    // While loading, the success flag is reset to false.
                    _reviewUiState.emit(
                        ReviewUIState(isCheckIFASuccess = false, isLoading = true)
                    )
                }
            }
        }.launchIn(viewModelScope)
    }
}
