/*
 * Declares the small read-only state a transfer-or-pay details step uses. Every member beyond
 * AccountProvider's also appears, with the same type, in TransactionReviewDataProvider.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountDetailsType
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.generic.AccountProvider

import java.time.LocalDate

interface TransferOrPayDetailsDataProvider:
    AccountProvider
{
    val amountDetailsType: AmountDetailsType
    val startDate: LocalDate
    val isFeatureLinked: Boolean
    val isOneTimeInternal: Boolean
    val isTransactisPaymentFlow: Boolean
    val isTransactisRecurring: Boolean
}
