package com.brarario.core.marketing.momentum.providers

import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardTask
import com.brarario.core.contract.marketing.mmtonboard.viewmodel.MMTOnboardViewModel
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.contracts.track
import com.brarario.core.marketing.analytics.models.AnalyticsContextData
import com.brarario.core.marketing.analytics.models.AnalyticsRequest
import com.brarario.core.marketing.analytics.providers.AnalyticsProvider

/**
 * Records Momentum analytics for this task.
 *
 * @param task The task to record analytics for.
 * @param account The [Account] associated with the task if applicable.
 * @param analytics The analytics object to record the analytics with.
 * @param request The analytics request to record for the given task.
 */
internal fun MMTOnboardViewModel.recordTaskAnalytics(
    task: MMTOnboardTask,
    account: Account?,
    analytics: AnalyticsProviding = AnalyticsProvider(),
    request: AnalyticsRequest
) {
    // Nothing is tracked unless the task and account match the current workflow.
    if (!matchesWorkflow(task, account)) {
        return
    }

    // With no workflow data, nothing is tracked.
    workflowData?.let { workflow ->
        val contextRequest = request.action?.let {
            val context = AnalyticsContextData(workflow).adding(extra = request.contextData.data)
            AnalyticsRequest(state = request.state, action = it, contextData = context)
        } ?: request

        analytics.track(contextRequest)
    }
}
