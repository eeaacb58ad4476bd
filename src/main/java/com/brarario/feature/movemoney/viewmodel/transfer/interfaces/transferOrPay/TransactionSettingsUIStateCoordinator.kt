/*
 * Joins settings reads and writes so one object implements both.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

interface TransactionSettingsUIStateCoordinator:
    TransactionSettingsDataProvider,
        TransactionSettingsDataTransformer
{
}
