/*
 * Models the kinds of money movement as a parcelable sealed hierarchy whose predicate methods
 * group subtypes into goal, transfer, payment and advance categories. MyAdvance and Goal only act
 * as namespaces; their nested classes extend TransactionType directly. The companion factory maps
 * an advance DTO type to a subtype.
 */
package com.brarario.feature.movemoney.model

import android.os.Parcelable
import com.brarario.core.contract.dto.MyAdvanceTransactionType
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.security.InvalidParameterException

sealed class TransactionType(
        val fee: BigDecimal? = null
) : Parcelable {

    fun isGoal() = this is Goal.Transfer || this is Goal.RecurringTransfer

    /**
     * A subtype can fall into two groups: MyAdvance.Initiate and both Goal kinds also count as
     * transfers.
     */
    fun isTransfer() = this is Transfer || this is MyAdvance.Initiate || this is Goal.Transfer ||
            this is Goal.RecurringTransfer

    fun isPayment() = this is Payment || this is MyAdvance.Payment

    fun isMyAdvance() = this is MyAdvance.Initiate || this is MyAdvance.Payment

    /**
     * True for plain Payment and both Goal kinds, but false for MyAdvance.Payment.
     */
    fun needsRelatedAccountInfo(): Boolean {
        return this is Payment || isGoal()
    }

    @Parcelize
    class Transfer : TransactionType()

    @Parcelize
    class Payment : TransactionType()

    sealed class MyAdvance {
        @Parcelize
        class Payment : TransactionType()
        @Parcelize
        class Initiate(val advanceFee: BigDecimal) : TransactionType(advanceFee)
    }

    sealed class Goal {
        @Parcelize
        class Transfer : TransactionType()
        @Parcelize
        class RecurringTransfer : TransactionType()
    }

    companion object {
        fun valueOf(type: MyAdvanceTransactionType, fee: BigDecimal? = null): TransactionType {
            // Only INITIATE and PAYMENT map to a subtype; any other value throws
            // InvalidParameterException.
            return when (type) {
                // A null fee becomes zero, so Initiate always holds a non-null fee.
                MyAdvanceTransactionType.INITIATE -> MyAdvance.Initiate(fee ?: BigDecimal.ZERO)
                MyAdvanceTransactionType.PAYMENT -> MyAdvance.Payment()
                else -> throw InvalidParameterException("The type $type cannot be created as TransactionType.")
            }
        }
    }
}
