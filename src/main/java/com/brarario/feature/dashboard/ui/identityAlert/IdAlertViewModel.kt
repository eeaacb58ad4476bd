/*
 * Loads account details and exposes them, with the load status, as read-only LiveData.
 * getAccountDetails launches a coroutine on the injected dispatcher, which defaults to IO. It
 * marks the state LOADING, asks the repository for the details, then posts the details and
 * COMPLETE on success or ERROR on failure.
 */
package com.brarario.feature.dashboard.ui.identityAlert

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.dashboard.network.accountdetails.AccountDetailsRepository
import com.brarario.feature.dashboard.network.model.AccountDetails
import com.brarario.feature.gbs.model.LoadingState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class IdAlertViewModel(
    private val repo: AccountDetailsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    private val _accountDetails = MutableLiveData<AccountDetails>()
    val accountDetails: LiveData<AccountDetails>
        get() = _accountDetails

    /**
     * Starts as COMPLETE, so the state reads idle before any load is requested.
     */
    private val _loadingState = MutableLiveData(LoadingState.COMPLETE)
    val loadingState: LiveData<LoadingState>
        get() = _loadingState

    fun getAccountDetails(accountId: String) = viewModelScope.launch(dispatcher) {
        // Uses postValue because this runs on the dispatcher's thread, where setValue would throw.
        _loadingState.postValue(LoadingState.LOADING)
        val result = repo.getAccountDetails(accountId)
        // On Error, accountDetails keeps any value it already held; only the state changes.
        when (result) {
            is NetworkResult.Success -> {
                _accountDetails.postValue(result.response)
                _loadingState.postValue(LoadingState.COMPLETE)
            }
            is NetworkResult.Error ->
                _loadingState.postValue(LoadingState.ERROR)
        }
    }
}
