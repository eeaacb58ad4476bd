/*
 * Enumerates transfer kinds; nothing here gives them behaviour.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.data

enum class TransferType {
    TRANSFER_INTERNAL,
    TRANSFER_EXTERNAL,
    CASH_ADVANCE,
    EQUITY_LINE_DRAW,
    MORTGAGE,
    LOAN,
    CREDIT_CARD,
    EQUITY_LINE
}
