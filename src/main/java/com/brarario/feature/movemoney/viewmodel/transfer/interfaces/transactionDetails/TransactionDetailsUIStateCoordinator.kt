/*
 * Joins the transaction details read and write contracts into one type.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails

interface TransactionDetailsUIStateCoordinator: TransactionDetailsDataProvider, TransactionDetailsDataTransformer
