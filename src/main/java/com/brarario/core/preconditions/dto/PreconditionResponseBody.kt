/*
 * Turns a Transaction into a one-sentence summary of its type, formatted amount, source account,
 * payee and date, with the date rendered in the MM/dd/yyyy pattern.
 */
package com.brarario.core.preconditions.dto

import com.brarario.core.formatting.AmountFormat
import java.time.format.DateTimeFormatter

fun Transaction.description(): String {
    val transactionType = transactionType
    val amount = amount?.let { AmountFormat.formatAmountOrEmpty(2, it) }
    val accountDescription = accountDescription
    val fromAccountNumber = fromAccountNumber
    val payeeName = payeeName
    val payeeAccountNumber = payeeAccountNumber
    val transactionDate = transactionDate?.format(
        DateTimeFormatter.ofPattern("MM/dd/yyyy")
    )
    return "$transactionType for $amount from $accountDescription $fromAccountNumber to $payeeName $payeeAccountNumber on $transactionDate."
}
