/*
 * String keys kept in one object so code that stores a value and code that reads it back use the
 * same constant; each value matches its own name except the checking-account list key.
 */
package com.brarario.feature.gbs

object Constants {
    const val SAVINGS_ACCOUNT_LIST = "SAVINGS_ACCOUNT_LIST"
    /**
     * The stored string is CHECKING_ACCOUNTS, not the constant's name, so anything matching the
     * raw key must use that spelling.
     */
    const val CHECKING_ACCOUNT_LIST = "CHECKING_ACCOUNTS"
    const val SAVINGS_ACCOUNT = "SAVINGS_ACCOUNT"
    const val GOAL_REBALANCE = "REBALANCE"
    const val SMART_SAVINGS_ENABLED = "SMART_SAVINGS_ENABLED"
    const val SCHEDULED_SAVINGS_ENABLED = "SCHEDULED_SAVINGS_ENABLED"
    const val SELECTED_ACCOUNT = "SELECTED_ACCOUNT"
    const val SMART_SAVINGS_ON_COMPLETE_DIRECTION = "SMART_SAVINGS_ON_COMPLETE_DIRECTION"
    const val GOAL_ITEM = "GOAL_ITEM"
    const val PREF_SAVING_STRATEGIES = "PREF_SAVING_STRATEGIES"
    const val SAVINGS_ACCOUNT_ID = "SAVINGS_ACCOUNT_ID"
}
