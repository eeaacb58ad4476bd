/*
 * Orders account group names by a fixed rank: auto and loans, then LOC, then home loan, then
 * investments.
 */
package com.brarario.feature.dashboard

class AccountsGroupComparator : Comparator<String> {
    override fun compare(account1: String, account2: String) =
        AccountsGroup.from(account1).rank().compareTo(AccountsGroup.from(account2).rank())

    /**
     * Every other group ranks 4, so all such groups compare as equal and sort last.
     */
    private fun AccountsGroup.rank(): Int =
        when (this) {
            AccountsGroup.AUTO_AND_LOANS -> 0
            AccountsGroup.LOC -> 1
            AccountsGroup.HOME_LOAN -> 2
            AccountsGroup.INVESTMENTS -> 3
            else -> 4
        }
}
