/*
 * Holds the goals tab state as two observable values: a load state and the goals tab info.
 * getGoalsTabInfo fetches goals through the repository, builds the info from the response and
 * reports LOADING, then COMPLETE or ERROR. Any exception in these coroutines goes to a shared
 * handler that clears the info and sets ERROR. The add, remove and modify methods post list edits
 * built from the newest value.
 */
package com.brarario.feature.gbs.ui.fragments.goalsTab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.feature.gbs.model.Goal
import com.brarario.feature.gbs.model.GoalsTabInfo
import com.brarario.feature.gbs.model.LoadingState
import com.brarario.feature.gbs.network.GoalBasedSavingsRepository
import com.brarario.feature.gbs.util.result
import com.brarario.feature.gbs.util.isSuccessful
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class GoalsTabViewModel(private val repo: GoalBasedSavingsRepository) : ViewModel() {

    /**
     * Starts as COMPLETE, so nothing shows as loading until a fetch begins.
     */
    private val _loadState: MutableLiveData<LoadingState> = MutableLiveData(LoadingState.COMPLETE)
    val loadState: LiveData<LoadingState> = _loadState

    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
        _goalsTabInfo.value = null
        _loadState.value = LoadingState.ERROR
    }

    /**
     * latest is updated on both set and post, so it already includes a posted value that the main
     * thread has not yet applied. It is volatile because posts can come from any thread.
     */
    private val _goalsTabInfo = object : MutableLiveData<GoalsTabInfo?>(null) {
        @Volatile
        var latest: GoalsTabInfo? = null

        override fun setValue(value: GoalsTabInfo?) {
            latest = value
            super.setValue(value)
        }

        override fun postValue(value: GoalsTabInfo?) {
            latest = value
            super.postValue(value)
        }
    }
    val goalsTabInfo: LiveData<GoalsTabInfo?> = _goalsTabInfo

    /**
     * An unsuccessful response returns false here and ends in ERROR; a thrown exception skips
     * these lines and goes to the handler.
     */
    fun getGoalsTabInfo() = viewModelScope.launch(coroutineExceptionHandler) {
        _loadState.value = LoadingState.LOADING
        val result = loadGoalsV2()
        if (result)
            _loadState.value = LoadingState.COMPLETE
        else
            _loadState.value = LoadingState.ERROR
    }

    private suspend fun loadGoalsV2(accountId: String? = null): Boolean {
        val goalsResponse = repo.getGoalsV2(accountId = accountId)
        if (goalsResponse.isSuccessful) {
            val goalsResult = goalsResponse.result

            // Goals are flattened across all accounts with celebration cleared, so two accounts
            // with 2 and 3 goals give 5. A null result leaves all three fields null.
            _goalsTabInfo.value = GoalsTabInfo(
                goals = goalsResult?.accounts?.flatMap { it.value.goals.map { it.copy(celebration = null) } },
                accounts = goalsResult?.accounts?.map { it.value.toAccount() },
                totalSavingsAvailable = goalsResult?.totalSavingsAvailable?.let { BigDecimal(it) }
            )
        } else
            _goalsTabInfo.value = null

        return goalsResponse.isSuccessful
    }

    /**
     * If the repository call throws, the handler clears the info instead of updating it.
     */
    fun updateCelebrationStatus(goal: Goal) = viewModelScope.launch(coroutineExceptionHandler) {
        _loadState.value = LoadingState.LOADING
        repo.updateCelebrationStatus(goal = goal)
        // Only goals with a matching id get displayNeeded set to false.
        val goalList = goalsTabInfo.value?.goals?.map {
            if (it.id == goal.id) {
                it.copy(celebration = it.celebration?.copy(displayNeeded = false))
            } else it
        }
        _goalsTabInfo.value = goalsTabInfo.value?.copy(goals = goalList)
        _loadState.value = LoadingState.COMPLETE
    }

    /**
     * Returns the list as it was before the addition, or null when there is no info or goal list.
     */
    fun addGoalFromList(goal: Goal) = _goalsTabInfo.latest?.goals?.let { goals ->
        _goalsTabInfo.postValue(_goalsTabInfo.latest?.copy(goals = goals + goal))
        goals
    }

    /**
     * Drops every goal with a matching id.
     */
    fun removeGoalFromList(goal: Goal) = _goalsTabInfo.latest?.goals?.let { goals ->
        _goalsTabInfo.postValue(
            _goalsTabInfo.latest?.copy(goals = goals.filter { it.id != goal.id }) ?: run {
                null
            }
        )
        goals
    }

    fun modifyGoalInList(goal: Goal) = _goalsTabInfo.latest?.goals?.let { goals ->
        val oldGoal = goals.find { it.id == goal.id }
        // The goal is replaced by id and moved to the end, so [a, b, c] with a new b gives [a, c,
        // b]. An unknown id is simply appended.
        val newGoals = (if (oldGoal != null) goals.minus(oldGoal) else goals).plus(goal)
        _goalsTabInfo.postValue(_goalsTabInfo.latest?.copy(goals = newGoals.toList()))
        goals
    }
}
