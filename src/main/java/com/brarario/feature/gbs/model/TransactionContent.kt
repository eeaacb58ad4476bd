/*
 * Serializable and parcelable record of one goal transaction, with the amount and date kept as
 * plain strings rather than parsed values.
 */
package com.brarario.feature.gbs.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class TransactionContent(
    val goalId: String,
    val id: String,
    val reference: String,
    val transactionAmount: String,
    val transactionDate: String,
    val toolTip: String
) : Parcelable
