/*
 * Read side for choosing a destination account; it adds transaction type, link and quick action
 * state, payment flags and external account counts to AccountProvider.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

import com.brarario.feature.movemoney.model.TPRelatedAccountInfo
import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.generic.AccountProvider

interface DestinationAccountDataProvider : AccountProvider {
    val transactionType: TransactionType
    val isFeatureLinked: Boolean
    val quickActionActivityID: String?
    val relatedAccountInfo: TPRelatedAccountInfo?
    val isLoanOrEquityLine: Boolean
    val isExternalPaymentToLoanOrCard: Boolean
    /**
     * Paired with maxExternalAccountsLimit; the interface itself does not compare them.
     */
    val userExternalAccountsCount: Int
    val maxExternalAccountsLimit: Int
    val isPayment: Boolean
}
