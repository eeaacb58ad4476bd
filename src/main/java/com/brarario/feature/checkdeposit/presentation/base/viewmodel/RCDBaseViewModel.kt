package com.brarario.feature.checkdeposit.presentation.base.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.feature.checkdeposit.domain.model.RCDCancelTransaction
import com.brarario.feature.checkdeposit.domain.model.Resource
import com.brarario.feature.checkdeposit.domain.usecases.RCDCancelTransactionUseCase
import event.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * State of the exit sheet's cancel request: loading while it runs, then the server's answer or a
 * non-blank error.
 */
data class CancelTransactionUIState(
    val isLoading: Boolean = false,
    val error: Event<String> = Event(""),
    val rcdCancelTransaction: RCDCancelTransaction? = null
)

/**
 * Shared by every check deposit screen: cancels the deposit in progress when the customer leaves
 * the flow from the exit sheet.
 */
class RCDBaseViewModel(
    private val cancelTransactionUseCase: RCDCancelTransactionUseCase
) : ViewModel() {

    private val _cancelTransactionState = MutableStateFlow(CancelTransactionUIState())
    val cancelTransactionState: StateFlow<CancelTransactionUIState> = _cancelTransactionState.asStateFlow()

    fun cancelTransaction() {
        cancelTransactionUseCase()
            .onEach { result ->
                when (result) {
                    is Resource.Loading -> _cancelTransactionState.update { it.copy(isLoading = true) }
                    is Resource.Success -> _cancelTransactionState.update {
                        it.copy(isLoading = false, rcdCancelTransaction = result.data)
                    }
                    is Resource.Error -> _cancelTransactionState.update {
                        it.copy(isLoading = false, error = Event(result.message.orEmpty()))
                    }
                }
            }.launchIn(viewModelScope)
    }
}
