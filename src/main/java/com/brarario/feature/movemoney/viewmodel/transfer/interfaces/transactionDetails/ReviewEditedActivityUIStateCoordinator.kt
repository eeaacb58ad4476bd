package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails

/**
 * Interface for coordinating UI state related to editing an activity review.
 */
interface ReviewEditedActivityUIStateCoordinator : ReviewEditedActivityDataTransformer
