package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountDetailsType
import java.math.BigDecimal

/**
 * Interface for transforming amount and account details data for transfer operations.
 */
interface AmountDetailsDataTransformer {
    /**
     * Sets the amount for the current transaction.
     */
    fun setAmount(newAmount: BigDecimal)

    /**
     * Sets the amount details amount
     */
    fun setAmountDetailsAmount(newAmount: BigDecimal)
    /**
     * Sets the Amount Details Type
     */
    fun setAmountDetailsType(newAmountDetailsType: AmountDetailsType)
    /**
     * Sets the Amount Details Type One Time
     */
    fun setAmountDetailsTypeOneTime(newAmountDetailsType: AmountDetailsType)
    /**
     * Sets the Amount Details Type Recurring
     */
    fun setAmountDetailsTypeRecurring(newAmountDetailsType: AmountDetailsType)
    /**
     * Sets the principal amount of the amount details
     */
    fun setAmtDetailsPrincipalAmt(newAmount: BigDecimal?)
     /**
     * Sets the unconfirmed other amount for one time automatic payments.
     */
    fun setUnconfirmedOtherAmountOneTimeAP(newAmount: BigDecimal)
    /**
     * Sets the unconfirmed other amount for recurring automatic payments.
     */
    fun setUnconfirmedOtherAmtRecurringAP(newAmount: BigDecimal)
    /**
     * Sets whether the amount details screen is used for a "save" operation.
     */
    fun setAmountDetailsOnSave(isSavingTransferDetails: Boolean)
}
