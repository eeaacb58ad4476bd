package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails

/**
 * Interface for transforming data related to editing an activity review.
 */
interface ReviewEditedActivityDataTransformer {
    /**
     * Resets the state of the implemented class.
     */
    fun reset()
}
