package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

import com.brarario.core.contract.movemoney.models.DeliveryMethod

/**
 * Interface for providing data related to delivery methods.
 */
interface DeliveryMethodsDataProvider {
    /**
     * Exposed as a MutableList, so holders can change its contents in place.
     */
    val deliveryMethods: MutableList<DeliveryMethod>
    val deliveryMethod: DeliveryMethod?
}
