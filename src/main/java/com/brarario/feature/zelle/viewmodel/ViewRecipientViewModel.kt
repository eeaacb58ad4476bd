/*
 * Builds a Recipient from the managed recipient and the shared contact list. On send or request,
 * it loads that recipient into SendMoneyState and asks MatchRecipientUseCase for a match, with
 * loading true for the duration. A match is replayed to collectors through matchedRecipient; a
 * null result emits an error event instead. setMatchedRecipient stores a chosen match in
 * SendMoneyState and clears the replay.
 */
package com.brarario.feature.zelle.viewmodel

import event.Event
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.feature.zelle.domain.state.ZelleStateData
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.model.MatchedRecipient
import com.brarario.feature.zelle.model.Recipient
import com.brarario.feature.zelle.usecases.MatchRecipientUseCase
import com.brarario.feature.zelle.utils.ContactUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class ViewRecipientViewModel(
    val managedRecipient: ManagedRecipient,
    private val matchRecipientUseCase: MatchRecipientUseCase,
    private val zelleState: ZelleStateData,
) : ViewModel() {

    val recipient: Recipient = ContactUtils.recipientFromManageRecipient(
        manageRecipient = this.managedRecipient,
        contacts = zelleState.contacts,
    )

    private val _loading = MutableStateFlow(false)

    private val _error: MutableSharedFlow<Event<String>> = MutableSharedFlow()

    /**
     * With replay = 1, a collector that subscribes after the emission still receives the latest
     * match.
     */
    private val _matchedRecipient: MutableSharedFlow<MatchedRecipient> = MutableSharedFlow(replay = 1)

    val error: SharedFlow<Event<String>> get() = _error

    val loading: StateFlow<Boolean> get() = _loading

    val matchedRecipient: SharedFlow<MatchedRecipient> get() = _matchedRecipient

    fun sendOrRequestMoney(requestMoney: Boolean = false) {
        _loading.value = true

        // SendMoneyState is reset and filled before matching starts, so it holds this recipient
        // and mode even when matching fails.
        with(SendMoneyState) {
            reset()
            selectedRecipient = recipient
            this.requestMoney = requestMoney
        }
        viewModelScope.launch {
            matchRecipientUseCase.execute(
                recipient = recipient,
            )?. let { matchedRecipient ->
                _matchedRecipient.emit(matchedRecipient)
            } ?: run {
                _error.emit(Event("Please reconnect to a network and try again."))
            }
            // This runs after either branch, so loading is cleared whether a match or an error was
            // emitted.
            _loading.value = false
        }
    }

    fun setMatchedRecipient(matchedRecipient: MatchedRecipient) {
        SendMoneyState.matchedRecipient = matchedRecipient
        // Clearing the replay cache stops a later collector from receiving this already-handled
        // match again.
        _matchedRecipient.resetReplayCache()
    }
}
