/*
 * Drives a lost or stolen card report. The caller first sets selectedCardDetails, then
 * getCardDeliveryData fetches the replacement delivery fees and mailing address, picking the
 * credit or debit repository call from the card's creditCard flag, and publishes them through a
 * replaying flow. The reason choice (questions one to three) and the delivery option (index 0 to
 * 2) live in LiveData, and submitCardLostData turns them into request strings and posts them.
 * Failures reach the UI as one-shot Event values holding string resource ids, and loading tracks
 * calls in flight.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.Event
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.network.carddetails.CardDetailsOptionRepositoryImpl
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model.DeliveryOptionsUIMapper
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model.LostStolenCardData
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model.carddelivery.Address
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model.carddelivery.CardDeliveryOptionResponse
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model.postdata.CardInfoSubmit
import com.brarario.feature.cardmanagement.ui.model.carddetail.ErrorResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import logging.Logger

/**
 * Error code that, on a 400 reply, signals a recently changed address rather than a general
 * address error; it matches the literal checked in handleNullResponseBody.
 */
private const val ERROR_LOST_STOLEN_ADDRESS_INELIGIBLE = "LOST_STOLEN_ADDRESS_INELIGIBLE"

/**
 * Delivery codes; getStringForDeliveryOption produces the same strings from the selected index.
 */
private const val LOST_STOLEN_DELIVERY_EXPRESS = "EXP"
private const val LOST_STOLEN_DELIVERY_REGULAR = "REG"
private const val LOST_STOLEN_DELIVERY_NO_REPLACEMENT = "NO_REPLACEMENT"

@Suppress("TooManyFunctions")
internal class CardLostStolenViewModel(private val repo: CardDetailsOptionRepositoryImpl) : ViewModel() {
    /**
     * QUESTION_ONE is reported as STOLEN and QUESTION_TWO as LOST. QUESTION_THREE (damaged) has no
     * reason string, so submitting with it sends nothing.
     */
    enum class LostOrStoleQuestionNumbers { QUESTION_ONE, QUESTION_TWO, QUESTION_THREE }

    /**
     * Both the fetch and the submit read ids from this, so it must be assigned before either is
     * called; until then the default instance is used.
     */
    var selectedCardDetails: LostStolenCardData = LostStolenCardData()
    /**
     * Set true while a repository call runs. It is cleared right after the reply, and again in
     * finally so it also clears when a call throws.
     */
    val loading = MutableLiveData(false)

    private val _errorState = MutableLiveData<Event<Int>>()
    val errorState: LiveData<Event<Int>> = _errorState

    private val _cardSubmitSuccessMessage = MutableLiveData<Event<Int>>()
    val cardSubmitSuccessMessage = _cardSubmitSuccessMessage

    /**
     * Defaults to QUESTION_ONE, so a submit made without touching the radio group reports the card
     * as STOLEN.
     */
    private val _selectedQuestionRadioButton = MutableLiveData(LostOrStoleQuestionNumbers.QUESTION_ONE)
    val selectedQuestionRadioButton: LiveData<LostOrStoleQuestionNumbers> = _selectedQuestionRadioButton

    private val _damageCardSelected = MutableLiveData<Event<Int>>()
    val damageCardSelected: LiveData<Event<Int>> = _damageCardSelected

    /**
     * Holds the string resource id for the review text, chosen by setStatusTextForReview.
     */
    private val _statusReview = MutableLiveData<Int>()
    val statusReview = _statusReview

    /**
     * Delivery choice index: 0 is regular, 1 is express, 2 is no replacement; it defaults to
     * regular. The same index is the payload of the success event.
     */
    private val _selectedOptionQuestionThree = MutableLiveData(0)
    val selectedOptionQuestionThree: LiveData<Int> = _selectedOptionQuestionThree

    private val _mailingAddress = MutableLiveData<String>()
    val mailingAddress: LiveData<String> = _mailingAddress

    /**
     * Fires true when a 400 reply carries the address-ineligible error code.
     */
    private val _addressUpdatedRecently = MutableLiveData<Event<Boolean>>()
    val addressUpdatedRecently: LiveData<Event<Boolean>> = _addressUpdatedRecently

    /**
     * Fired on a swipe refresh, before the new fetch starts, so the UI can reset its delivery
     * choice.
     */
    private val _onRefreshTriggered = MutableLiveData<Event<Boolean>>()
    val onRefreshTriggered: LiveData<Event<Boolean>> = _onRefreshTriggered

