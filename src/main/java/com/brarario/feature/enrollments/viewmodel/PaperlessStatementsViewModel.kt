/*
 * Loads paperless statement settings through the enrollments repository, collects per-document
 * paperless choices in a pending list, and sends that list back as one update request. Each public
 * entry point launches in viewModelScope with its own exception handler. Because of this, a
 * repository error and a thrown exception end in the same observable state: null settings plus a
 * true load-failed event, or a false saved-changes event. updateSetting builds the pending list,
 * savePaperlessSettings reads it, and it is reset after each save that returns a result.
 */
package com.brarario.feature.enrollments.viewmodel

import androidx.lifecycle.viewModelScope
import logging.Logger
import event.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalvenia.mobilebanking.ftbcore.extensions.launchWithHandler
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.enrollments.network.EnrollmentsRepositoryImpl
import com.brarario.feature.enrollments.network.model.PaperlessSettings
import com.brarario.feature.enrollments.network.model.UpdatePaperlessDocument
import com.brarario.feature.enrollments.network.model.UpdatePaperlessDocumentRequest
import com.brarario.feature.launchdarklyflags.FeatureStatus
import com.brarario.feature.launchdarklyflags.FeatureStatusFlag
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import kotlinx.coroutines.CoroutineExceptionHandler

class PaperlessStatementsViewModel(
    private val enrollmentsRepository: EnrollmentsRepositoryImpl,
    private val ldProvider: ProfileLaunchDarklyProvider
) : ViewModel() {

    // Paperless settings that are retrieved from the BFF
    private val _paperlessSettings: MutableLiveData<PaperlessSettings?> = MutableLiveData(null)
    val paperlessSettings: LiveData<PaperlessSettings?> = _paperlessSettings

    // Updated paperless settings that are sent to the BFF
    private val _updatePaperlessSettings = MutableLiveData<MutableList<UpdatePaperlessDocument>>()
    val updatePaperlessSettings: LiveData<MutableList<UpdatePaperlessDocument>> = _updatePaperlessSettings

    private val _savedChanges = MutableLiveData<Event<Boolean>>()
    val savedChanges: LiveData<Event<Boolean>> = _savedChanges

    /**
     * Starts as Event(false), so observers see an idle state before any save runs.
     */
    private val _networkActivity = MutableLiveData(Event(false))
    val networkActivity: LiveData<Event<Boolean>> = _networkActivity

    /**
     * Set to true after a repository error or a thrown exception while loading, and to false after
     * a successful load.
     */
    private val _loadFailedEvent = MutableLiveData<Event<Boolean>>()
    val loadFailedEvent: LiveData<Event<Boolean>> = _loadFailedEvent

    fun getPaperlessSettings() {
        // Mirrors the NetworkResult.Error branch of loadPaperlessSettings, so a thrown exception
        // leaves the same state as a failed response.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
            Logger.logException("Exception occurred while retrieving paperless settings: $exception")
            _paperlessSettings.postValue(null)
            _loadFailedEvent.postValue(Event(true))
        }

        viewModelScope.launchWithHandler(
            coroutineExceptionHandler
        ) {
            loadPaperlessSettings()
        }
    }

    private suspend fun loadPaperlessSettings() {
        // Both branches use postValue, which is allowed from a background thread.
        when (val response = enrollmentsRepository.getPaperlessSettings()) {
            is NetworkResult.Success -> {
                _paperlessSettings.postValue(response.response)
                _loadFailedEvent.postValue(Event(false))
            }
            is NetworkResult.Error -> {
                Logger.logFailure("Failed to load paperless settings from BFF.")
                _paperlessSettings.postValue(null)
                _loadFailedEvent.postValue(Event(true))
            }
        }
    }

    private suspend fun savePaperlessSettings() {
        // Signal network activity while the request is in flight.
        _networkActivity.postValue(Event(true))

        // A null pending list becomes an empty request, so saving with no edits still sends an
        // update call.
        val request = _updatePaperlessSettings.value?.let {
            UpdatePaperlessDocumentRequest(it)
        } ?: UpdatePaperlessDocumentRequest(emptyList())

        when (val response = enrollmentsRepository.updatePaperlessSettings(request)) {
            is NetworkResult.Success -> {
                _savedChanges.postValue(Event(true))
            }
            is NetworkResult.Error -> {
                Logger.logFailure("Failed to update paperless settings.")
                _savedChanges.postValue(Event(false))
            }
        }

        // Runs after either result branch, so the pending list is emptied whether the update
        // succeeded or failed. If the repository throws, these two lines are skipped, and the
        // handler in updatePaperlessSettings resets network activity instead.
        _networkActivity.postValue(Event(false))
        clearPendingSettings()
    }

    fun clearPaperlessSettings() {
        // Uses the value setter rather than postValue, so LiveData requires this call on the main
        // thread; the same holds for clearPendingSettings and updateSetting.
        _paperlessSettings.value = null
    }

    fun clearPendingSettings() {
        _updatePaperlessSettings.value = mutableListOf<UpdatePaperlessDocument>()
    }

    /**
     * Reads the flag from the provider on every call; nothing is cached here.
     */
    fun getPaperlessStatementsStatus(): FeatureStatus {
        return ldProvider.getFlagValue(FeatureStatusFlag.PaperlessEnrollment())
    }

    fun updatePaperlessSettings() {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
            Logger.logException("Exception occurred while updating paperless settings: $exception")
            _networkActivity.postValue(Event(false))
            _savedChanges.postValue(Event(false))
        }

        viewModelScope.launchWithHandler(
            coroutineExceptionHandler
        ) {
            savePaperlessSettings()
        }
    }

    fun updateSetting(
        id: String,
        paperless: Boolean
    ) {
        val updateSettings = UpdatePaperlessDocument(id, paperless)
        // Works on a copy, so the LiveData gets a new list instance instead of having its current
        // list changed in place.
        val paperlessUpdateList = _updatePaperlessSettings.value?.toMutableList()
                ?: mutableListOf<UpdatePaperlessDocument>()
        val matchedUpdateSetting = paperlessUpdateList.find { it.id == updateSettings.id }

        // Only the latest choice per id is kept, moved to the end. For example, pending [A:true,
        // B:false] with updateSetting("A", false) gives [B:false, A:false]. A new id C is simply
        // appended.
        matchedUpdateSetting?.let {
            paperlessUpdateList.remove(matchedUpdateSetting)
            paperlessUpdateList.add(updateSettings)
        } ?: paperlessUpdateList.add(updateSettings)

        _updatePaperlessSettings.value = paperlessUpdateList
    }
}
