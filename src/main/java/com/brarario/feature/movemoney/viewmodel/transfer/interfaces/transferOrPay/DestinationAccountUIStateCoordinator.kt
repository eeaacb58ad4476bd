/*
 * Joins the destination account read and write contracts into one type.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

interface DestinationAccountUIStateCoordinator: DestinationAccountDataProvider, DestinationAccountDataTransformer
