/*
 * Joins details reads and writes so one object implements both.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

interface TransferOrPayDetailsUIStateCoordinator:
    TransferOrPayDetailsDataProvider,
    TransferOrPayDetailsDataTransformer
{
}
