/*
 * Write side for the source account step; it mirrors DestinationAccountDataTransformer but has no
 * delivery method setters and adds setQuickAutomaticPaymentInit.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

import com.brarario.feature.movemoney.model.TPRelatedAccountInfo
import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.generic.AccountTransformer

interface SourceAccountDataTransformer : AccountTransformer {
    fun setTransactionType(newTransactionType: TransactionType)

    /**
     * Takes no argument, so the type must come from state the implementation already holds.
     */
    fun setTransferType()

    fun setQuickActionActivityID(newQuickActionActivityID: String?)

    fun setQuickAutomaticPaymentInit(newIsQuickAutoPay: Boolean)

    fun setFeatureLinked(newIsFeatureLinked: Boolean)

    fun setRelatedAccountInfo(newRelatedAccountInfo: TPRelatedAccountInfo?)

    fun resetAmountSelections()

    fun resetAccountDetails()

    fun resetTransferState()
}
