package com.brarario.core.preconditions.dto

import com.google.android.gms.internal.mlkit_vision_barcode.H7_2
import java.time.format.DateTimeFormatter

fun Transaction.description(): String {
    val transactionType = transactionType
    val amount = amount?.let { H7_2.o(2, it) }
    val accountDescription = accountDescription
    val fromAccountNumber = fromAccountNumber
    val payeeName = payeeName
    val payeeAccountNumber = payeeAccountNumber
    val transactionDate = transactionDate?.format(
        DateTimeFormatter.ofPattern("MM/dd/yyyy")
    )
    // Any null field is printed as the text "null" by the string template.
    return "$transactionType for $amount from $accountDescription $fromAccountNumber to $payeeName $payeeAccountNumber on $transactionDate."
}
