package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

/**
 * Interface that provides data sources for the disclaimer screens.
 */
interface DisclaimerDataProvider {
    /**
     * Same name and type as in AmountDetailsDataProvider, so one class can implement both.
     */
    val isTransactisPaymentFlow: Boolean
}
