/*
 * Describes one wire transaction: its type, amount, source account and description, date and
 * payee, all of them required, for kotlinx serialization and passing as an Android Parcelable.
 */
package com.brarario.feature.dashboard.network.model

import android.os.Parcelable

import app.serialization.BigDecimalSerializer

import java.math.BigDecimal

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The amount stays a BigDecimal and uses BigDecimalSerializer for kotlinx serialization, while the
 * date and account numbers are kept as plain strings.
 */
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
