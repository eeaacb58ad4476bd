package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

import com.brarario.core.contract.movemoney.models.DeliveryMethod

/**
 * Interface for transforming delivery method data during a transfer process.
 */
interface DeliveryMethodsDataTransformer {
    /**
     * Sets the delivery method.
     */
    fun setDeliveryMethod(newDeliveryMethod: DeliveryMethod?)
}
