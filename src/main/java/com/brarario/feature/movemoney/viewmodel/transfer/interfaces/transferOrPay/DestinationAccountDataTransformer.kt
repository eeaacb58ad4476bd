package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

import com.brarario.core.contract.movemoney.models.DeliveryMethod
import com.brarario.feature.movemoney.model.TPRelatedAccountInfo
import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.generic.AccountTransformer

interface DestinationAccountDataTransformer : AccountTransformer {
    /**
     * Accepts null, unlike DeliveryMethodsDataTransformer.setDeliveryMethod, which requires a
     * value.
     */
    fun setDeliveryMethod(newDeliveryMethod: DeliveryMethod?)

    /**
     * Takes a MutableList, the same type DeliveryMethodsDataProvider exposes.
     */
    fun setDeliveryMethods(newDeliveryMethods: MutableList<DeliveryMethod>)

    fun resetAmountSelections()

    fun resetAccountDetails()

    fun resetTransferState()

    fun setTransactionType(newTransactionType: TransactionType)

    fun setTransferType()

    /**
     * Accepts null although quickActionActivityID is exposed as a non-null String.
     */
    fun setQuickActionActivityID(newQuickActionActivityID: String?)

    fun setFeatureLinked(newIsFeatureLinked: Boolean)

    fun setRelatedAccountInfo(newRelatedAccountInfo: TPRelatedAccountInfo)
}
