/*
 * Tracks the add-recipient screen, keeping the chosen and matched recipients in a shared
 * SendMoneyState. Loading and error values come from MatchRecipientUseCase through mediator
 * LiveData. Choosing a recipient starts a match in viewModelScope, and a successful match appears
 * on matchedRecipientResult. Calling setMatchedRecipient then stores that match and clears the
 * result.
 */
package com.brarario.feature.zelle.viewmodel

import event.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.feature.zelle.model.MatchedRecipient
import com.brarario.feature.zelle.model.Recipient
import com.brarario.feature.zelle.usecases.MatchRecipientUseCase
import kotlinx.coroutines.launch

class AddRecipientViewModel(
    private val matchRecipientUseCase: MatchRecipientUseCase,
    private val sendMoneyState: SendMoneyState = SendMoneyState,
): ViewModel() {
    var name: String = ""

    private val _loading = MediatorLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading
    private val _error = MediatorLiveData<Event<String>>()
    val error: LiveData<Event<String>> get() = _error

    private val _matchedRecipientResult = MutableLiveData<MatchedRecipient?>(null)
    val matchedRecipientResult: LiveData<MatchedRecipient?> get() = _matchedRecipientResult

    val requestMoney: Boolean get() = sendMoneyState.requestMoney
    val selectedRecipient: Recipient? get() = sendMoneyState.selectedRecipient

    init {
        // Loading is copied synchronously with setValue, while errors are queued with postValue
        // and reach observers on a later main-thread pass.
        _loading.addSource(matchRecipientUseCase.loading) { _loading.value = it }
        _error.addSource(matchRecipientUseCase.error) { _error.postValue(it) }
    }

    /**
     * Resets the selected and matched recipients.
     */
    fun resetRecipients() {
        sendMoneyState.selectedRecipient = null
        sendMoneyState.matchedRecipient = null
    }

    fun requestingMoney(): Boolean {
        return sendMoneyState.requestMoney
    }

    /**
     * Sets the matched recipient.
     * This clears matchedRecipientResult.
     */
    fun setMatchedRecipient(matchedRecipient: MatchedRecipient) {
        // LiveData replays its last value to new observers, so clearing it stops an
        // already-handled match from being delivered again.
        _matchedRecipientResult.value = null
        sendMoneyState.matchedRecipient = matchedRecipient
    }

    /**
     * Marks the selected recipient as new, sets it and attempts to match the recipient to a user.
     * Sets matchedRecipientResult if match is successful.
     */
    fun setSelectedRecipient(selectedRecipient: Recipient) {
        // The new-recipient flag and selection are stored before matching and stay set even if no
        // match is found.
        sendMoneyState.isNewRecipient = true
        sendMoneyState.selectedRecipient = selectedRecipient

        viewModelScope.launch {
            // A null result leaves any earlier matchedRecipientResult unchanged.
            matchRecipientUseCase.execute(selectedRecipient, true)?.let { recipient ->
                _matchedRecipientResult.value = recipient
            }
        }
    }
}
