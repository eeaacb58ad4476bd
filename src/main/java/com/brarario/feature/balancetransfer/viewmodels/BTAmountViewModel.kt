/*
 * Drives the balance-transfer amount screen: it reads fee, limit and balance figures from the
 * shared offer response, then re-validates the entered amount and recomputes the fee on each
 * change. Results go to the screen through StateFlows and back to the host through
 * BTAmountFragmentDataInterface. Call prepare first so the starting amount is captured before
 * validation, then amountChanged on each edit and reviewTransferRequest to submit.
 */
package com.brarario.feature.balancetransfer.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.balancetransfer.BalanceTransferResources
import com.brarario.feature.balancetransfer.model.TextInputValidationData
import com.brarario.feature.balancetransfer.network.BalanceTransferRepository
import com.brarario.feature.balancetransfer.utils.StringResource
import event.Event
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BTAmountViewModel(
    private val repo: BalanceTransferRepository,
    private val amountFragmentInterface: BTAmountFragmentDataInterface
) : ViewModel() {

    private val minFeeAmount: BigDecimal = amountFragmentInterface.offerResponse.minimumFeeAmount
    /**
     * Turns a whole percentage into a fraction, for example 3 becomes 0.03; dividing by 100 always
     * terminates, so the unscaled divide cannot throw.
     */
    private val feePercentage = amountFragmentInterface.offerResponse.feePercentage.divide(TO_PERCENT_DIVISOR.toBigDecimal())
    private val minTransferableAmount = amountFragmentInterface.offerResponse.minimumTransferAmount
    val availableBalance: BigDecimal = amountFragmentInterface.offerResponse.availableBalance
    
    // Use maximumTransferLimit for validation
    var maxTransferableAmount = amountFragmentInterface.offerResponse.maximumTransferLimit
    
    // Calculate max transfer fee based on max transferable amount
    val maxTransferFee = maxTransferableAmount.multiply(feePercentage)

    private val _loadingIndicatorActive = MutableStateFlow(Event(false))
    val loadingIndicatorActive = _loadingIndicatorActive.asStateFlow()

    /**
     * Replaced by prepare with the host's current amount; getValidationError never range-flags an
     * amount equal to this value.
     */
    private val _startingAmount: MutableStateFlow<BigDecimal> = MutableStateFlow(BigDecimal("0.00"))
    val startingAmount: StateFlow<BigDecimal> = _startingAmount

    private var _transferFee: MutableStateFlow<BigDecimal> = MutableStateFlow(minFeeAmount)
    val transferFee: StateFlow<BigDecimal> = _transferFee

    private val _reviewSuccessfulEvent = MutableStateFlow(Event(false))
    val reviewSuccessfulEvent = _reviewSuccessfulEvent.asStateFlow()

    /**
     * Starts with the range helper text and no error, so nothing is flagged before the first edit.
     */
    private val _validationError = MutableStateFlow(
        TextInputValidationData(
            StringResource(
                BalanceTransferResources.string.balance_transfer_amount_text_input_helper_text,
                listOf(
                    AmountFormat.formatAmountOrEmpty(2, minTransferableAmount),
                    AmountFormat.formatAmountOrEmpty(2, maxTransferableAmount)
                )
            ),
            false
        )
    )
    val validationError: StateFlow<TextInputValidationData> = _validationError

    val mutableErrorState = MutableStateFlow(false)
    var errorState = mutableErrorState.asStateFlow()

    private fun getValidationError(amount: BigDecimal, errorOnZero: Boolean = false): TextInputValidationData {
        // Validate against minTransferableAmount and maxTransferableAmount
        val exceedsMaxTransferLimit = amount != _startingAmount.value &&
                (amount > maxTransferableAmount || amount < minTransferableAmount) ||
                (errorOnZero && amount == BigDecimal("0.00"))

        return TextInputValidationData(
            StringResource(
                BalanceTransferResources.string.balance_transfer_amount_text_input_helper_text,
                listOf(
                    AmountFormat.formatAmountOrEmpty(2, minTransferableAmount),
                    AmountFormat.formatAmountOrEmpty(2, maxTransferableAmount)
                )
            ),
            exceedsMaxTransferLimit
        )
    }

    private fun setTransferFee(amount: BigDecimal) {
        var fee = feePercentage.times(amount)
        // The fee is floored at the minimum, for example 3% of 100 is 3, which becomes 5 if the
        // minimum fee is 5, while 3% of 1000 stays 30.
        if (fee <= minFeeAmount) {
            fee = minFeeAmount
        }
        // The host gets the fee synchronously, but the flow update is launched and lands later.
        amountFragmentInterface.setTransferFee(fee)
        viewModelScope.launch {
            _transferFee.emit(fee)
        }
    }

    fun amountChanged(amount: BigDecimal) {
        viewModelScope.launch {
            _validationError.emit(getValidationError(amount))
        }
        // Writes back only on a real change, so the host's setter is not re-run for the same
        // value.
        if (amountFragmentInterface.amount != amount) {
            amountFragmentInterface.amount = amount
        }
        setTransferFee(amount)
    }

    fun prepare() {
        viewModelScope.launch {
            _startingAmount.emit(amountFragmentInterface.amount)
        }
    }

    fun reviewTransferRequest() {
        // Unlike amountChanged, this check also flags an amount of 0.00.
        val validateForZero = getValidationError(amountFragmentInterface.amount, true)
        if (validateForZero.isError) {
            viewModelScope.launch {
                _validationError.emit(validateForZero)
            }
            // Stops before any loading or network call when the amount is invalid.
            return
        }
        viewModelScope.launch {
            _loadingIndicatorActive.emit(Event(true))
            val response =
                repo.submitReviewActivityRequest(amountFragmentInterface.btReviewRequest)
            when (response) {
                is NetworkResult.Success -> {
                    // The loading indicator is only reset on error; on success the screen is
                    // expected to move on.
                    _reviewSuccessfulEvent.emit(Event(true))
                    amountFragmentInterface.setBTReviewResponse(response.response)
                }
                is NetworkResult.Error -> _loadingIndicatorActive.emit(Event(false))
            }
        }
    }
}

/**
 * Converts the offer's whole-number fee percentage into a multiplier.
 */
private const val TO_PERCENT_DIVISOR = 100
