/*
 * Tracks the terms-and-conditions screen state and sends the user's acceptance to the customer
 * repository. onAccept sets loading and calls the repository in viewModelScope. It then clears
 * loading and posts the result to acceptSubmissionResult. onDecline and onDeclineCancel only turn
 * the declined flag on and off.
 */
package com.brarario.feature.preconditionsui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.feature.preconditionsui.network.CustomerRepository
import kotlinx.coroutines.launch

class TermsAndConditionsViewModel(
    private val repo: CustomerRepository,
) : ViewModel() {

    private val _viewState = MutableLiveData(TermsAndConditionsViewState())
    val viewState: LiveData<TermsAndConditionsViewState> = _viewState

    private val _acceptSubmissionResult = MutableLiveData<Result<Unit>>()
    val acceptSubmissionResult: LiveData<Result<Unit>> = _acceptSubmissionResult

    fun onAccept() {
        // Returns without effect on a null state, which does not happen here because the state
        // starts with a default value and is only ever replaced by copies.
        val currentViewState = _viewState.value ?: return
        _viewState.value = currentViewState.copy(
            loading = true,
        )
        viewModelScope.launch {
            val result = repo.acceptTermsAndConditions()
            // Copies the state captured before the request, so a declined change made while the
            // request runs is replaced by the earlier declined value.
            _viewState.postValue(
                currentViewState.copy(
                    loading = false,
                ),
            )
            _acceptSubmissionResult.postValue(result)
        }
    }

    fun onDecline() {
        val currentViewState = _viewState.value ?: return
        _viewState.value = currentViewState.copy(
            declined = true,
        )
    }

    fun onDeclineCancel() {
        val currentViewState = _viewState.value ?: return
        _viewState.value = currentViewState.copy(
            declined = false,
        )
    }

    data class TermsAndConditionsViewState(
        val loading: Boolean = false,
        val declined: Boolean = false,
    )
}
