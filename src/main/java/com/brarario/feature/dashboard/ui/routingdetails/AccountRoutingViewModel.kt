/*
 * Loads an account's routing details through the repository and exposes them to the UI, along with
 * the refresh spinner flag and error messages. Details and spinner flag are kept in the
 * SavedStateHandle, and the two getLiveData streams report every write to it. A swipe refresh
 * reloads with the last non-blank account id and last four digits recorded by the public loader.
 */
package com.brarario.feature.dashboard.ui.routingdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.dashboard.network.accountdetails.AccountDetailsRepository
import com.brarario.feature.dashboard.ui.routingdetails.model.AccountRoutingDataHolder
import event.Event
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

private const val ACCOUNT_ROUTING_KEY = "account_routing_state_key"
private const val SWIPE_REFRESH_ACTIVE = "swipe_refresh_active_key"

internal class AccountRoutingViewModel(
    private val state: SavedStateHandle,
    private val repo: AccountDetailsRepository
) : ViewModel() {
    val accountRouting: LiveData<AccountRoutingDataHolder> = state.getLiveData(ACCOUNT_ROUTING_KEY)
    val swipeRefreshActive: LiveData<Boolean> = state.getLiveData(SWIPE_REFRESH_ACTIVE, false)

    private val _errorState = MutableLiveData<Event<String>>()
    val errorState: LiveData<Event<String>>
        get() = _errorState

    private var activeAccountId = ""
    private var activeLastFour = ""
    private val exceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                state[SWIPE_REFRESH_ACTIVE] = !exception.message.isNullOrEmpty()
            }
        }
    val swipeRefreshListener: SwipeRefreshLayout.OnRefreshListener =
        SwipeRefreshLayout.OnRefreshListener { handleSwipeRefresh(this) }

    /**
     * With refresh false, the shown details are cleared first, so old numbers are not displayed
     * while a new load runs. A refresh keeps them visible until the response arrives. Blank
     * arguments are not recorded for later refreshes, but this request still uses them as given.
     */
    fun getRoutingDetails(accountId: String, lastFour: String, refresh: Boolean = false) {
        if (!refresh) {
            state[ACCOUNT_ROUTING_KEY] = null
        }

        if (accountId.isNotBlank()) {
            activeAccountId = accountId
        }
        if (lastFour.isNotBlank()) {
            activeLastFour = lastFour
        }

        // This resolves to the private two-argument overload, not a recursive call, because Kotlin
        // prefers the candidate that needs no default argument.
        getRoutingDetails(accountId, lastFour)
    }

    private fun getRoutingDetails(accountId: String, lastFour: String) =
        viewModelScope.launch(exceptionHandler) {
            // The spinner is raised before the suspending call and lowered once it returns, for
            // both success and error results.
            state[SWIPE_REFRESH_ACTIVE] = true
            val response = repo.getRoutingDetails(accountId, lastFour)
            state[SWIPE_REFRESH_ACTIVE] = false
            when (response) {
                is NetworkResult.Success -> state[ACCOUNT_ROUTING_KEY] = response.response
                is NetworkResult.Error -> {
                    // An unauthorized response is left to the session handling
                    if (401 != response.httpCode) {
                        // Any error other than 401 replaces the details with an empty holder and
                        // posts a message.
                        state[ACCOUNT_ROUTING_KEY] = AccountRoutingDataHolder()
                        _errorState.value = Event("Issue loading account and routing numbers.")
                    }
                }
            }
        }

    /**
     * Runs on every pull-to-refresh gesture, with this view model passed in as the model.
     */
    private fun handleSwipeRefresh(model: AccountRoutingViewModel) {
        if (model.activeAccountId.isNotBlank() && model.activeLastFour.isNotBlank()) {
            model.getRoutingDetails(model.activeAccountId, model.activeLastFour, true)
        } else {
            // There is no recorded account to reload, so the spinner started by the pull is
            // stopped and the error is shown instead.
            model.state[SWIPE_REFRESH_ACTIVE] = false
            _errorState.value = Event("Issue loading account and routing numbers.")
        }
    }

    /**
     * Removes both saved values so that later observers do not receive the old account's details.
     */
    fun clearData() {
        state[ACCOUNT_ROUTING_KEY] = null
        state[SWIPE_REFRESH_ACTIVE] = null
    }
}
