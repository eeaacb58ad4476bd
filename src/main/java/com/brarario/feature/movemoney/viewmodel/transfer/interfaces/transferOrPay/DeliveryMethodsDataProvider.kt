package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

import com.brarario.core.contract.movemoney.models.DeliveryMethod

/**
 * Interface for providing data related to delivery methods.
 */
interface DeliveryMethodsDataProvider {
    val deliveryMethods: List<DeliveryMethod>?
    val deliveryMethod: DeliveryMethod?
}
