/*
 * Loads payment-due alert settings for an account group through AlertsRepository, publishes the
 * account ids, contacts and subscriptions as LiveData, lets the screen toggle contact methods, and
 * saves the subscriptions back. Both network calls run in viewModelScope, and either a thrown
 * exception or a NetworkResult.Error raises a one-shot Event(true) on the matching error stream.
 * Contact toggles change the loaded AlertContact objects in place, so nothing happens in
 * updateContactMethod or sendSelectedContactMethods until fetchPaymentDueAlerts has succeeded.
 */
package com.brarario.feature.alerts.viewmodel

import event.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.alerts.network.AlertsRepository
import com.brarario.feature.alerts.network.model.AccountGroupName
import com.brarario.feature.alerts.network.model.AlertContact
import com.brarario.feature.alerts.network.model.AlertContactType
import com.brarario.feature.alerts.network.model.AlertSubscriptions
import com.brarario.feature.alerts.network.model.SaveContactMethodRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import logging.Logger

class PaymentDueAlertViewModel(private val alertsRepository: AlertsRepository) : ViewModel() {

    /**
     * Set to Event(true) by both the exception handler and an error result, so observers get the
     * same failure signal either way.
     */
    private val _loadFailedEvent = MutableLiveData<Event<Boolean>>()
    val loadFailedEvent: LiveData<Event<Boolean>> = _loadFailedEvent

    private val _saveEventError = MutableLiveData<Event<Boolean>>()
    val saveEventError: LiveData<Event<Boolean>> = _saveEventError

    /**
     * Set to Unit on a successful save, so observers learn only that the save succeeded and get no
     * response body.
     */
    private val _saveEventResponse = MutableLiveData<Any>()
    val saveEventResponse: LiveData<Any> = _saveEventResponse

    private val _accountIds = MutableLiveData<List<String>>()
    val accountIds: LiveData<List<String>> = _accountIds

    /**
     * Holds null when the response has no alertContacts, and the validation code treats that as no
     * contact being enabled.
     */
    private val _contactList = MutableLiveData<List<AlertContact>?>()
    val contactList: LiveData<List<AlertContact>?> = _contactList

    private val _subscriptionList = MutableLiveData<List<AlertSubscriptions>?>()
    val subscriptionList: LiveData<List<AlertSubscriptions>?> = _subscriptionList

    private val _contactSelectionErrorState = MutableLiveData<Boolean>()
    val contactSelectionErrorState: LiveData<Boolean> = _contactSelectionErrorState

    fun fetchPaymentDueAlerts(list: AccountGroupName) {

        val customExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.logError("Failed to load alerts from BFF:: ${throwable.message}")
            _loadFailedEvent.value = Event(true)
        }

        viewModelScope.launch(customExceptionHandler) {
            loadPaymentDueAlert(list)
        }
    }

    private suspend fun loadPaymentDueAlert(name: AccountGroupName) {
        val result = alertsRepository.getPaymentDueAlert(name)
        when (result) {
            is NetworkResult.Success -> {
                _accountIds.value = result.response.accountIds ?: listOf()

                // A contact whose pushEnabled is null is kept, because only an explicit false
                // removes it.
                _contactList.value = result.response.alertContacts?.filter { contact ->
                    contact.pushEnabled != false  // drops contacts whose push is explicitly disabled
                }
                _subscriptionList.value = result.response.alertSubscriptions ?: listOf()
            }
            is NetworkResult.Error -> {
                Logger.error("Failed to fetch payment due alerts from BFF:")
                _loadFailedEvent.value = Event(true)
            }
        }
    }

    private fun saveSelectedContactMethods(subscriptionList: List<AlertSubscriptions>) {
        val customExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.logError("Failed to send selected contact methods! ${throwable.message}")
            _saveEventError.value = Event(true)
        }

        viewModelScope.launch(customExceptionHandler) {
            callSaveContactMethodsApi(subscriptionList)
        }
    }

    private suspend fun callSaveContactMethodsApi(subscriptionList: List<AlertSubscriptions>) {
        val request = SaveContactMethodRequest(
            alertSubscriptions = subscriptionList
        )
        when (alertsRepository.saveContactMethods(request)) {
            is NetworkResult.Success -> { _saveEventResponse.value = Unit }
            is NetworkResult.Error -> {
                Logger.error("Failed to save contact methods to BFF")
                _saveEventError.value = Event(true)
            }
        }
    }

    /**
     * The error is true when the list is null or empty, or when no contact has enabled == true.
     * For example, contacts with enabled false and null give true. Unlike the check in
     * updateContactMethod, pushEnabled is ignored here.
     */
    fun initialValidation() {
        _contactSelectionErrorState.value = _contactList.value?.any { contact ->
                contact.enabled == true
        } != true
    }

    fun updateContactMethod(contactType: AlertContactType, selected: Boolean) {
        // Compares contact.type with the enum constant's name, and only the first matching contact
        // is changed.
        val contactToUpdate = _contactList.value?.firstOrNull {
                contact -> contact.type == contactType.name
        }
        contactToUpdate?.let {
            // Only a PUSH_CONTACT also has pushEnabled set, so its push flag follows enabled.
            if(it.type == "PUSH_CONTACT") {
                it.pushEnabled = selected
            }
            it.enabled = selected
        }
        // Each subscription's own contact of the same type gets the same flags, because the save
        // request is built from subscriptions, not from contactList. Neither LiveData is
        // re-emitted; only the objects change.
        _subscriptionList.value?.forEach {
            it.alertContacts?.firstOrNull { contact -> contact.type == contactType.name }?.apply {
                if(type == "PUSH_CONTACT") {
                    pushEnabled = selected
                }
                enabled = selected
            }
        }
        // Here a contact with only pushEnabled true also clears the error.
        _contactSelectionErrorState.value = _contactList.value?.any { contact ->
            contact.enabled == true || contact.pushEnabled == true
        } != true
    }

    /**
     * Does nothing while the subscription list is unset or null.
     */
    fun sendSelectedContactMethods() {
        _subscriptionList.value?.let {
            saveSelectedContactMethods(it)
        }
    }
}
