package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

/**
 * Interface responsible for providing "Coordinators" that can update the UI when data is changed elsewhere.
 */
interface MMDashboardUIStateCoordinator: MMDashboardDataTransformer
