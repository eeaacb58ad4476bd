/*
 * Holds one account's details as decoded from a network response, and lets that object be passed
 * between Android components as a Parcelable. Every property defaults to null, so a key missing
 * from the payload decodes to null instead of failing. Money amounts and dates go through the
 * named serializers, because kotlinx.serialization has no built-in format for BigDecimal or
 * LocalDate.
 */
package com.brarario.feature.movemoney.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import app.serialization.BigDecimalSerializer
import app.serialization.LocalDateSerializer
import java.math.BigDecimal
import java.time.LocalDate

/**
 * Only availableBalance is a var, so it is the one value that can change after decoding; the other
 * properties keep their decoded values.
 */
@Parcelize
@Serializable
data class AccountDetail(
    val accountDescription: String? = null,
    val displayAccountNumber: String? = null,
    val nickname: String? = null,
    val accountType: String? = null,
    val affiliate: String? = null,
    @Serializable(with = BigDecimalSerializer::class)
    var availableBalance: BigDecimal? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val ledgerBalance: BigDecimal? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val nextPaymentAmount: BigDecimal? = null,
    @Serializable(with = LocalDateSerializer::class)
    val nextPaymentDate: LocalDate? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val minimumPaymentAmount: BigDecimal? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val lastStatementBalance: BigDecimal? = null,
    @Serializable(with = LocalDateSerializer::class)
    val lastStatementDate: LocalDate? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val initialPrincipal: BigDecimal? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val cashAdvanceRate: BigDecimal? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val cashLimitAmount: BigDecimal? = null,
) : Parcelable
