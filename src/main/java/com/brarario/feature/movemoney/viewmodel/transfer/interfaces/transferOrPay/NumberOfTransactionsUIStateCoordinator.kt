package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

/**
 * Interface that coordinates the UI state for the number of transactions screen.
 */
interface NumberOfTransactionsUIStateCoordinator: NumberOfTransactionsDataProvider, NumberOfTransactionsDataTransformer
