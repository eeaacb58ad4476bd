/*
 * Holds the state for a screen where a user turns overdraft coverage on or off for each account
 * and saves the choices. Settings are fetched from the repository into a LiveData, and each switch
 * toggle is recorded in a pending map keyed by account. Saving first checks whether any account
 * being switched on is not yet accepted, and emits a terms event instead of sending when the
 * caller has not accepted them. After a successful request, the loaded accounts' accepted and
 * declined flags are rewritten from the pending map and the map is cleared. Error results and
 * thrown exceptions are both reported through one-shot events.
 */
package com.brarario.feature.enrollments.viewmodel

import logging.Logger

import event.Event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dalvenia.mobilebanking.ftbcore.extensions.launchWithHandler
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.enrollments.network.EnrollmentsRepositoryImpl
import com.brarario.feature.enrollments.network.model.OverdraftAccount
import com.brarario.feature.enrollments.network.model.OverdraftCoverageSettings
import com.brarario.feature.enrollments.network.model.OverdraftSettingUpdate
import com.brarario.feature.enrollments.network.model.UpdateOverdraftSettingsRequest
import com.brarario.feature.launchdarklyflags.FeatureStatus
import com.brarario.feature.launchdarklyflags.FeatureStatusFlag
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider

import kotlinx.coroutines.CoroutineExceptionHandler

