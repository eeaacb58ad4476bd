/*
 * Drives the card PIN set-up form. The view passes both entered values to submitActionRequested,
 * which sets per-field error string resources or emits a submit event wrapped in Event. The
 * event's payload is then handed to submitSetUpPinData, which calls the repository in
 * viewModelScope, keeps loading true during the call and publishes either the response or an error
 * message event. clear resets all of this state between uses.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.setuppin.viewModel

import event.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.providers.AnalyticsProvider
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.network.setuppin.SetUpPinApiRepositoryImpl
import com.brarario.feature.cardmanagement.ui.carddetails.setuppin.model.SetUpPinInfoSubmit
import com.brarario.feature.cardmanagement.ui.carddetails.setuppin.model.SetUpPinResponse
import kotlinx.coroutines.launch
import logging.Logger

class SetUpPinViewModel(
    private val repo: SetUpPinApiRepositoryImpl,
    val analytics: AnalyticsProviding = AnalyticsProvider()
) : ViewModel() {

    /**
     * Public and mutable; it is posted true before the repository call and false after it.
     */
    val loading = MutableLiveData(false)

    private val _submitAction = MutableLiveData<Event<SetUpPinInfoSubmit>>()
    val submitAction: LiveData<Event<SetUpPinInfoSubmit>> = _submitAction
    private var _errorState = MutableLiveData<Event<String?>>()
    val errorState: LiveData<Event<String?>> = _errorState
    private val _pinNumberFieldErrorResId = MutableLiveData<Int?>()
    val pinNumberFieldErrorResId: LiveData<Int?> = _pinNumberFieldErrorResId
    private val _confirmPinNumberFieldErrorResId = MutableLiveData<Int?>()
    val confirmPinNumberFieldErrorResId: LiveData<Int?> = _confirmPinNumberFieldErrorResId
    private val _formFieldsEmptyErrorResId = MutableLiveData<Int?>()
    val formFieldsEmptyErrorResId: LiveData<Int?> = _formFieldsEmptyErrorResId

    private val _setUpPinSubmitResponse = MutableLiveData<SetUpPinResponse?>()
    val setUpPinSubmitResponse: LiveData<SetUpPinResponse?> = _setUpPinSubmitResponse

    /**
     * The fields are set with .value, so this must run on the main thread; only the response is
     * posted and lands later.
     */
    fun clear() {
        clearSubmitData()
        _pinNumberFieldErrorResId.value = null
        _confirmPinNumberFieldErrorResId.value = null
        _formFieldsEmptyErrorResId.value = null
        _submitAction.value = null
        _errorState.value = null
    }

    /**
     * postValue may be called from any thread, and the null is applied on the main thread
     * afterwards.
     */
    fun clearSubmitData() {
        _setUpPinSubmitResponse.postValue(null)
    }

    // Validates both PIN fields and emits a submit action only when they are valid and match.
    val submitActionRequested: (String?, String?) -> Unit = { pin, confirmPin ->
        _formFieldsEmptyErrorResId.value = null
        _pinNumberFieldErrorResId.value = if (pin.isNullOrBlank()) R.string.new_pin_blank_error else {
            // Length is counted on the untrimmed value, and the match check below also compares
            // untrimmed values.
            if (pin.length == 4) null else R.string.error_msg_invalid_pin
        }
        _confirmPinNumberFieldErrorResId.value = if (confirmPin.isNullOrBlank()) R.string.confirm_pin_blank_error else {
            // Same rule as the PIN field, so "123" and "12345" both get the invalid-PIN error.
            if (confirmPin.length == 4) null else R.string.error_msg_invalid_pin
        }
        if (_pinNumberFieldErrorResId.value == null && _confirmPinNumberFieldErrorResId.value == null) {
            // Reached only when both fields are non-blank and four characters long, so only the
            // exact comparison can fail here. The submitted PIN is the untrimmed value.
            if (pin.isNullOrEmpty().not() && confirmPin.isNullOrEmpty().not() && pin!=confirmPin)
                // For example, "1234" against "1243" puts the mismatch error on the confirm field
                // and emits no submit event.
                _confirmPinNumberFieldErrorResId.value = R.string.error_msg_pin_not_match
            else _submitAction.postValue(Event(SetUpPinInfoSubmit(pin.toString())))
        } else if (pin.isNullOrEmpty() && confirmPin.isNullOrEmpty()) {
            // Set only when a field error exists and both values are null or empty, so two fields
            // of spaces get the blank errors but not this one.
            _formFieldsEmptyErrorResId.value = R.string.error_msg_blank
        }

    }

    /**
     * Takes the payload of a submitAction event; it does no validation of its own.
     */
    fun submitSetUpPinData(data:SetUpPinInfoSubmit) {
        viewModelScope.launch {
            loading.postValue(true)
            try {
                val response = repo.submitSetUpPin(data)
                loading.postValue(false)
                when (response) {
                    is NetworkResult.Success -> {
                        // This is set directly with .value because viewModelScope resumes on the
                        // main thread.
                        _setUpPinSubmitResponse.value = response.response
                    }
                    is NetworkResult.Error -> {
                        // Every Error result maps to this same fixed message, whatever its cause.
                        _errorState.postValue(
                            Event(
                                "You are not authorize to perform this operation"
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // An exception is only logged, with no error event, so the view sees just loading
                // return to false.
                Logger.logError(e.message)
            } finally {
                // This runs on every path, including after an exception, so the loading flag
                // cannot stay true.
                loading.postValue(false)
            }
        }
    }
}
