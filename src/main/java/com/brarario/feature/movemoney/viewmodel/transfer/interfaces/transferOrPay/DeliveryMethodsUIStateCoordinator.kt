package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

/**
 * Interface that extends both DeliveryMethodsDataProvider and DeliveryMethodsDataTransformer,
 * providing access to UI state coordination for delivery methods.
 */
interface DeliveryMethodsUIStateCoordinator: DeliveryMethodsDataProvider, DeliveryMethodsDataTransformer
