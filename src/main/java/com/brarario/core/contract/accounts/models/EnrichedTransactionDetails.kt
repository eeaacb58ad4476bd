package com.brarario.core.contract.accounts.models

/**
 * Shared constant. Changing it affects every place that uses this default.
 */
const val DEFAULT_TRANSACTION_LOGO = "Transaction-Miscellaneous-Expense"
