package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

import com.brarario.feature.movemoney.enums.TransactionFrequency

/**
 * Interface that provides the data source transformation for the frequency selection
 */
interface FrequencyDataTransformer {
    /**
     * Takes a non-null value, so the frequency cannot be set back to null here.
     */
    fun setTransactionFrequency(newTransactionFrequency: TransactionFrequency)
}
