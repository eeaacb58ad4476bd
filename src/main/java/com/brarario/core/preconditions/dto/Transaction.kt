/*
 * Holds one transaction's optional details as a value that kotlinx.serialization can encode and
 * Android can pass as a Parcelable.
 */
package com.brarario.core.preconditions.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import app.serialization.BigDecimalSerializer
import app.serialization.LocalDateSerializer
import java.math.BigDecimal
import java.time.LocalDate

/**
 * Amount and date use the named serializers because kotlinx has none built in for BigDecimal or
 * LocalDate; null defaults let decoding accept missing keys.
 */
@Serializable
@Parcelize
data class Transaction(
    val transactionType: String? = null,
    @Serializable(with = BigDecimalSerializer::class) val amount: BigDecimal? = null,
    val fromAccountNumber: String? = null,
    val accountDescription: String? = null,
    @Serializable(with = LocalDateSerializer::class) val transactionDate: LocalDate? = null,
    val payeeName: String? = null,
    val payeeAccountNumber: String? = null
) : Parcelable
