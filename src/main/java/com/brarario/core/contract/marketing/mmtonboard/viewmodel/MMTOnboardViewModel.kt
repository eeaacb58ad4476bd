/*
 * Records onboarding-task completions and republishes the resulting onboarding state for
 * observers. recordCompletion validates the task and account, sends the completion through the
 * profile provider, then reloads data, updates the task flow and may emit a workflow event.
 * Accounts passed in are first combined with a cache fed by the optional accounts flow.
 * matchesWorkflow only succeeds after loadWorkflowData has stored a workflow, so the event is
 * emitted only when that call came first.
 */
package com.brarario.core.contract.marketing.mmtonboard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.contract.marketing.mmtonboard.contract.MMTOnboardDataSource
import com.brarario.core.contract.marketing.mmtonboard.contract.MMTOnboardRepository
import com.brarario.core.contract.marketing.mmtonboard.contract.applyOnboardingCompletions
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardCompletionType
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardData
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardTask
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardWorkflowData
import com.brarario.core.marketing.momentum.providers.MMTOnboardDataProvider
import com.brarario.core.marketing.momentum.providers.MMTOnboardProfileProvider
import event.Event
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class MMTOnboardViewModel(
    profileProvider: MMTOnboardProfileProvider,
    dataProvider: MMTOnboardDataProvider,
    accountsSource: SharedFlow<List<Account>>? = null
) : ViewModel() {
    /**
     * The profile provider plays two roles: it records completions here and it is handed to
     * applyOnboardingCompletions in getData.
     */
    private val completionRecorder: MMTOnboardRepository = profileProvider
    private val dataSource: MMTOnboardDataSource = dataProvider

    var workflowData: MMTOnboardWorkflowData? = null
    private var cachedAccounts: List<Account> = emptyList()

    init {
        viewModelScope.launch {
            // Collection lasts as long as viewModelScope. Until the first emission the cache is
            // empty, so mergeCachedAccount returns the given account unchanged.
            accountsSource?.collect { cachedAccounts = it }
        }
    }

    val dataState = MutableStateFlow<MMTOnboardData?>(null)
    val taskState = MutableStateFlow<MMTOnboardTask?>(null)
    /**
     * With replay = 1, a collector that subscribes after a completion still receives the most
     * recent workflow event.
     */
    val workflowDataFlow = MutableSharedFlow<Event<MMTOnboardWorkflowData>>(replay = 1)

    fun recordCompletion(
        task: MMTOnboardTask,
        completionType: MMTOnboardCompletionType,
        account: Account?,
        callback: (Boolean) -> Unit = {}
    ) {
        val now = LocalDateTime.now()

        // A subtask must belong to the task's item.
        if (task.subtask != null && task.subtask.parentItem != task.item) {
            callback(false)
            return
        }

        // If an account is given, its merged copy must be eligible.
        if (account != null) {
            val resolvedAttemptedAccount = mergeCachedAccount(account)
            // A null eligibility flag counts as ineligible, because only an exact true passes.
            val isEligible = resolvedAttemptedAccount?.mmtOnboardEligible == true
            if (!isEligible) {
                callback(false)
                return
            }
        }

        // A null account gives a null last-four value, and the completion is still recorded.
        val accountNumberLastFour = mergeCachedAccount(account)?.accountNumberLastFour
        completionRecorder.recordCompletion(task.item, completionType, accountNumberLastFour, now) { success ->
            if (success) {
                // The callback reports true only after getData has finished and any event has been
                // emitted, so callers see the data already refreshed.
                viewModelScope.launch {
                    getData()
                    taskState.value = task
                    if (matchesWorkflow(task, account)) {
                        workflowData?.let { workflowDataFlow.emit(Event(it)) }
                    }
                    callback(true)
                }
            } else {
                callback(false)
            }
        }
    }

    suspend fun getData(): MMTOnboardData? {
        val data = dataSource.applyOnboardingCompletions(completionRecorder)
        dataState.value = data
        return data
    }

    fun loadWorkflowData(task: MMTOnboardTask?, account: Account): MMTOnboardWorkflowData? {
        val data = task?.let { MMTOnboardWorkflowData.create(it, account) } ?: return null
        workflowData = data
        return data
    }

    fun reset() {
        workflowData = null
        cachedAccounts = emptyList()
        // The stored workflow and the cache are cleared at once, while the flows are cleared later
        // in a coroutine. An observer can therefore briefly see the old values.
        viewModelScope.launch {
            dataState.value = null
            taskState.value = null
        }
    }

    /**
     * For a task that is not an account task, the account is ignored. For an account task, a null
     * account matches only when the workflow's accountId is also null.
     */
    fun matchesWorkflow(task: MMTOnboardTask, account: Account?): Boolean {
        val wf = workflowData ?: return false
        return task.item == wf.item &&
                task.subtask == wf.subtask &&
                (!task.item.isAccountTask || wf.accountId == account?.accountId)
    }

    private fun mergeCachedAccount(account: Account?): Account? {
        if (account == null) return null
        // An account that is not in the cache is returned as given. Otherwise it is combined with
        // the cached copy through mergeNotNull.
        val cached = cachedAccounts.find { it.accountId == account.accountId } ?: return account
        return account.mergeNotNull(cached)
    }

    fun refreshData() {
        viewModelScope.launch {
            getData()
        }
    }
}
