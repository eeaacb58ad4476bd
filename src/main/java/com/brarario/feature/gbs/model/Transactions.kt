/*
 * A sealed parcelable type with two variants: a header that carries only a date, or a full
 * transaction whose amount is held as a BigDecimal.
 */
package com.brarario.feature.gbs.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

sealed class Transactions : Parcelable {
    @Parcelize
    data class Header(val transactionDate: String? = "") : Transactions()

    /**
     * Nullable fields default to an empty string or zero, so any of them can be omitted; toolTip
     * alone cannot be null.
     */
    @Parcelize
    data class GoalTransaction(
        val goalId: String? = "",
        val id: String? = "",
        val reference: String? = "",
        val transactionAmount: BigDecimal? = BigDecimal.ZERO,
        val transactionDate: String? = "",
        val toolTip: String = ""
    ) : Transactions()
}
