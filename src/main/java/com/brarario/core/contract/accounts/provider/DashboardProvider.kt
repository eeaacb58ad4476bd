/*
 * Keeps dashboard state in replaying shared flows and fills them from a dashboard data source.
 * Each fetch passes its NetworkResult through handleDashboardResult, which publishes accounts,
 * optionally the full dashboard, an error message and a loading flag. refresh runs on the class's
 * own main-thread scope, while fetchDashboard and refreshBalances suspend the caller and return
 * the result. A readiness flow combines the two flags set by speedBumpComplete and reset, and
 * clear pushes defaults to the flows before emptying their replay caches.
 */
package com.brarario.core.contract.accounts.provider

import event.Event
import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.contract.accounts.models.DashboardData
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.dashboard.network.dashboard.DashboardNetworkRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import datasource.DashboardDataSource

class DashboardProvider(
    dashboardNetworkRepository: DashboardNetworkRepository
) : DashboardRepository {

    /**
     * A replay of 1 gives a late collector the latest value; the same holds for every flow below.
     */
    private val dashboard = MutableSharedFlow<DashboardData>(replay = 1)

    private val dashboardRepository: DashboardDataSource = dashboardNetworkRepository
    private val scope = MainScope()

    /**
     * Some getters return a flow with a different name, e.g. alertsState returns
     * shouldShowExplorerScreens and accountsFlow returns _refreshing.
     */
    override fun dashboardFlow(): SharedFlow<DashboardData> = dashboard
    override fun dashboardState(): SharedFlow<Boolean> = eventComplete
    override fun eventFlow(): Flow<Event<Boolean>> = _readyToShowBiometricEnrollment
    override fun alertsState(): SharedFlow<Boolean> = shouldShowExplorerScreens
    override fun balancesFlow(): MutableSharedFlow<List<Account>> = _accounts
    override fun accountsFlow(): MutableSharedFlow<Event<Boolean>> = _refreshing

    private val _accounts = MutableSharedFlow<List<Account>>(replay = 1)
    private val _loading = MutableSharedFlow<Event<Boolean>>(replay = 1)
    private val _errorMessage = MutableSharedFlow<Event<String>>(replay = 1)
    private val _refreshing = MutableSharedFlow<Event<Boolean>>(replay = 1)
    private val shouldShowExplorerScreens = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * These two must stay declared above the combined readiness flow, since property initializers
     * run in order and combine would otherwise receive uninitialized fields.
     */
    private val eventComplete = MutableSharedFlow<Boolean>(replay = 1)

    // Ready only once the speed bump is complete and the explorer screens are done
    private val _readyToShowBiometricEnrollment: Flow<Event<Boolean>> =
        combine(eventComplete, shouldShowExplorerScreens) { complete, screens ->
             Event(complete && screens == true)
        }

    override suspend fun fetchDashboard(): NetworkResult<DashboardData> {
        val result = dashboardRepository.getDashboard(true)
        handleDashboardResult(dashboardResult = result, updateLoadings = false)
        return result
    }

    override fun refresh(accountRefreshComplete: (Boolean) -> Unit) {
        scope.launch {
            // Launched separately so the fetch does not wait on these emits; on the main
            // dispatcher they run once the outer coroutine suspends.
            scope.launch { _refreshing.emit(Event(true)) }
            scope.launch { _loading.emit(Event(true)) }
            val result = dashboardRepository.getDashboard(false)
            // The callback gets true on Success and false on Error, through the visibility
            // parameter.
            handleDashboardResult(result, accountRefreshComplete)
        }
    }

    override fun reset() {
        scope.launch {
            // Readiness also needs eventComplete true before combine emits a true Event.
            shouldShowExplorerScreens.emit(true)
        }
    }

    override fun clear() {
        scope.launch {
            _accounts.emit(emptyList())
            // Emitting before resetting lets current collectors see the defaults, while new
            // collectors get no replayed value.
            _accounts.resetReplayCache()
            dashboard.emit(DashboardData())
            dashboard.resetReplayCache()
            _errorMessage.emit(Event(""))
            _errorMessage.resetReplayCache()
            _loading.emit(Event(false))
            _loading.resetReplayCache()
            _refreshing.emit(Event(false))
            _refreshing.resetReplayCache()
            shouldShowExplorerScreens.emit(false)
            shouldShowExplorerScreens.resetReplayCache()
            eventComplete.emit(false)
            eventComplete.resetReplayCache()
        }
    }

    override fun speedBumpComplete() {
        scope.launch {
            eventComplete.emit(true)
        }
    }

    suspend fun refreshBalances(): NetworkResult<DashboardData> {
        val result = dashboardRepository.getDashboard(false)
        handleDashboardResult(dashboardResult = result, updateLoadings = false)
        return result
    }

    private suspend fun handleDashboardResult(
        dashboardResult: NetworkResult<DashboardData>,
        visibility: ((Boolean) -> Unit)? = null,
        updateLoadings: Boolean = true
    ) {
        when (dashboardResult) {
            is NetworkResult.Success -> {
                // A null accounts resource becomes an empty list, so collectors never receive
                // null.
                scope.launch { _accounts.emit(dashboardResult.response.accounts?.resource ?: listOf()) }
                // Only refresh leaves updateLoadings true, so the initial load and
                // refreshBalances publish accounts but not dashboardFlow.
                if (updateLoadings) {
                    scope.launch { dashboard.emit(dashboardResult.response) }
                }
                visibility?.invoke(true)
            }
            is NetworkResult.Error -> {
                // Emitted in place rather than launched, so the message is cached before loading
                // turns false below.
                _errorMessage.emit(Event("An unexpected error has occurred"))
                visibility?.invoke(false)
            }
        }
        // Runs for both outcomes, so each fetch ends with loading false.
        _loading.emit(Event(false))
    }
}
