package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

/**
 * Interface that provides the data source for the number of transactions screen.
 */
interface NumberOfTransactionsDataProvider {
    /**
     * Int? so an unset count is kept distinct from zero.
     */
    val numberOfTransactions: Int?
}
