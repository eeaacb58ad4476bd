/*
 * Declares read-only state for editing transaction settings. Beyond the members it shares with
 * TransactionReviewDataProvider, it adds limits, earliest and latest available dates, recurring
 * activities with a selected one, one-time and recurring amount types, unconfirmed other amounts,
 * and loading and origin flags. TransactionSettingsDataTransformer holds the matching setters, and
 * TransactionSettingsUIStateCoordinator combines both so a screen reads and writes through one
 * object.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

import com.brarario.feature.movemoney.enums.TransactionFrequency
import com.brarario.feature.movemoney.model.Limit
import com.brarario.feature.movemoney.model.TPRelatedAccountInfo
import com.brarario.feature.movemoney.model.TransactionActivity
import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.model.network.response.AccountDetail
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountDetailsType
import com.brarario.feature.movemoney.viewmodel.transfer.data.TransferType
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.generic.AccountProvider

import java.math.BigDecimal
import java.time.LocalDate

/**
 * A [AccountProvider] and [DeliveryMethodsDataProvider] contract containing data access requirements
 * for transaction settings.
 */
interface TransactionSettingsDataProvider:
    AccountProvider,
    DeliveryMethodsDataProvider
{
    val accountDetails: AccountDetail?
    val activityForQuickTransfer: TransactionActivity?
    val amount: BigDecimal
    val amountDetailsAmount: BigDecimal
    val amountDetailsOnSave: Boolean
    val amountDetailsType: AmountDetailsType
    // The transformer writes amountDetailsType and the recurring type through separate setters, so
    // the three amount types can differ at any time.
    val amountDetailsTypeOneTime: AmountDetailsType
    val amountDetailsTypeRecurring: AmountDetailsType
    val amtDetailsPrincipalAmt: BigDecimal?
    val blackoutDates: List<LocalDate>
    val dayToPay: LocalDate
    val destinationAccountDetails: AccountDetail?
    val earliestAvailableDate: LocalDate?;
    val fromManageAutomaticPayment: Boolean
    val latestAvailableDate: LocalDate?
    val limits: List<Limit>
    val memo: String?
    val memoMaxLength: Int
    val nextPaymentScheduledDate: LocalDate?
    val numberOfTransactions: Int?
    val quickAutoPayLoading: Boolean
    val recurringActivities: List<TransactionActivity>
    val recurringActivityID: String?
    val relatedAccountInfo: TPRelatedAccountInfo?
    val selectedRecurringActivity: TransactionActivity?
    val startDate: LocalDate
    val transactionFrequency: TransactionFrequency
    val transactionType: TransactionType
    val transactisRecurringExists: Boolean
    val transferType: TransferType
    // Both unconfirmed amounts are non-null, unlike amtDetailsPrincipalAmt, so an implementer must
    // always supply a value.
    val unconfirmedOtherAmountOneTimeAP: BigDecimal
    val unconfirmedOtherAmountRecurringAP: BigDecimal

    val isEdit: Boolean
    val isExternalPaymentToLoanOrCard: Boolean
    val isFeatureLinked: Boolean
    val isLoanOrEquityLine: Boolean
    val isMemoEditable: Boolean
    val isQuickAutomaticPayment: Boolean
    val isTransactisPaymentFlow: Boolean
    val isTransactisRecurring: Boolean

    // TransactionReviewDataProvider declares the same three functions. getIsFromReviewEditFlow
    // pairs with setIsFromReviewEditFlow, which both transaction transformers declare.
    fun editedActivityIsSeriesTemplate(): Boolean
    fun getIsFromReviewEditFlow(): Boolean
    fun getIsQuickActionMyAdvanceNav(): Boolean
}
