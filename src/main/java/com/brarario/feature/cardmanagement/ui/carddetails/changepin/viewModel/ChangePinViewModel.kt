/*
 * Validates PIN entry for a card PIN change and submits it. The current PIN is checked first by
 * submitActionChangeCurrentPinRequested. That check emits a submit event carrying only that PIN,
 * which the screen is expected to store with addCurrentPin. submitActionRequested then checks the
 * new and confirm PINs and, only if a stored current PIN exists, emits a second submit event
 * pairing the new PIN with it. submitChangeData sends the data through the repository, toggling
 * loading around the call, and publishes either a response or a one-shot error event.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.changepin.viewModel

import event.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.cardmanagement.AppResources
import com.brarario.feature.cardmanagement.network.changepin.ChangePinApiRepositoryImpl
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.model.ChangePinInfoSubmit
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.model.ChangePinResponse
import kotlinx.coroutines.launch

class ChangePinViewModel(private val repo: ChangePinApiRepositoryImpl) : ViewModel() {

    /**
     * Set to true just before the repository call and back to false as soon as it returns,
     * whatever the result.
     */
    val loading = MutableLiveData(false)

    /**
     * Wrapped in Event so an observer can act on each submit once rather than on every
     * re-delivery; it is null after clear().
     */
    private val _submitAction = MutableLiveData<Event<ChangePinInfoSubmit>?>()
    val submitAction: LiveData<Event<ChangePinInfoSubmit>?> = _submitAction

    private var _errorState = MutableLiveData<Event<String>?>()
    val errorState: LiveData<Event<String>?> = _errorState

    private val _pinNumberFieldErrorResId = MutableLiveData<Int?>()
    val pinNumberFieldErrorResId: LiveData<Int?> = _pinNumberFieldErrorResId

    private val _confirmPinNumberFieldErrorResId = MutableLiveData<Int?>()
    val confirmPinNumberFieldErrorResId: LiveData<Int?> = _confirmPinNumberFieldErrorResId

    private val _currentPinNumber = MutableLiveData<String?>()
    val currentPinNumber: LiveData<String?> = _currentPinNumber

    private val _currentPinNumberFieldErrorResId = MutableLiveData<Int?>()
    val currentPinNumberFieldErrorResId: LiveData<Int?> = _currentPinNumberFieldErrorResId

    private val _formFieldsEmptyErrorResId = MutableLiveData<Int?>()
    val formFieldsEmptyErrorResId: LiveData<Int?> = _formFieldsEmptyErrorResId

    private val _changePinSubmitResponse = MutableLiveData<ChangePinResponse?>()
    val changePinSubmitResponse: LiveData<ChangePinResponse?> = _changePinSubmitResponse

    /**
     * Length is measured on the untrimmed input and only 4 is accepted, so "12a4" and " 123" both
     * pass, while "   " is blank and gets the blank error instead.
     */
    val submitActionChangeCurrentPinRequested: (String?) -> Unit = { currentPin ->
        _currentPinNumberFieldErrorResId.value = if (!currentPin.isNullOrBlank()) {
            if (currentPin.length != 4 ) {
                AppResources.string.current_pin_invalid_msg
            } else {
                null
            }
        } else {
            AppResources.string.current_pin_blank_error
        }

        // If there are no errors, proceed with the submit action
        if (_currentPinNumberFieldErrorResId.value == null) {
            // The field error is set synchronously with value but the event is posted, so
            // observers see it on a later main-thread pass; the new-PIN slot is an empty string at
            // this stage.
            _submitAction.postValue(Event(ChangePinInfoSubmit("", currentPin.toString())))
        }
    }

    /**
     * Each call recomputes all three field errors from scratch, so errors from a previous attempt
     * are replaced. Example: "1234" and "1235" pass both length checks, then fail the match, and
     * the confirm field gets the mismatch error.
     */
    val submitActionRequested: (String?, String?) -> Unit = submitActionRequested@{ newPin, confirmPin ->
        // Reset the empty-form error
        _formFieldsEmptyErrorResId.value =null
        _pinNumberFieldErrorResId.value = if (!newPin.isNullOrBlank()) {
            if (newPin.length != 4) {
                AppResources.string.error_msg_invalid_pin
            } else {
                null
            }
        } else {
            AppResources.string.new_pin_blank_error
        }

        _confirmPinNumberFieldErrorResId.value = if (!confirmPin.isNullOrBlank()) {
            if (confirmPin.length != 4) {
                AppResources.string.error_msg_invalid_pin
            } else {
                null
            }
        } else {
            AppResources.string.confirm_pin_blank_error
        }

        // Check if new PIN and confirm PIN match, if neither field is blank
        if (_pinNumberFieldErrorResId.value == null && _confirmPinNumberFieldErrorResId.value == null) {
            // The match compares the untrimmed values, as the length checks above do.
            if (!newPin.isNullOrEmpty() && !confirmPin.isNullOrEmpty() && newPin != confirmPin) {
                _confirmPinNumberFieldErrorResId.value = AppResources.string.error_msg_pin_not_match
                return@submitActionRequested
            }

            // If there are no errors, proceed with the submit action
            currentPinNumber.value?.let {
                _submitAction.postValue(Event(ChangePinInfoSubmit(newPin.toString(), it)))
            }
        } else {
            // If fields are blank, set form fields empty error message
            if (newPin.isNullOrEmpty() && confirmPin.isNullOrEmpty()) {
                _formFieldsEmptyErrorResId.value = AppResources.string.error_msg_blank
            } else {
                _formFieldsEmptyErrorResId.value = null
            }
        }
    }



    fun addCurrentPin(pin: String) { _currentPinNumber.value = pin }

    /**
     * Resets every error and event so a returning screen does not replay old results; the response
     * reset is posted, so it lands after the direct value sets.
     */
    fun clear() {
        clearSubmitData()
        _currentPinNumberFieldErrorResId.value = null
        _pinNumberFieldErrorResId.value = null
        _confirmPinNumberFieldErrorResId.value = null
        _formFieldsEmptyErrorResId.value =null
        _submitAction.value = null
        _errorState.value = null
    }

    fun clearCurrentPin() { _currentPinNumber.postValue(null) }

    fun clearSubmitData() { _changePinSubmitResponse.postValue(null) }

    /**
     * Runs in viewModelScope, so the request is cancelled if the ViewModel is cleared before the
     * repository returns.
     */
    fun submitChangeData(cardId: String, data: ChangePinInfoSubmit) {
        viewModelScope.launch {
            loading.postValue(true)
            val resp = repo.submitChangePin(cardId, data)
            loading.postValue(false)
            when (resp) {
                is NetworkResult.Error -> {
                    // Dropping the stored current PIN means the user must pass the current-PIN
                    // step again before submitActionRequested can emit another event.
                    clearCurrentPin()
                    _errorState.postValue(Event("You are not authorize to perform this operation"))
                }
                is NetworkResult.Success -> _changePinSubmitResponse.value = resp.response
            }
        }
    }

}
