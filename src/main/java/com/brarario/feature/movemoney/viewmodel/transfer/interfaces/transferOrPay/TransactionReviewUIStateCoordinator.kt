/*
 * Joins review reads and writes so one object implements both sides.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

interface TransactionReviewUIStateCoordinator:
    TransactionReviewDataProvider,
    TransactionReviewDataTransformer
{
}
