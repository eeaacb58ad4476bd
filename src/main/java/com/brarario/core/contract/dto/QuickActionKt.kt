/*
 * Defines string keys for passing an account, source and destination accounts, a transaction type
 * and recurring activities to a quick action.
 */
package com.brarario.core.contract.dto

const val QUICK_ACTION_ACCOUNT_KEY = "accountID"
const val QUICK_ACTION_DESTINATION_ACCOUNT_KEY = "destinationAccountID"
const val QUICK_ACTION_SOURCE_ACCOUNT_KEY = "sourceAccountID"
const val QUICK_ACTION_TRANSACTION_TYPE_KEY = "quickActionTransactionType"
const val QUICK_ACTION_RECURRING_ACTIVITIES_KEY = "recurringActivities"
