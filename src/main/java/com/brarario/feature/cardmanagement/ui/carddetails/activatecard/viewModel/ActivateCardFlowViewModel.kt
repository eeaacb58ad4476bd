/*
 * Drives a card activation screen: it checks the six-digit card entry and the four-character MMYY
 * expiry as the user types, then submits both through the repository and turns the result into UI
 * signals. Each outcome is sent as a SharedFlow emission launched in viewModelScope, while loading
 * is a LiveData flag set around the network call. HTTP 400 errors are decoded into an error code
 * and routed to field feedback, an inline error string or a dialog; every other failure shows a
 * generic dialog. The validation methods run before activateCardRequest, which needs an entry of
 * at least four characters.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.activatecard.viewModel

import util.DateComparisons
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.providers.AnalyticsProvider
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.network.activatecard.ActivateCardApiRepositoryImpl
import com.brarario.feature.cardmanagement.ui.carddetails.activatecard.model.ActivateCardInfoSubmit
import com.brarario.feature.cardmanagement.ui.carddetails.activatecard.model.ActivateCardResponse
import com.brarario.feature.cardmanagement.ui.model.carddetail.ErrorResponse
import com.brarario.feature.cardmanagement.utils.events.ShowDialogEvent
import event.Event
import java.util.Calendar
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logging.Logger

const val CHAR_COUNT_ZERO = 0
const val CHAR_COUNT_ONE = 1
const val CHAR_COUNT_TWO = 2
const val CHAR_COUNT_THREE = 3
const val CHAR_COUNT_FOUR = 4
const val CHAR_COUNT_FIVE = 5
const val CHAR_COUNT_SIX = 6

const val ERROR_INVALID_CARD_EXPIRATION_DATE = "INVALID_CARD_EXPIRATION_DATE"
const val ERROR_NOT_LAST_SIX_DIGITS = "NOT_LAST_SIX_DIGITS"
const val ERROR_CARD_NOT_FOUND = "CARD_NOT_FOUND"
const val ERROR_CLOSED_CARD_SIX_DIGITS = "CLOSED_CARD_SIX_DIGITS"
const val ERROR_CARD_ACTIVATION_BAD_ATTEMPTS_EXCEEDED =
    "CARD_ACTIVATION_BAD_ATTEMPTS_EXCEEDED"

class ActivateCardFlowViewModel(
    private val repo: ActivateCardApiRepositoryImpl,
    val analytics: AnalyticsProviding = AnalyticsProvider()
) : ViewModel() {

    /**
     * These flows have no replay or buffer, so emit suspends until the current collectors take the
     * value, and a value emitted while nothing is collecting is dropped; the screen must be
     * collecting before validation runs.
     */
    private val _numberFeedBackTextValue = MutableSharedFlow<Int>()
    val numberFeedBackTextValue: SharedFlow<Int> = _numberFeedBackTextValue

    private val _validCardNumber = MutableSharedFlow<String>()
    val validCardNumber: SharedFlow<String> = _validCardNumber

    private val _expirationFeedBackTextValue = MutableSharedFlow<Int>()
    val expirationFeedBackTextValue: SharedFlow<Int> = _expirationFeedBackTextValue

    private val _onCardActivateSuccess = MutableSharedFlow<Boolean>()
    val onCardActivateSuccess: SharedFlow<Boolean> = _onCardActivateSuccess

    private val _expiryDateFieldErrorResId = MutableSharedFlow<Int>()
    val expiryFieldErrorResId: SharedFlow<Int> = _expiryDateFieldErrorResId

    /**
     * A replay of one keeps the latest error code, so a collector that subscribes later still
     * receives it.
     */
    private val _activateCardError = MutableSharedFlow<String>(1)
    val activateCardError: SharedFlow<String> = _activateCardError

    private val _navigateToManageCards = MutableSharedFlow<Boolean>()
    val navigateToManageCards: SharedFlow<Boolean> = _navigateToManageCards

    /**
     * Also replays its last dialog event, wrapped in Event, to a collector that subscribes later.
     */
    private var _onError = MutableSharedFlow<Event<ShowDialogEvent>>(1)
    val onError: SharedFlow<Event<ShowDialogEvent>> = _onError

    /**
     * Written only from viewModelScope coroutines, which run on the main thread, so setting value
     * directly is allowed.
     */
    val loading = MutableLiveData<Boolean>(false)

    /**
     * The positive button calls navigateToManageCards, so dismissing this dialog leads to a
     * navigation emission.
     */
    private fun createActivateCardErrorDialog() {
        val showDialogEvent = ShowDialogEvent(
            title = R.string.attention,
            message = R.string.activate_card_error_message,
            buttonTextPositive = R.string.ok,
            onClickListenerPositive = View.OnClickListener { navigateToManageCards() }
        )
        viewModelScope.launch {
            _onError.emit(Event(showDialogEvent))
        }
    }

    private fun createAttemptsExceededDialog() {
        val showDialogEvent = ShowDialogEvent(
            title = R.string.too_many_bad_attempt_title,
            message = R.string.too_many_bad_attempt,
            buttonTextPositive = R.string.back_to_manage_cards,
            onClickListenerPositive = View.OnClickListener { navigateToManageCards() }
        )
        viewModelScope.launch {
            _onError.emit(Event(showDialogEvent))
        }
    }

    /***
     * when the response is error based on error code/message
     * show Dailogs ot update the user with the appropriate
     * error message
     */
    private fun handleErrorStates(result: NetworkResult.Error<ActivateCardResponse>) {
        // Only 400 responses go through body decoding; every other status goes straight to the
        // generic dialog.
        if (result.httpCode == 400) {
            result.originalException.errorBody?.let { handleErrorStatus400(it) }
        } else {
            createActivateCardErrorDialog()
        }
    }

    private fun handleErrorStatus400(errorBody: String) {
        // Unknown keys are rejected, so a decode failure throws back into the try in
        // activateCardRequest, where it is logged and the generic dialog is shown.
        val error: ErrorResponse =
            DateComparisons.createJson(false).decodeFromString(ErrorResponse.serializer(), errorBody)

        viewModelScope.launch {
            // A null errorCode falls through the elvis to the generic dialog, and an unlisted code
            // reaches it through else. For example, a body whose errorCode is CARD_NOT_FOUND puts
            // that same string on activateCardError for the screen to map to a message.
            error.errorCode?.apply {
                when (this) {
                    "INVALID_CARD_EXPIRATION_DATE" -> _expirationFeedBackTextValue.emit(R.string.error_msg_invalid_date)
                    "NOT_LAST_SIX_DIGITS" -> _activateCardError.emit("NOT_LAST_SIX_DIGITS")
                    "CARD_ACTIVATION_BAD_ATTEMPTS_EXCEEDED" -> createAttemptsExceededDialog()
                    "CARD_NOT_FOUND" -> _activateCardError.emit("CARD_NOT_FOUND")
                    "CLOSED_CARD_SIX_DIGITS" -> _activateCardError.emit("CLOSED_CARD_SIX_DIGITS")
                    else -> createActivateCardErrorDialog()
                }
            } ?: createActivateCardErrorDialog()
        }
    }

    private fun navigateToManageCards() {
        viewModelScope.launch { _navigateToManageCards.emit(true) }
    }

    /**
     * Shares the expiration feedback flow with the server's INVALID_CARD_EXPIRATION_DATE handling,
     * so local and server messages arrive on one stream.
     */
    private fun updateFeedBackTextValue(stringId: Int) {
        viewModelScope.launch { _expirationFeedBackTextValue.emit(stringId) }
    }

    /**
     * currentDateEntry must hold at least four characters, otherwise substring throws before any
     * coroutine starts. For "0827" the request gets month "08" and year "27", both sent as strings
     * without the century.
     */
    fun activateCardRequest(cardNumber: String, currentDateEntry: String) {
        val month = currentDateEntry.substring(0, 2)
        val year = currentDateEntry.substring(2, 4)

        val requestBody = ActivateCardInfoSubmit(cardNumber, month, year)
        viewModelScope.launch {
            loading.value = true
            try {
                // On success, the card's cardHasPin value is what gets emitted, so the screen can
                // pick its next step by whether a PIN exists.
                when (val result = repo.submitActivateCard(requestBody)) {
                    is NetworkResult.Success -> _onCardActivateSuccess.emit(result.response.cardHasPin)
                    is NetworkResult.Error -> {
                        // Clearing loading before routing the error hides the spinner before any
                        // dialog or feedback is emitted; finally sets it to false again either
                        // way.
                        loading.value = false; handleErrorStates(result)
                    }
                }
            } catch (ex: Exception) {
                // Any other failure is logged and shows the generic dialog, and finally still
                // clears the loading flag.
                Logger.d(ex)
                createActivateCardErrorDialog()
            } finally {
                loading.value = false
            }
        }
    }

    /**
     * Emitting an empty string replaces the replayed code, so a screen that subscribes again does
     * not show an old error.
     */
    fun clearActivateCardError() {
        viewModelScope.launch { _activateCardError.emit("") }
    }

    /**
     * Validates the last 6 digits of the card number to ensure its value.
     */
    fun validateCardNumber(currentNumberEntry: String) {
        viewModelScope.launch {
            when (currentNumberEntry.length) {
                0 -> _numberFeedBackTextValue.emit(R.string.activate_card_enter_last_six_digits)
                1, 2, 3, 4, 5 -> _numberFeedBackTextValue.emit(
                    R.string.activate_card_card_number_exactly_six_digits
                )

                // Only a length of exactly six both clears the hint and publishes the number. An
                // entry longer than six matches no branch and emits nothing.
                6 -> {
                    _numberFeedBackTextValue.emit(R.string.activate_card_card_number_empty_string)
                    _validCardNumber.emit(currentNumberEntry)
                }
            }
        }
    }

    /***
     * Validates if the current date time is between
     * the supplied date entered by the user
     * current year and the next 6 years
     */
    fun validateDateEntry(currentDateEntry: String): Boolean {
        // Calendar.MONTH is zero-based, hence the +1 to compare with the user's 1 to 12 month.
        val currentDate = Calendar.getInstance()
        val currentYear = currentDate.get(Calendar.YEAR)
        val currentMonth = currentDate.get(Calendar.MONTH) + 1

        val enteredMonth = currentDateEntry.substring(0, 2).toInt()
        // The two-digit year is read as 20YY. A non-digit character in either part makes toInt
        // throw.
        val enteredYear = ("20" + currentDateEntry.substring(2, 4)).toInt()

        // Validate year
        if (enteredYear < currentYear.toInt() ||
            enteredYear.toInt() - currentYear >= 7
        ) return false

        // With current year Y and current month M, a year below Y or of Y+7 and later is rejected.
        // In year Y only months M to 12 pass, so the current month itself counts as valid. Years
        // Y+1 to Y+6 accept months 1 to 12, and month 00 or 13 always fails.
        return if (enteredYear.toInt() == currentYear)
            currentMonth <= enteredMonth && enteredMonth < 13;
        else 1 <= enteredMonth && enteredMonth < 13
    }

    /**
     * Validates the current number of characters entered on the expiration
     * date text field
     *
     * @return boolean flag indicating valid expiration Date
     */
    fun validateExpirationCharCount(currentDateEntry: String): Boolean {
        // Stays false for every length except four, so an entry of five or more characters returns
        // false without any feedback emission.
        var validateExpirationDate = false

        when (currentDateEntry.length) {
            0 -> updateFeedBackTextValue(R.string.activate_card_expiration_please_enter_date)
            1, 2, 3 -> updateFeedBackTextValue(R.string.activate_card_card_expiration_exactly_four_digits)
            // At four characters no feedback text is emitted here; the caller only gets the result
            // of validateDateEntry.
            4 -> validateExpirationDate = validateDateEntry(currentDateEntry)
        }
        return validateExpirationDate
    }
}
