package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

/**
 * Interface that provides the data transformation for the Number Of Transactions screen.
 */
interface NumberOfTransactionsDataTransformer {
    /**
     * Null is accepted, matching the nullable numberOfTransactions.
     */
    fun setNumberOfTransactions(newNumberOfTransactions: Int?)
}
