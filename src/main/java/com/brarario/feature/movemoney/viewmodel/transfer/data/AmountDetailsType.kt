/*
 * Enumerates the amount choices, with NOT_SELECTED for when none applies.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.data

enum class AmountDetailsType {
    CURRENT_BALANCE,
    LAST_STATEMENT_BALANCE,
    MINIMUM_PAYMENT,
    REGULAR_AMOUNT,
    OTHER_AMOUNT,
    NOT_SELECTED
}
