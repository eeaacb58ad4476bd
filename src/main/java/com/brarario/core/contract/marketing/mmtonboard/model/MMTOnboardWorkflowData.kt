package com.brarario.core.contract.marketing.mmtonboard.model

import util.invokeIfNotNull3
import com.dalvenia.mobilebanking.ftbcore.extensions.extractYear
import com.brarario.core.contract.accounts.models.Account

/**
 * Bundled data class for configuring workflow of MMT onboard tasks
 *
 * @property item [MMTOnboardItem] key
 * @property subtask (optional) [MMTOnboardItem.Subtask] key
 * @property accountType Description of [Account.accountType]
 */
data class MMTOnboardWorkflowData(
    val item: MMTOnboardItem, val subtask: MMTOnboardItem.Subtask?, val accountId: String,
    val accountLastFour: String, val accountType: String
) {
    companion object {
        /**
         * Returns null when task.subtask is set but its parentItem is a different item or none, so
         * item and subtask always agree.
         */
        fun create(task: MMTOnboardTask, account: Account) : MMTOnboardWorkflowData? =
            if (task.subtask == null || task.subtask.parentItem == task.item) {
                // Lambda order is lastFour, acctType, accountId, but the constructor takes
                // accountId before lastFour.
                account.accountNumberLastFour?.extractYear().invokeIfNotNull3(
                    account.accountType, account.accountId
                ) { lastFour, acctType, accountId ->
                    MMTOnboardWorkflowData(
                        task.item, task.subtask, accountId, lastFour, acctType
                    )
                }
            } else null
    }
}
