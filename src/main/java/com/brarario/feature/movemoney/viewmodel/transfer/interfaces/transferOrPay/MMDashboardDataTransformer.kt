package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

import com.brarario.feature.movemoney.model.TransactionType

/**
 * Interface that provides the data source transformation for the move money dashboard
 */
interface MMDashboardDataTransformer {
    fun resetTransferState()

    fun setTransactionType(newTransactionType: TransactionType)
}