    /**
     * replay = 1 lets a collector that subscribes after the fetch finishes still get the latest
     * fees and address.
     */
    private val _deliveryDetails = MutableSharedFlow<DeliveryOptionsUIMapper>(replay = 1)
    val deliveryDetails: SharedFlow<DeliveryOptionsUIMapper> = _deliveryDetails

    /**
     * Passed to a swipe-refresh control; refresh = true raises onRefreshTriggered before the fetch
     * starts.
     */
    val cardSwipeRefreshListener = {
        getCardDeliveryData(refresh = true)
    }

    // Uncaught coroutine failures are ignored.
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
    }

    private fun clearCardDeliveryOption() {
        _onRefreshTriggered.value = Event(true)
    }

    /**
     * Credit cards are looked up by account id and debit cards by card id. The reply handling runs
     * inside the try, so an exception from it, such as a failed error-body decode, is logged and
     * becomes the generic delivery error. If either id is null, no request is made and no event
     * fires.
     */
    private fun getAddressAndDeliveryInfo(isCreditCard: Boolean) {
        viewModelScope.launch(coroutineExceptionHandler) {
            try {
                loading.value = true
                val id: String? = selectedCardDetails.id
                val accountId: String? = selectedCardDetails.accountId
                if (id != null && accountId != null) {
                    val response: NetworkResult<CardDeliveryOptionResponse> =
                        if (isCreditCard) {
                            repo.creditOptionsByAccountId(accountId)
                        } else {
                            repo.debitOptionsByCardId(id)
                        }
                    loading.value = false
                    onReceivedLostDeliveryResponse(response)
                }
            } catch (e: Exception) {
                Logger.error("Failed to load user id from BFF: " + e.message)
                _errorState.value = Event(R.string.card_lost_stolen_delivery_generic_error)
            } finally {
                loading.value = false
            }
        }
    }

    /**
     * Example: index 1 gives "EXP". Any index outside 0 to 2, or null, gives an empty string,
     * which is sent as is.
     */
    private fun getStringForDeliveryOption(): String {
        return when (_selectedOptionQuestionThree.value) {
            0 -> "REG"
            1 -> "EXP"
            2 -> "NO_REPLACEMENT"
            else -> ""
        }
    }

    /**
     * Example: "1 Main St", "Apt 2", "Springfield", "IL", "62701" gives "1 Main St Apt 2,
     * \nSpringfield, IL, 62701". Without streetLine2 it gives "1 Main St \nSpringfield, IL,
     * 62701". A null address gives "".
     */
    private fun getUserAddress(address: Address?): String {
        if (address != null) {
            var addressStr = address.streetLine1 + " "
            addressStr += if (address.streetLine2 != null) {
                address.streetLine2 + ", \n"
            } else {
                "\n"
            }

            addressStr += address.city + ", "
            addressStr += address.stateOrProvince + ", "
            addressStr += address.postalCode
            return addressStr
        }
        return ""
    }

    /**
     * Only a 400 reply has its body decoded as ErrorResponse. The ineligible-address code raises
     * addressUpdatedRecently, and any other code raises the 400 address error. A 400 with no body
     * raises nothing. Every other HTTP code raises the generic delivery error.
     */
    private fun handleNullResponseBody(result: NetworkResult.Error<CardDeliveryOptionResponse>) {
        if (result.httpCode == 400) {
            result.originalException.errorBody?.let { errorBody: String ->
                val errorResponse: ErrorResponse = Json.decodeFromString(errorBody)
                if (errorResponse.errorCode == "LOST_STOLEN_ADDRESS_INELIGIBLE") {
                    _addressUpdatedRecently.value = Event(true)
                } else {
                    _errorState.value = Event(R.string.card_lost_stole_address_error_400)
                }
            }
        } else {
            _errorState.value = Event(R.string.card_lost_stolen_delivery_generic_error)
        }
    }

    /**
     * The emit runs in its own coroutine because emit suspends and this function does not.
     */
    private fun onReceivedLostDeliveryResponse(result: NetworkResult<CardDeliveryOptionResponse>) {
        when (result) {
            is NetworkResult.Success -> {
                val response = result.response
                viewModelScope.launch {
                    _deliveryDetails.emit(
                        DeliveryOptionsUIMapper(
                            response.regularDeliveryFee,
                            response.expressDeliveryFee,
                            getUserAddress(response.address)
                        )
                    )
                }
            }

            is NetworkResult.Error -> {
                handleNullResponseBody(result)
            }
        }
    }

    /**
     * Picks the credit or debit submit call from the card's flag. A 401 error raises no event,
     * while other errors raise the upload error. A thrown exception is only logged and clears
     * loading, with no error event.
     */
    private fun postData(data: CardInfoSubmit, isCreditCard: Boolean) {
        viewModelScope.launch {
            try {
                loading.value = true
                val result = if (isCreditCard) {
                    repo.submitCardLostStolenCreditCard(data)
                } else {
                    repo.submitCardLostStolenDebitCard(data)
                }

                loading.value = false

                when (result) {
                    is NetworkResult.Success -> showSuccessfullySubmittedCardLostRequest()
                    is NetworkResult.Error -> if (result.httpCode != 401) {
                        _errorState.value = Event(R.string.issue_uploading_data)
                    }
                }
            } catch (e: Exception) {
                loading.value = false
                Logger.exception(e)
            }
        }
    }

    private fun showDamagedCardDialog() {
        _damageCardSelected.value = Event(R.string.card_lost_stolen_question_three_info_message)
    }

    /**
     * The event carries the delivery index rather than a string id, so the observer can choose the
     * message for each option.
     */
    private fun showSuccessfullySubmittedCardLostRequest() {
        _selectedOptionQuestionThree.value?.let {
            _cardSubmitSuccessMessage.value = Event(it)
        }
    }

    /**
     * Returns null for QUESTION_THREE or an unset value, which makes submitCardLostData do
     * nothing.
     */
    private fun wasCardLostOrStolen(): String? {
        when (_selectedQuestionRadioButton.value) {
            LostOrStoleQuestionNumbers.QUESTION_ONE -> {
                return CardLostStolenRequestOptions.CARD_STOLEN.value
            }

            LostOrStoleQuestionNumbers.QUESTION_TWO -> {
                return CardLostStolenRequestOptions.CARD_LOST.value
            }

            else -> return null
        }
    }

    /**
     * postValue applies the change asynchronously on the main thread, so a read made straight
     * after this call may still see the old index.
     */
    fun changeSelectedOption(pos: Int) {
        _selectedOptionQuestionThree.postValue(pos)
    }

    /**
     * The fetch starts only when both the card id and account id are set; otherwise it is skipped
     * silently, though a refresh still fires its reset event.
     */
    fun getCardDeliveryData(refresh: Boolean = false) {
        if (refresh) {
            clearCardDeliveryOption()
        }

        if ((
                selectedCardDetails.id != null &&
                    selectedCardDetails.accountId != null
                )
        ) {
            getAddressAndDeliveryInfo(selectedCardDetails.creditCard)
        }
    }

    /**
     * Does nothing unless displayAccountNumber is set. Index 2 (no replacement) picks its own
     * text; any other index, including null, picks the standard review text.
     */
    fun setStatusTextForReview() {
        if (selectedCardDetails.displayAccountNumber != null) {
            _statusReview.value =
                if (_selectedOptionQuestionThree.value != 2) {
                    R.string.card_lost_stolen_review_status
                } else {
                    R.string.card_lost_stolen_review_status_no_replacement
                }
        }
    }

    /**
     * Example: QUESTION_TWO with index 1 builds CardInfoSubmit(accountId, id, "LOST", "EXP") and
     * posts it to the credit or debit endpoint.
     */
    fun submitCardLostData() {
        wasCardLostOrStolen()?.let {
            postData(
                data = CardInfoSubmit(
                    selectedCardDetails.accountId,
                    selectedCardDetails.id,
                    it,
                    getStringForDeliveryOption()
                ),
                selectedCardDetails.creditCard
            )
        }
    }

    /**
     * Stores the chosen reason; choosing QUESTION_THREE also raises the damaged-card info message.
     */
    fun updateQuestionInfoMessage(selectedQuestion: LostOrStoleQuestionNumbers) {
        when (selectedQuestion) {
            LostOrStoleQuestionNumbers.QUESTION_ONE -> {
                _selectedQuestionRadioButton.value = LostOrStoleQuestionNumbers.QUESTION_ONE
            }

            LostOrStoleQuestionNumbers.QUESTION_TWO -> {
                _selectedQuestionRadioButton.value = LostOrStoleQuestionNumbers.QUESTION_TWO
            }

            LostOrStoleQuestionNumbers.QUESTION_THREE -> {
                _selectedQuestionRadioButton.value = LostOrStoleQuestionNumbers.QUESTION_THREE
                showDamagedCardDialog()
            }
        }
    }
}
