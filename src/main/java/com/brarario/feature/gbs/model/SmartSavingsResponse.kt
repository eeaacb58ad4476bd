/*
 * Holds one smart-savings setting linking a source account to a savings account, with an enabled
 * flag and two amount limits, decoded with kotlinx serialization and passed between Android
 * components as a Parcelable.
 */
package com.brarario.feature.gbs.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import app.serialization.BigDecimalSerializer

/**
 * Fields are nullable yet defaulted, so an omitted JSON key gives the default while an explicit
 * null stays null.
 */
@Parcelize
@Serializable
data class SmartSavingsResponse(
    val id: Int? = 0,
    val smartSaveEnabled: Boolean? = false,
    val accountId: String? = "",
    val displayAccountNumber: String? = "",
    val sourceDisplayAccountNumber: String? = "",
    val sourceAccountId: String? = "",
    @Serializable(with = BigDecimalSerializer::class)
    val saveMinTransAmount: BigDecimal? = BigDecimal.ZERO,
    @Serializable(with = BigDecimalSerializer::class)
    val saveWeeklyMaxAmount: BigDecimal? = BigDecimal.ZERO,
) : Parcelable