class OverdraftCoverageViewModel(
    private val enrollmentsRepository: EnrollmentsRepositoryImpl,
    private val ldProvider: ProfileLaunchDarklyProvider
) : ViewModel() {

    private val _overdraftCoverageSettings = MutableLiveData<OverdraftCoverageSettings>()
    val overdraftCoverageSettings: LiveData<OverdraftCoverageSettings> = _overdraftCoverageSettings

    // Only enroll/unenroll switch statuses are required for the request to save settings
    private val _settingsUpdates = MutableLiveData<MutableMap<OverdraftAccount, Boolean>>(mutableMapOf())
    val settingsUpdates: LiveData<MutableMap<OverdraftAccount, Boolean>> = _settingsUpdates

    /**
     * Starts as null, so observers see null until the first terms prompt is posted.
     */
    private val _termsAndConditionsAcceptanceRequiredEvent = MutableLiveData<Event<Boolean>?>(null)
    val termsAndConditionsAcceptanceRequiredEvent: LiveData<Event<Boolean>?> =
        _termsAndConditionsAcceptanceRequiredEvent

    /**
     * Set to true when a save request starts, and to false when it finishes or throws.
     */
    private val _savingChanges = MutableLiveData<Event<Boolean>?>(null)
    val savingChanges: LiveData<Event<Boolean>?> = _savingChanges

    private val _changesSavedEvent = MutableLiveData<Event<Boolean?>>()
    val changesSavedEvent: LiveData<Event<Boolean?>> = _changesSavedEvent

    private val _loadFailedEvent = MutableLiveData<Event<Boolean>>()
    val loadFailedEvent: LiveData<Event<Boolean>> = _loadFailedEvent

    // ================ Public Functions ==================

    fun clearPendingUpdates() {
        // postValue applies later on the main thread, so reading value right after this call still
        // returns the old map.
        _settingsUpdates.postValue(mutableMapOf())
    }

    fun fetchOverdraftCoverageSettings() {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.error("Exception occurred while retrieving overdraft coverage settings: $throwable")
            // Thrown exceptions are reported the same way as an error result from the repository.
            _loadFailedEvent.value = Event(true)
        }

        viewModelScope.launchWithHandler(exceptionHandler) {
            loadOverdraftCoverageSettings()
        }
    }

    fun getOverdraftCoverageStatus(): FeatureStatus {
        return ldProvider.getFlagValue(FeatureStatusFlag.OverdraftCoverageEnrollment())
    }

    /**
     * Mutates the current map in place and reposts the same instance. Keys match by the account's
     * equals, so toggling one account on and then off leaves a single entry set to false.
     */
    fun handleAccountStatusChanged(account: OverdraftAccount, isChecked: Boolean) {
        val currentUpdates = _settingsUpdates.value
        currentUpdates?.put(account, isChecked)

        _settingsUpdates.postValue(currentUpdates ?: mutableMapOf())
    }

    fun saveCoverageChanges(hasAcceptedTerms: Boolean) {
        // For example, switching on an account whose isAccepted is false, with hasAcceptedTerms
        // false, posts the terms event and sends no request.
        if (changesRequireTermsAcceptance() && !hasAcceptedTerms) {
            _termsAndConditionsAcceptanceRequiredEvent.postValue(Event(true))
            return
        }

        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.error("Exception occurred while updating overdraft coverage settings: $throwable")
            _savingChanges.value = Event(false)
            _changesSavedEvent.value = Event(false)
        }

        viewModelScope.launchWithHandler(exceptionHandler) {
            saveCoverageSettingsRequest()
        }
    }

    // ================ Private Helpers ============================

    private fun changesRequireTermsAcceptance(): Boolean {
        // Only entries switched on are checked, so turning coverage off never needs terms. A null
        // map yields an empty set and therefore false.
        val enrollingAccounts = _settingsUpdates.value
            ?.filterValues { enrolledInOverdraft -> enrolledInOverdraft }
            ?.entries ?: emptySet()

        for (account in enrollingAccounts) {
            if (!account.key.isAccepted) return true
        }

        return false
    }

    private fun doAfterSuccessfulSave() {
        // Accounts absent from the pending map are kept as they are. A true entry marks the
        // account accepted and not declined, and a false entry marks it declined and not accepted.
        val updatedAccounts = _overdraftCoverageSettings.value?.overdraftAccounts?.map { account ->
            val shouldUpdateAccount = _settingsUpdates.value?.containsKey(account) == true

            if (shouldUpdateAccount) {
                if (_settingsUpdates.value?.get(account) == true) {
                    account.copy(isAccepted = true, isDeclined = false)
                } else {
                    account.copy(isAccepted = false, isDeclined = true)
                }
            } else account
        }

        // When nothing was loaded, the settings stay unset, but the pending map is still cleared.
        if (updatedAccounts != null) {
            val newOverdraftSettings = OverdraftCoverageSettings(updatedAccounts)
            _overdraftCoverageSettings.value = newOverdraftSettings
        }
        _settingsUpdates.value = mutableMapOf()
    }

    private suspend fun loadOverdraftCoverageSettings() {
        when (val response = enrollmentsRepository.getOverdraftCoverageSettings()) {
            is NetworkResult.Success -> {
                // A missing response body becomes an empty account list, so observers always
                // receive settings on success.
                _overdraftCoverageSettings.value = response.response ?: OverdraftCoverageSettings(emptyList())
                _loadFailedEvent.value = Event(false)
            }
            is NetworkResult.Error -> {
                Logger.warn("Failed to load overdraft coverage settings from BFF.")
                _loadFailedEvent.value = Event(true)
            }
        }
    }

    private suspend fun saveCoverageSettingsRequest() {
        _savingChanges.value = Event(true)

        val updates = _settingsUpdates.value
        // Each pending entry becomes one update of account id and switch state. An empty or null
        // map sends an empty list.
        val overdraftUpdates = updates?.entries?.map { update ->
            OverdraftSettingUpdate(update.key.accountId, update.value)
        } ?: listOf()

        val request = UpdateOverdraftSettingsRequest(overdraftUpdates)
        val response = enrollmentsRepository.updateOverdraftCoverage(request)

        when (response) {
            is NetworkResult.Success -> {
                // setValue notifies active observers at once, so observers of this event run
                // before the account flags are rewritten below.
                _changesSavedEvent.value = Event(true)
                doAfterSuccessfulSave()
            }
            is NetworkResult.Error -> {
                Logger.warn("Failed to update overdraft coverage settings.")
                _changesSavedEvent.value = Event(false)
            }
        }
        // Reached only when nothing threw. On a throw, the exception handler clears the saving
        // state instead.
        _savingChanges.value = Event(false)
    }
}
