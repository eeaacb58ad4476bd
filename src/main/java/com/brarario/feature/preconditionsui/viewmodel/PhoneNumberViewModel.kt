/*
 * Holds the add-phone dialog's state and its two network calls. The setters for number, extension
 * and type update an immutable PhoneNumberViewState in a StateFlow, then rerun validation.
 * Validation checks the length and looks for a duplicate among the last fetched customer's phones,
 * so getCustomer must load that customer first. createPhoneNumber sends the current DTO and
 * reports the outcome as a one-shot Event. Both calls toggle the shared network-activity flag.
 */
package com.brarario.feature.preconditionsui.viewmodel

import logging.Logger

import event.Event

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.preconditionsui.R
import com.brarario.feature.preconditionsui.event.NetworkEvent
import com.brarario.feature.preconditionsui.model.addphone.Customer
import com.brarario.feature.preconditionsui.model.addphone.PhoneNumberDTO
import com.brarario.feature.preconditionsui.network.AddPhoneRepository
import com.brarario.feature.preconditionsui.viewstate.CustomerErrorState
import com.brarario.feature.preconditionsui.viewstate.PhoneNumberErrorState
import com.brarario.feature.preconditionsui.viewstate.PhoneNumberViewState
import com.brarario.feature.preconditionsui.viewstate.toPhoneNumber

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PhoneNumberViewModel(private val repo: AddPhoneRepository) : ViewModel() {

    /**
     * All-blank strings with type HOME and both flags false; reset restores exactly this.
     */
    private val blankPhoneViewState = PhoneNumberViewState("", "", "", HOME, false, false)

    private val _viewState = MutableStateFlow(blankPhoneViewState)
    val viewState: Flow<PhoneNumberViewState>
        get() = _viewState

    private val _phoneNumberErrorState = MutableStateFlow(PhoneNumberErrorState.EMPTY)
    val phoneNumberErrorState: Flow<PhoneNumberErrorState> = _phoneNumberErrorState

    internal val _networkActivity = MutableStateFlow(false)
    val networkActivity: Flow<Boolean>
        get() = _networkActivity

    /**
     * Customer from the last successful getCustomer; validate searches its phone numbers, and it
     * stays null before the first load or after a failed one.
     */
    var getCustomerResponse: Customer? = null

    private val _addPhoneNetworkEvent = MutableStateFlow<Event<NetworkEvent>?>(null)

    //Public facing one that blocks upwards propagation, use MutableStateFlow.value directly for internal posting
    val addPhoneNetworkEvent: Flow<Event<NetworkEvent>?> = _addPhoneNetworkEvent

    /**
     * Internal so GetCustomerExceptionHandler can post to it; starts as a NONE event.
     */
    internal val _getCustomerErrorState = MutableStateFlow(Event(CustomerErrorState.NONE))
    val getCustomerErrorState: StateFlow<Event<CustomerErrorState>> = _getCustomerErrorState

    fun setPhoneNumber(phoneNumber: String) {
        if (phoneNumber != _viewState.value.phoneNumber) {
            _viewState.value = _viewState.value.copy(phoneNumber = phoneNumber)
        }
        validate()
    }

    fun setExtension(extension: String) {
        if (extension != _viewState.value.extension) {
            // An extension is kept only while the type is WORK; for any other type the stored
            // extension is blanked instead.
            if (_viewState.value.type == WORK) {
                _viewState.value = _viewState.value.copy(extension = extension)
            } else {
                _viewState.value = _viewState.value.copy(extension = "")
            }
        }
        validate()
    }

    fun setType(type: String) {
        if (type != _viewState.value.type) {
            val isWork = type == WORK
            if (!isWork) {
                // Runs while type still holds the old value, and either branch of setExtension
                // leaves the extension empty, so leaving WORK drops any entered extension.
                setExtension("")
            }
            // showExtension tells the view whether to ask for an extension, which is only
            // for WORK.
            _viewState.value = _viewState.value.copy(type = type, showExtension = isWork)
        }
        validate()
    }

    private fun setID(id: String?) {
        if (id != _viewState.value.id) {
            _viewState.value = _viewState.value.copy(id = id)
        }
    }

    fun reset() {
        // Only the view state and input error go back to blank; the fetched customer and posted
        // events stay.
        _viewState.value = blankPhoneViewState
        _phoneNumberErrorState.value = PhoneNumberErrorState.EMPTY
    }

    fun getPhoneNumber(): PhoneNumberDTO {
        return _viewState.value.phoneNumberDTO
    }

    fun showErrors() {
        _viewState.value = _viewState.value.copy(showErrorState = true)
    }

    private fun validate() {
        val phoneNumber = _viewState.value.phoneNumber.toPhoneNumber()
        // Example: if toPhoneNumber yields nine characters the state is BAD_LENGTH; with ten,
        // error display is switched on and the duplicate search picks DUPLICATE or NONE.
        val inputError = when {
            phoneNumber.isNullOrBlank() -> PhoneNumberErrorState.EMPTY
            phoneNumber.length != PHONE_NUMBER_LENGTH -> PhoneNumberErrorState.BAD_LENGTH
            else -> {
                showErrors()
                // A phone counts as a duplicate only when number, extension (null treated as
                // empty) and type all match; with no customer loaded the search yields null,
                // giving NONE.
                val editingPhone = getCustomerResponse?.phoneNumbers?.find {
                    //make sure phone number in dialog doesn't exist
                    it.phoneNumber == phoneNumber
                            //make sure the extension in dialog doesn't already exist
                            && (it.extension ?: "") == _viewState.value.extension
                            //make sure the type in the dialog doesn't already exist
                            && it.type == _viewState.value.type
                }
                if (editingPhone != null) {
                    PhoneNumberErrorState.DUPLICATE
                } else {
                    PhoneNumberErrorState.NONE
                }
            }

        }
        _phoneNumberErrorState.value = inputError
    }

    fun createPhoneNumber() {
        _networkActivity.value = true
        val phoneNumberDTO = _viewState.value.phoneNumberDTO
        viewModelScope.launch {
            // On success setID stores the server-assigned id; the success event carries 0 where
            // the error event carries a message string resource.
            when (val result = repo.addPhoneNumber(phoneNumberDTO)) {
                is NetworkResult.Success -> {
                    Logger.log("Successfully created phone number with ID '${result.response.id}'.")
                    setID(result.response.id)
                    _addPhoneNetworkEvent.value = Event(
                        NetworkEvent(
                            true, 0
                        )
                    )
                }
                is NetworkResult.Error -> {
                    Logger.log("Failed to create phone number. ${result.originalException.errorBody}")
                    _addPhoneNetworkEvent.value = Event(
                        NetworkEvent(
                            false,
                            R.string.create_phone_failed_message
                        )
                    )
                }
            }

            // Cleared after either result, once the event has been posted.
            _networkActivity.value = false
        }
    }

    fun getCustomer() {
        val handler = GetCustomerExceptionHandler(CoroutineExceptionHandler, this)
        // Cleared first so validation during the new request finds no duplicates in stale data.
        getCustomerResponse = null
        // Thrown exceptions go to the handler, which clears the activity flag itself because the
        // end of this block is then skipped; non-success results post the same PROFILE_INFO event
        // below.
        viewModelScope.launch(handler) {
            _networkActivity.value = true

            val result = repo.getCustomer()

            getCustomerResponse = when (result) {
                is NetworkResult.Success -> result.response
                else -> {
                    _getCustomerErrorState.value = Event(CustomerErrorState.PROFILE_INFO)
                    Logger.log("Failed to get customer info.")
                    null
                }
            }

            _networkActivity.value = false
        }
    }
}

/**
 * Length validate requires of the toPhoneNumber result; the strings below are the type values
 * compared in setType and the duplicate check.
 */
const val PHONE_NUMBER_LENGTH = 10
const val HOME = "HOME"
const val MOBILE = "MOBILE"
const val WORK = "WORK"
