/*
 * Checks a card number and its confirmation as the user types, and on continue asks the repository
 * for the card's issuer details. Field checks publish through inlineValidationError and lookup
 * failures through popupValidationError, while receivedCCIssuerDetails and loadingIndicatorActive
 * track the lookup. pressContinue runs both checks in order and starts the lookup only when
 * neither error flow holds an error. A successful result goes to the injected fragment interface,
 * and prepare resets the lookup flags.
 */
package com.brarario.feature.balancetransfer.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.balancetransfer.model.network.request.CreditCardDetailsRequestBody
import com.brarario.feature.balancetransfer.network.BalanceTransferRepository
import com.brarario.feature.balancetransfer.utils.CCValidationInlineErrorType
import com.brarario.feature.balancetransfer.utils.CCValidationPopUpErrorType
import com.brarario.feature.balancetransfer.utils.toSimpleResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BTCreditCardViewModel(
	private val repo: BalanceTransferRepository,
	private val creditCardFragmentInterface: BTCreditCardFragmentDataInterface,
) : ViewModel() {
	/**
	 * Each check overwrites this, so it holds only the most recent check's result, not one result
	 * per field.
	 */
	private val _inlineValidationError = MutableStateFlow(CCValidationInlineErrorType.NO_ERROR)
	val inlineValidationError: StateFlow<CCValidationInlineErrorType> = _inlineValidationError

	private val _popupValidationError = MutableStateFlow(CCValidationPopUpErrorType.NO_ERROR)
	val popupValidationError: StateFlow<CCValidationPopUpErrorType> = _popupValidationError

	private val _receivedCCIssuerDetails = MutableStateFlow(false)
	val receivedCCIssuerDetails: StateFlow<Boolean> = _receivedCCIssuerDetails

	private val _loadingIndicatorActive = MutableStateFlow(false)
	val loadingIndicatorActive: StateFlow<Boolean> = _loadingIndicatorActive

	/**
	 * Inclusive bounds on the trimmed length: 13 and 19 characters pass, 12 and 20 fail.
	 */
	val minCardLength = 13
	private val maxCardLength = 19

	/**
	 * viewModelScope runs on Dispatchers.Main.immediate, so a main-thread caller sees the new
	 * value as soon as this returns.
	 */
	private fun emitValidationError(errorType: CCValidationInlineErrorType) {
		viewModelScope.launch {
			_inlineValidationError.emit(errorType)
		}
	}

	private fun getCardValidationError(cardNumber: String): CCValidationInlineErrorType {
		return if (cardNumber.isEmpty())
			CCValidationInlineErrorType.BLANK_CARD_NUMBER
		else if (cardNumber.length !in minCardLength..maxCardLength)
			CCValidationInlineErrorType.INVALID_CARD_LENGTH
		else
			CCValidationInlineErrorType.NO_ERROR
	}

	private fun getConfirmCardValidationError(cardNumber: String, confirmedCardNumber: String): CCValidationInlineErrorType {
		return if (cardNumber.isEmpty())
			CCValidationInlineErrorType.BLANK_CARD_NUMBER
		else if (cardNumber != confirmedCardNumber)
			CCValidationInlineErrorType.CARD_NUMBERS_DONT_MATCH
		else
			CCValidationInlineErrorType.NO_ERROR
	}

	private fun getCreditCardIssuerDetails(cardNumber: String) {
		viewModelScope.launch {
			_loadingIndicatorActive.emit(true)
			val result = repo.getCreditCardIssuerDetails(CreditCardDetailsRequestBody(cardNumber))
			when (result) {
				is NetworkResult.Success -> {
					// On success the loading indicator is left active
					_receivedCCIssuerDetails.emit(true)
					creditCardFragmentInterface.setCCIssuerDetailsResponse(result.response)
					creditCardFragmentInterface.setExternalCCLastFourDigits(cardNumber)
					return@launch
				}

				is NetworkResult.Error -> {
					val errorBody = result.originalException.errorBody
					if (errorBody != null) {
						val response = errorBody.toSimpleResponse()
						if (response != null) {
							// This status code flags the card in both flows. Any other failure,
							// including a missing or unparsable error body, becomes SYSTEM_DOWN.
							if (response.statusCode == "EXTERNAL_CREDIT_CARD_IS_53_CARD") {
								_popupValidationError.emit(CCValidationPopUpErrorType.EXTERNAL_CARD_IS_53_CARD)
								_inlineValidationError.emit(CCValidationInlineErrorType.INVALID_CARD)
							} else {
								_popupValidationError.emit(CCValidationPopUpErrorType.SYSTEM_DOWN)
							}
						} else {
							_popupValidationError.emit(CCValidationPopUpErrorType.SYSTEM_DOWN)
						}
					} else {
						_popupValidationError.emit(CCValidationPopUpErrorType.SYSTEM_DOWN)
					}
				}
			}
			// Only the error path reaches this line, so a success keeps the spinner on until
			// prepare runs.
			_loadingIndicatorActive.emit(false)
		}
	}

	fun cardNumberChanged(cardNumber: String) {
		emitValidationError(getCardValidationError(cardNumber.trim()))
	}

	fun confirmCardNumberChanged(cardNumber: String, confirmedCardNumber: String) {
		emitValidationError(getConfirmCardValidationError(cardNumber.trim(), confirmedCardNumber.trim()))
	}

	fun prepare() {
		viewModelScope.launch {
			_receivedCCIssuerDetails.emit(false)
			_loadingIndicatorActive.emit(false)
		}
	}

	fun pressContinue(cardNumber: String, confirmedCardNumber: String) {
		// Reset first because a StateFlow ignores a value equal to its current one. Clearing it
		// lets a repeated SYSTEM_DOWN reach observers again, and a stale popup cannot block the
		// lookup.
		_popupValidationError.value = CCValidationPopUpErrorType.NO_ERROR
		cardNumberChanged(cardNumber)
		// The confirmation is checked only after the card number passes, so the first field's
		// error is the one shown.
		if (_inlineValidationError.value == CCValidationInlineErrorType.NO_ERROR)
			confirmCardNumberChanged(cardNumber, confirmedCardNumber)

		if (_inlineValidationError.value == CCValidationInlineErrorType.NO_ERROR &&
			_popupValidationError.value == CCValidationPopUpErrorType.NO_ERROR) {
			getCreditCardIssuerDetails(cardNumber.trim())
		}
	}
}
