package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

import com.brarario.core.contract.movemoney.models.TransferAccount

/**
 * Interface that provides data sources for the disclaimer screens.
 */
interface InternalDisclaimerDataProvider {
    /**
     * Same nullable types as in AmountDetailsDataProvider, so one class can back both.
     */
    val sourceAccount: TransferAccount?
    val destinationAccount: TransferAccount?
}
