/*
 * Read side for choosing a source account: AccountProvider plus transaction type, feature link,
 * quick action ID and external account counts.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.generic.AccountProvider

interface SourceAccountDataProvider: AccountProvider {
    val transactionType: TransactionType
    val isFeatureLinked: Boolean
    val quickActionActivityID: String?
    val userExternalAccountsCount: Int
    val maxExternalAccountsLimit: Int
}
