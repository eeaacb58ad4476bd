/*
 * Parcelable display strings for the source and destination account cards: name, number and
 * balance text for each, plus a nullable balance subtitle StringResource per side.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata

import android.os.Parcelable
import com.brarario.feature.movemoney.helpers.StringResource
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountCardViewData(
    val sourceAccountNameText: String,
    val destinationAccountNameText: String,
    val sourceAccountNumberText: String,
    val destinationAccountNumberText: String,
    val sourceAccountBalanceText: String,
    val destinationAccountBalanceText: String,
    val sourceAccountBalanceSubtitle: StringResource?,
    val destinationAccountBalanceSubtitle: StringResource?
): Parcelable
