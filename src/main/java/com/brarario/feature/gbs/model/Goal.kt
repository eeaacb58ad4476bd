/*
 * Models a savings goal as one immutable record that is decoded from serialized data and can also
 * be put in a Parcel to pass between Android components. Every property is nullable and has a
 * default, so a missing key decodes to that default instead of failing.
 */
package com.brarario.feature.gbs.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import app.serialization.BigDecimalSerializer

/**
 * kotlinx serialization has no built-in BigDecimal serializer, so each money field names
 * BigDecimalSerializer and defaults to zero. Text fields default to empty strings, while the ids,
 * name, nested objects and progress default to null. Parcelize generates the Parcel code from the
 * constructor.
 */
@Serializable
@Parcelize
data class Goal(
    val id: String? = null,
    val accountId: String? = null,
    val name: String? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal? = BigDecimal.ZERO,
    @Serializable(with = BigDecimalSerializer::class)
    val balance: BigDecimal? = BigDecimal.ZERO,
    val deletedDate: String? = "",
    val goalCategory: GoalCategory? = null,
    val savingsStatement: String? = "",
    val targetDate: String? = "",
    val accountNumberLastFour: String? = "",
    val timeLeft: String? = "",
    @Serializable(with = BigDecimalSerializer::class)
    val totalWithdrawals: BigDecimal? = BigDecimal.ZERO,
    @Serializable(with = BigDecimalSerializer::class)
    val recentTransactionsBalance: BigDecimal? = BigDecimal.ZERO,
    @Serializable(with = BigDecimalSerializer::class)
    val currentMonthBalance: BigDecimal? = BigDecimal.ZERO,
    val progressPercentage: Int? = null,
    val goalImageKey: String? = "",
    val presignedImageUrl: String? = null,
    val celebration: Celebration? = null
) : Parcelable
