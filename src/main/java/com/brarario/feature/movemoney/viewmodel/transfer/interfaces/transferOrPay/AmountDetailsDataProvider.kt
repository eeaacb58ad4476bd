/*
 * Read-only transfer state for the amount details screens: amounts, amount type, start date,
 * transaction type, flow flags, accounts and account responses. Writes go through
 * AmountDetailsDataTransformer, and AmountDetailsUIStateCoordinator joins both contracts.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

import com.brarario.core.contract.movemoney.models.TransferAccount
import com.brarario.feature.movemoney.model.TPRelatedAccountInfo
import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.model.network.response.AccountDetail
import com.brarario.feature.movemoney.viewmodel.transfer.data.AccountsResponse
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountDetailsType
import java.math.BigDecimal
import java.time.LocalDate

/**
 * Interface for responsible for exposing transfer data properties that are needed by the transfer screens.
 */
interface AmountDetailsDataProvider {

    /**
     * Non-null, while the principal amount below may be null.
     */
    val amountDetailsAmount: BigDecimal
    val amtDetailsPrincipalAmt: BigDecimal?
    val amountDetailsType: AmountDetailsType
    /**
     * Declared non-null, so implementations must always supply a value.
     */
    val startDate: LocalDate
    val transactionType: TransactionType
    val isTransactisRecurring: Boolean
    val isTransactisPaymentFlow: Boolean
    val isLoanOrEquityLine: Boolean
    val isExternalPaymentToLoanOrCard: Boolean
    /**
     * Nullable, as is destinationAccount, so readers must handle either being absent.
     */
    val sourceAccount: TransferAccount?
    val destinationAccount: TransferAccount?
    val relatedAccountInfo: TPRelatedAccountInfo?
    val accountsResponse: AccountsResponse?
    val accountDetails: AccountDetail?
}
