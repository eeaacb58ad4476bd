/*
 * Holds one transfer record with amount, source account and payee details, and can be serialized
 * with kotlinx or parceled for Android.
 */
package com.brarario.core.contract.accounts.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import app.serialization.BigDecimalSerializer
import java.math.BigDecimal

@Parcelize
@Serializable
data class WireTransaction(
    val transactionType: String,
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal,
    val fromAccountNumber: String,
    val accountDescription: String,
    val transactionDate: String,
    val payeeName: String,
    val payeeAccountNumber: String
) : Parcelable
