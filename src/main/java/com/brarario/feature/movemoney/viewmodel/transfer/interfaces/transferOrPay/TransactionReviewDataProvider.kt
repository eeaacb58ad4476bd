/*
 * Declares read-only state for a transaction review: amounts, dates, source and destination
 * details, frequency, memo, and flags for edit, payment and recurring flows. It extends
 * AccountProvider and DeliveryMethodsDataProvider, so the same implementer also exposes the
 * selected accounts. Writes go through TransactionReviewDataTransformer, and
 * TransactionReviewUIStateCoordinator joins the two so one object can implement both.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

import com.brarario.feature.movemoney.enums.TransactionFrequency
import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.model.network.response.AccountDetail
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountDetailsType
import com.brarario.feature.movemoney.viewmodel.transfer.data.TransferType
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.generic.AccountProvider

import java.math.BigDecimal
import java.time.LocalDate

interface TransactionReviewDataProvider:
    DeliveryMethodsDataProvider,
    AccountProvider
{
    // Every member here except activityIDForEdit, riskAdjustedActivityType, isOneTimeInternal and
    // isPayment also appears in TransactionSettingsDataProvider with the same name and type. So
    // one class can satisfy both interfaces with a single property for each.
    val accountDetails: AccountDetail?
    val activityIDForEdit: String?
    val amount: BigDecimal
    val amountDetailsType: AmountDetailsType
    val amountDetailsAmount: BigDecimal
    val amtDetailsPrincipalAmt: BigDecimal?
    val blackoutDates: List<LocalDate>
    val dayToPay: LocalDate
    val destinationAccountDetails: AccountDetail?
    val memo: String?
    val numberOfTransactions: Int?
    val recurringActivityID: String?
    val riskAdjustedActivityType: String?
    val startDate: LocalDate
    val transactionFrequency: TransactionFrequency
    val transactionType: TransactionType
    val transferType: TransferType

    val isEdit: Boolean
    val isExternalPaymentToLoanOrCard: Boolean
    val isFeatureLinked: Boolean
    val isMemoEditable: Boolean
    val isOneTimeInternal: Boolean
    val isPayment: Boolean
    val isQuickAutomaticPayment: Boolean
    val isTransactisPaymentFlow: Boolean
    val isTransactisRecurring: Boolean

    fun editedActivityIsSeriesTemplate(): Boolean
    fun getIsFromReviewEditFlow(): Boolean
    fun getIsQuickActionMyAdvanceNav(): Boolean
}
