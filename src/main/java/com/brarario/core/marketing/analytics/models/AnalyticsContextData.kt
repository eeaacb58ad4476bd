/*
 * Holds analytics context as a map from keys to strings. It can be built from one account, an
 * onboarding workflow, or a list of accounts, and each listed account gets its own numbered type
 * and last-four keys.
 */
package com.brarario.core.marketing.analytics.models

import com.dalvenia.mobilebanking.ftbcore.extensions.extractYear
import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardData
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardWorkflowData

data class AnalyticsContextData(
    val data: Map<AnalyticsDataKey, String> = emptyMap()
) {
    constructor(
        account: Account,
        additionalContext: Map<AnalyticsDataKey, String> = emptyMap()
    ) : this(
        buildMap {
            // additionalContext is added after the account entries, so on a shared key its value
            // replaces the account's.
            account.analyticsContext()
                .plus(additionalContext)
                .let(::putAll)
        }
    )

    constructor(
        workflow: MMTOnboardWorkflowData
    ) : this (
        buildMap {
            buildMap {
                // A temporary Account with only the workflow's type and last four gives the same
                // keys as a real account. The task is always added, and the subtask only when it
                // is not null.
                Account(
                    accountType = workflow.accountType,
                    accountNumberLastFour = workflow.accountLastFour
                ).analyticsContext()
                    .let(::putAll)
                put(AnalyticsDataKeys.MMT_TASK, workflow.item.toString())
                workflow.subtask?.let { put(AnalyticsDataKeys.MMT_SUBTASK, it.toString()) }
            }.let(::putAll)
        }
    )

    constructor(
        accounts: List<Account>,
        indexOffset: Int = 1
    ) : this (
        buildMap {
            // Filtering happens before numbering, so the numbers have no gaps. With offset 1 and
            // accounts A, B (no type) and C, A gets index 1 and C gets index 2.
            accounts
                .filter { it.accountType != null && it.accountNumberLastFour != null }
                .forEachIndexed { i, account ->
                    val start = i + indexOffset
                    account.accountNumberLastFour?.extractYear()?.let { put(AnalyticsDataKeys.ACC_LASTFOUR.indexed(start), it) }
                    account.accountType?.let { put(AnalyticsDataKeys.ACC_TYPE.indexed(start), it) }
                }
        }
    )

    constructor(
        accounts: List<Account>,
        mmtOnboardData: MMTOnboardData,
        indexOffset: Int = 1
    ) : this (
        accounts = accounts
            .filter { mmtOnboardData.hasPendingOnboarding(it) },
        indexOffset = indexOffset
    )

    /**
     * Works on a copy, so the receiver's map is left unchanged. Entries in extra replace existing
     * ones that have the same key.
     */
    fun adding(
        extra: Map<AnalyticsDataKey, String>
    ) = AnalyticsContextData(
        data.toMutableMap().apply { putAll(extra) }
    )
}
