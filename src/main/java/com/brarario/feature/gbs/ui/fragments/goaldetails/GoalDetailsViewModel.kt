/*
 * Holds the goal details screen's data (a goal, its account and a preview of its transactions) in
 * a SavedStateHandle and exposes it as a StateFlow, so it survives process recreation.
 * getGoalDetails fetches the goal and transactions concurrently and writes both into that saved
 * state. deleteGoal and the update methods replace or adjust parts of the same state. A separate
 * LiveData reports LOADING, COMPLETE or ERROR, and a shared handler turns uncaught exceptions in
 * the coroutines launched with it into ERROR. Full transaction history is paged using the goal id
 * currently held in state.
 */
package com.brarario.feature.gbs.ui.fragments.goaldetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.brarario.feature.gbs.model.Account
import com.brarario.feature.gbs.model.Goal
import com.brarario.feature.gbs.model.GoalDetailsInfo
import com.brarario.feature.gbs.model.LoadingState
import com.brarario.feature.gbs.model.Transactions
import com.brarario.feature.gbs.network.GoalBasedSavingsRepository
import com.brarario.feature.gbs.util.result
import com.brarario.feature.gbs.util.isSuccessful
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GoalDetailsViewModel(
    private val repo: GoalBasedSavingsRepository,
    private val state: SavedStateHandle
) : ViewModel() {

    private val _loadState = MutableLiveData(LoadingState.COMPLETE)
    val loadState: LiveData<LoadingState> = _loadState

    /**
     * Only coroutines launched with this handler map failures to ERROR;
     * updateShouldShowCelebration launches without it.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        _loadState.value = LoadingState.ERROR
    }

    val goalDetailsInfo: StateFlow<GoalDetailsInfo> =
        state.getStateFlow(GOAL_DETAILS_INFO_KEY, GoalDetailsInfo())

    /**
     * replay = 1 lets a collector that subscribes after an emission still receive the latest flag.
     */
    private var _showCelebrations = MutableSharedFlow<Boolean>(replay = 1)
    val showCelebrations: SharedFlow<Boolean> = _showCelebrations

    /**
     * Returns null until the state holds a goal id, so call it after updateValues or
     * getGoalDetails has stored one. Each call builds a new Pager whose pages are cached in
     * viewModelScope.
     */
    fun paginatedTransactionsFlow(): Flow<PagingData<Transactions>>? {
        val goalGuid = this@GoalDetailsViewModel.goalDetailsInfo.value.goal.id ?: return null
        return Pager(
            PagingConfig(pageSize = GoalTransactionPagingSource.TRANSACTION_PAGE_SIZE),
            pagingSourceFactory = { GoalTransactionPagingSource(repo, goalGuid) }
        )
            .flow
            .cachedIn(viewModelScope)
    }

    /**
     * Writing under the same key makes goalDetailsInfo emit the new value to its collectors.
     */
    private fun setState(value: GoalDetailsInfo) {
        state[GOAL_DETAILS_INFO_KEY] = value
    }

    /**
     * The goal id is read from state when this is called. A null or blank id sets ERROR without
     * calling the repository. On success, onSuccess runs and the load state is left at LOADING.
     */
    fun deleteGoal(onSuccess: () -> Unit) = viewModelScope.launch(exceptionHandler) {
        val goalId = goalDetailsInfo.value.goal.id
        if (goalId.isNullOrBlank()) {
            _loadState.value = LoadingState.ERROR
            return@launch
        }

        _loadState.value = LoadingState.LOADING
        val deleteGoalResponse = repo.deleteGoal(goalId)
        return@launch if (deleteGoalResponse.isSuccessful) {
            onSuccess()
        } else {
            _loadState.value = LoadingState.ERROR
        }
    }

    /**
     * The default is evaluated at each call, so calling with no argument reloads the goal already
     * in state.
     */
    fun getGoalDetails(goalId: String? = goalDetailsInfo.value.goal.id) =
        viewModelScope.launch(exceptionHandler) {
            if (goalId.isNullOrBlank()) {
                _loadState.value = LoadingState.ERROR
                return@launch
            }

            _loadState.value = LoadingState.LOADING

            // Both requests run in parallel. Using getOrNull on the transactions result stores
            // null when that request fails, instead of aborting the whole load.
            val transactionsDef =
                async { repo.getTransactionsGroupedByDate(goalId, pageNumber = 0, pageSize = 5) }
            val goalDetailsDef = async { repo.getGoalById(goalId) }

            val transactions = transactionsDef.await().getOrNull()
            val goalDetailsResponse = goalDetailsDef.await()

            // When the goal request fails, the stored goal and account are kept, but transactions
            // are still replaced, possibly with null.
            if(goalDetailsResponse.isSuccessful.not()) {
                _loadState.value = LoadingState.ERROR

                setState(
                    goalDetailsInfo.value.copy(
                        goal = goalDetailsInfo.value.goal,
                        account = goalDetailsInfo.value.account,
                        transactions = transactions
                    )
                )
                return@launch
            }
            val goalDetails = goalDetailsResponse.result

            // A successful response with no body replaces the goal with a default Goal().
            setState(
                goalDetailsInfo.value.copy(
                    goal = goalDetails ?: Goal(),
                    account = goalDetailsInfo.value.account,
                    transactions = transactions
                )
            )

            _loadState.value = LoadingState.COMPLETE
        }

    /**
     * Ignores any goal that is not the one shown. Only displayNeeded is cleared, and a null
     * celebration stays null.
     */
    fun updateGoalCelebrationStatus(goal: Goal) {
        if(goal.id != goalDetailsInfo.value.goal.id) return

        val currentValue = goalDetailsInfo.value
        val currentGoal = currentValue.goal
        val newCelebration = currentGoal.celebration?.copy(displayNeeded = false)
        state[GOAL_DETAILS_INFO_KEY] =  GoalDetailsInfo(
            goal = currentGoal.copy(celebration = newCelebration),
            account = currentValue.account,
            transactions = currentValue.transactions
        )
    }

    /**
     * Replaces only the goal. The account and loaded transactions carry over unchanged.
     */
    fun updateGoalValue(goal: Goal) {
        val currentValue = goalDetailsInfo.value
        setState(
            GoalDetailsInfo(
                goal = goal,
                account = currentValue.account,
                transactions = currentValue.transactions
            )
        )
    }

    fun updateShouldShowCelebration(state: Boolean) = viewModelScope.launch {
        _showCelebrations.emit(state)
    }

    /**
     * transactions falls back to GoalDetailsInfo's default, which drops any previously loaded
     * transactions.
     */
    fun updateValues(
        goal: Goal,
        account: Account
    ) {
        setState(
            GoalDetailsInfo(
                goal = goal,
                account = account,
            )
        )
    }

    companion object {
        const val GOAL_DETAILS_INFO_KEY = "GOAL_DETAILS_INFO_KEY"
    }
}
