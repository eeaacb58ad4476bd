/*
 * Describes a quick-action money transfer request as one of four variants, chosen by which of a
 * source ID and a destination ID are known, each carrying its transaction type.
 */
package com.brarario.core.contract.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Each subclass passes its own transactionType up, so quickActionTransactionType gives the same
 * value whichever variant is held.
 */
@Serializable
sealed class MMTransferDTO(
    val quickActionTransactionType: QuickActionTransactionType
) : Parcelable {

    @Serializable
    @Parcelize
    data class WithSource(
        val transactionType: QuickActionTransactionType,
        val sourceID: String
    ): MMTransferDTO(transactionType)

    @Serializable
    @Parcelize
    data class WithDestination(
        val transactionType: QuickActionTransactionType,
        val destinationID: String
    ): MMTransferDTO(transactionType)

    @Serializable
    @Parcelize
    data class WithBoth(
        val transactionType: QuickActionTransactionType,
        val sourceID: String,
        val destinationID: String
    ): MMTransferDTO(transactionType)

    @Serializable
    @Parcelize
    data class WithNeither(
        val transactionType: QuickActionTransactionType,
    ): MMTransferDTO(transactionType)
}
