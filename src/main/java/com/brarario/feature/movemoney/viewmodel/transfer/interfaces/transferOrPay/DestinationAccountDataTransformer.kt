/*
 * Write side for the destination account step: beyond AccountTransformer it sets delivery methods,
 * transaction and transfer type, quick action ID, feature link and related account info, and
 * offers three resets.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

import com.brarario.core.contract.movemoney.models.DeliveryMethod
import com.brarario.feature.movemoney.model.TPRelatedAccountInfo
import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.generic.AccountTransformer

interface DestinationAccountDataTransformer : AccountTransformer {
    fun setDeliveryMethod(newDeliveryMethod: DeliveryMethod?)

    fun setDeliveryMethods(newDeliveryMethods: List<DeliveryMethod>?)

    fun resetAmountSelections()

    fun resetAccountDetails()

    fun resetTransferState()

    fun setTransactionType(newTransactionType: TransactionType)

    /**
     * Takes no argument, so the implementation derives the transfer type from state it already
     * holds.
     */
    fun setTransferType()

    fun setQuickActionActivityID(newQuickActionActivityID: String?)

    fun setFeatureLinked(newIsFeatureLinked: Boolean)

    fun setRelatedAccountInfo(newRelatedAccountInfo: TPRelatedAccountInfo?)
}
