package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails

/**
 * Interface that provides the UI state coordination for viewing an activity.
 */
interface ViewActivityUIStateCoordinator: ViewActivityDataProvider, ViewActivityDataTransformer
