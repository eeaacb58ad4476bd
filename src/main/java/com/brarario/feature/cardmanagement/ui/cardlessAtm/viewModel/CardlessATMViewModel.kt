/*
 * Loads the cardless-ATM card list from the repository and exposes it, along with a loading flag
 * and dialog and card-selected events, as LiveData. getCardList runs in viewModelScope, stores the
 * list on success and shows a dialog on an error or null result. loadCamera turns a list index
 * into a card-id event, so it relies on the list getCardList filled.
 */
package com.brarario.feature.cardmanagement.ui.cardlessAtm.viewModel

import event.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.network.cardlessatm.CardlessATMApiRepositoryImpl
import com.brarario.feature.cardmanagement.network.cardlessatm.models.CardLessATMCardDetail
import com.brarario.feature.cardmanagement.utils.ResourceProvider
import com.brarario.feature.cardmanagement.utils.events.DialogEvent
import kotlinx.coroutines.launch
import logging.Logger

class CardlessATMViewModel(
    private val repo: CardlessATMApiRepositoryImpl,
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    val loading = MutableLiveData(false)

    private val _errorState = MutableLiveData<Event<DialogEvent>>()
    val errorState: LiveData<Event<DialogEvent>> = _errorState
    private val _cardSelectedEvent = MutableLiveData<Event<String>>()
    val cardSelectedEvent: LiveData<Event<String>> = _cardSelectedEvent

    private val _arrayCards = MutableLiveData<List<CardLessATMCardDetail>>(emptyList())
    val arrayCards: LiveData<List<CardLessATMCardDetail>> = _arrayCards

    private fun showErrorDialog() {
        _errorState.value = Event(
            DialogEvent(
                resourceProvider.getString(R.string.attention),
                resourceProvider.getString(R.string.issue_loading_cards)
            ),
        )
    }

    fun getCardList() {
        viewModelScope.launch {
            try {
                loading.value = true
                val result = repo.getCardlessATMCardsList("", true)

                result?.let {
                    loading.value = false
                    when (it){
                        is NetworkResult.Success -> {
                            _arrayCards.value = it.response
                            // With exactly one card, index 0 is selected right away, so the user
                            // doesn't have to pick.
                            if (it.response.size == 1) loadCamera(0)
                        }
                        is NetworkResult.Error -> showErrorDialog()
                    }
                } ?: run{
                    // A null result gets the same dialog as NetworkResult.Error.
                    showErrorDialog()
                }
            } catch (e: Exception) {
                // Exceptions are only logged, so no dialog appears for them.
                Logger.d(e)
            } finally {
                // Runs on every path, including exceptions and cancellation, so loading never
                // stays true.
                loading.value = false
            }
        }
    }

    /**
     * The index must be in range of the current list, or the lookup throws
     * IndexOutOfBoundsException. A card with a null id emits no event.
     */
    fun loadCamera(selectedCardIndex: Int) {
        _arrayCards.value?.let { safeCards ->
            val id = safeCards[selectedCardIndex].id
            id?.let { _cardSelectedEvent.value = Event(it)  }
        }
    }
}
