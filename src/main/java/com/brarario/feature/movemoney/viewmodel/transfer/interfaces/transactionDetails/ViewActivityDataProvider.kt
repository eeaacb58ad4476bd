package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails

import com.brarario.feature.movemoney.enums.TransactionActivityType

/**
 * Interface that provides the data source for the ViewActivityUIStateCoordinator.
 */
interface ViewActivityDataProvider {
    /**
     * Nullable; setSelectedActivityType accepts null, so this can be set back to null.
     */
    val selectedActivityType: TransactionActivityType
}
