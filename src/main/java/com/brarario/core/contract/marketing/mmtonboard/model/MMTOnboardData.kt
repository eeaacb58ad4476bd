/*
 * Holds onboarding checklist progress, newly opened accounts and their content, and derives each
 * item's state from them. getItemStatus takes an item's completion data from the matching
 * account's checklist or the shared one. It applies the item's rule and yields COMPLETE, PENDING,
 * UPCOMING or NOT_STARTED. hasPendingOnboarding checks items through getItemStatus and reports
 * pending work only for an eligible account active within 90 days.
 */
package com.brarario.core.contract.marketing.mmtonboard.model

import util.findAccountByLastFour
import com.brarario.core.contract.accounts.models.Account
import kotlinx.serialization.Serializable
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

@Serializable
class MMTOnboardData(
    val checklist: Map<MMTOnboardItem, MMTOnboardCompletionData>,
    val newAccounts: List<MMTOnboardAccount>,
    val content: MMTOnboardContent
) {
    companion object {
        fun isWithinDays(start: LocalDateTime, end: LocalDateTime, days: Int?): Boolean {
            // True only for a positive day count, and one extra day is allowed. With days 90 and a
            // start 91 whole days back, 91 - 1 = 90 gives true, while 92 days back gives false.
            return days != null && days >= 1 && ChronoUnit.DAYS.between(start, end) - 1 <= days
        }
    }

    fun hasPendingOnboarding(account: Account): Boolean {
        if (account.accountNumberLastFour == null || account.accountType == null || !account.mmtOnboardEligible) {
            return false
        }
        val newAccount = findAccountByLastFour(account.accountNumberLastFour, newAccounts)
        if (newAccount != null) {
            for (item in MMTOnboardItem.entries) {
                // Stops at the first item that is not COMPLETE. If every item is complete, the
                // loop ends and the result is false.
                if (getItemStatus(newAccount.accountLastFour, item)?.first != MMTOnboardItemState.COMPLETE) {
                    return newAccount.activeDate != null && isWithinDays(
                        newAccount.activeDate,
                        LocalDateTime.now(),
                        90
                    )
                }
            }
        }
        return false
    }

    fun getItemStatus(
        accountLastFour: String,
        item: MMTOnboardItem,
    ): Pair<MMTOnboardItemState, LocalDateTime?>? {
        return findAccountByLastFour(accountLastFour, newAccounts)
            ?.let { account ->
                val data = (if (item.isAccountTask) account.checklist else checklist)[item]
                val rule = content.checklistItems[item]
                if (data != null && rule != null) {
                    // Under REALTIME the realtime time counts, falling back to the committed one,
                    // so PENDING is never reached under that rule.
                    val committed = when (rule.completionRule) {
                        MMTOnboardCompletionType.COMMITTED -> data.committed
                        MMTOnboardCompletionType.REALTIME -> data.realtime
                    } ?: data.committed
                    if (committed != null) {
                        MMTOnboardItemState.COMPLETE to committed
                    } else if (data.realtime != null) {
                        MMTOnboardItemState.PENDING to null
                    } else {
                        if (account.activeDate != null && isWithinDays(
                                account.activeDate,
                                LocalDateTime.now(),
                                rule.upcomingDays
                            )
                        ) {
                            MMTOnboardItemState.UPCOMING to null
                        } else {
                            MMTOnboardItemState.NOT_STARTED to null
                        }
                    }
                } else {
                    null
                }
                    ?: (MMTOnboardItemState.NOT_STARTED to null)
            }
    }
}
