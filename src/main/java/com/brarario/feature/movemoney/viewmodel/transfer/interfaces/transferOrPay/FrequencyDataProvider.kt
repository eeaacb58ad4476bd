package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

import com.brarario.feature.movemoney.enums.TransactionFrequency
import com.brarario.feature.movemoney.model.TransactionType

/**
 * Interface that provides data sources for the Frequency selection screen.
 */
interface FrequencyDataProvider {
    val transactionType: TransactionType
    val transactionFrequency: TransactionFrequency
}
