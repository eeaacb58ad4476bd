/*
 * Holds one page of transaction content with its paging counts, serializable through kotlinx and
 * passable between Android components as a Parcelable.
 */
package com.brarario.feature.gbs.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class TransactionsV2Response(
    val content: List<TransactionContent>,
    val numberOfElements: Int,
    val totalElements: Int,
    val totalPages: Int,
): Parcelable
