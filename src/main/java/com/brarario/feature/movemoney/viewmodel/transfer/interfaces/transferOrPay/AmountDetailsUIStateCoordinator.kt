package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

/**
 * This interface is responsible for providing "Coordinators" that can update the UI when data is changed elsewhere.
 */
interface AmountDetailsUIStateCoordinator: AmountDetailsDataProvider, AmountDetailsDataTransformer
