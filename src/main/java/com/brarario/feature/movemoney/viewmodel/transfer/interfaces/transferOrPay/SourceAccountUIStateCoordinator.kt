/*
 * Joins the source account read and write contracts into one type.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

interface SourceAccountUIStateCoordinator: SourceAccountDataProvider, SourceAccountDataTransformer
