/*
 * Carries an account lookup result (transfer accounts, external-account limits, blackout dates,
 * memo length), serializable through kotlinx.serialization and passable between Android components
 * as a Parcelable.
 */
package com.brarario.core.contract.movemoney.models

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import app.serialization.LocalDateSerializer

/**
 * Decoding tolerates a missing retrievalErrors, which defaults to empty, and each blackout date is
 * converted by LocalDateSerializer.
 */
@Parcelize
@Serializable
data class GetAccountResponse(
    var statusCode: String?,
    var retrievalErrors: List<String> = emptyList(),
    val maxExternalTransferAccounts: Int,
    val currentExternalTransferAccounts: Int,
    val accounts: List<TransferAccount>,
    val blackoutDates: List<@Serializable(with = LocalDateSerializer::class) LocalDate>,
    val memoFieldMaximumLength: Int
) : Parcelable
