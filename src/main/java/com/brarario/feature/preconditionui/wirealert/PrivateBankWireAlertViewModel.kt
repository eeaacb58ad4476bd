/*
 * Sends the user's approve or deny choice for one wire alert to the alerts repository and exposes
 * the request's progress as a state flow. onActionTaken clears any old error and marks loading. It
 * then builds a request from the constructor's alert id and one of two action codes, and writes
 * success or error into the state. onErrorDialogShown then clears the error flag.
 */
package com.brarario.feature.preconditionui.wirealert

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.alerts.network.AlertsRepository
import com.brarario.feature.alerts.network.model.TakeAlertAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Action code sent when isApproved is true; DENY_ACTION is sent otherwise.
 */
const val CONFIRM_ACTION = "CONFIRM_TRANS"
const val DENY_ACTION = "DENY_TRANS"

internal class PrivateBankWireAlertViewModel(
    private val alertsRepo: AlertsRepository,
    private val alertId: String,
) : ViewModel() {

    private val _viewState = MutableStateFlow(PrivateBankWireAlertViewState())
    val viewState: StateFlow<PrivateBankWireAlertViewState> = _viewState

    fun onActionTaken(isApproved: Boolean) =
        viewModelScope.launch {
            // Clearing isError here hides an error from an earlier attempt while the new request
            // runs.
            _viewState.update {
                it.copy(
                    isError = false,
                    isLoading = true,
                )
            }

            val action = if (isApproved) CONFIRM_ACTION else DENY_ACTION
            val request = TakeAlertAction(alertId = alertId, action = action)
            val response = alertsRepo.takeActionOnAlert(request)

            // Any other result leaves the state as set above, with isLoading still true.
            when (response) {
                is NetworkResult.Success -> {
                    _viewState.update {
                        it.copy(
                            isLoading = false,
                            isActionTakenSuccess = true,
                        )
                    }
                }

                is NetworkResult.Error -> {
                    _viewState.update {
                        it.copy(
                            isError = true,
                            isLoading = false,
                            isActionTakenSuccess = false,
                        )
                    }
                }

                else -> {
                }
            }
        }

    /**
     * Clears only isError, so a shown error is not reported again by later emissions.
     */
    fun onErrorDialogShown() {
        _viewState.update { it.copy(isError = false) }
    }
}
