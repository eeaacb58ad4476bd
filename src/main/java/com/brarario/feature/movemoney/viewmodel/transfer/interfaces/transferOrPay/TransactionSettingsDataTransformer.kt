/*
 * Declares the setters for transaction settings state, plus the account writes inherited from
 * AccountTransformer. Most setters pair with a property of TransactionSettingsDataProvider. A few
 * pair with TransactionReviewDataProvider instead, such as setActivityIDForEdit.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

import com.brarario.feature.movemoney.enums.TransactionFrequency
import com.brarario.feature.movemoney.model.Limit
import com.brarario.feature.movemoney.model.TPRelatedAccountInfo
import com.brarario.feature.movemoney.model.TransactionActivity
import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.model.network.response.AccountDetail
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountDetailsType
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.generic.AccountTransformer

import java.math.BigDecimal
import java.time.LocalDate

interface TransactionSettingsDataTransformer:
    AccountTransformer {
    fun resetTransferState()
    /**
     * Takes a non-null activity while activityForQuickTransfer is nullable, so this setter cannot
     * clear it. The same holds for setNextPaymentScheduledDate.
     */
    fun setActivityForQuickTransfer(activity: TransactionActivity)
    fun setActivityIDForEdit(id: String?)
    fun setAmount(newAmount: BigDecimal)
    fun setAmountDetailsAmount(amount: BigDecimal)
    fun setAmtDetailsPrincipalAmt(amount: BigDecimal?)
    fun setAmountDetailsType(type: AmountDetailsType)
    fun setAmountDetailsTypeRecurring(type: AmountDetailsType)
    fun setDayToPay(date: LocalDate)
    fun setDestinationAccountDetails(detail: AccountDetail?)
    fun setFromManageAutomaticPayment(isManageAutoPay: Boolean)
    fun setIsFromReviewEditFlow(isEdit: Boolean)
    fun setLimits(newLimits: List<Limit>)
    fun setMemo(newMemo: String?)
    fun setNextPaymentScheduledDate(date: LocalDate)
    fun setNumberOfTransactions(num: Int?)
    /**
     * Pairs with getIsQuickActionMyAdvanceNav, which the providers declare as a function rather
     * than a property. setIsFromReviewEditFlow pairs with getIsFromReviewEditFlow in the same way.
     */
    fun setQuickActionMyAdvanceNav(isQuickMyAdvance: Boolean)
    fun setQuickAutoPayLoading(isLoading: Boolean)
    fun setQuickAutomaticPaymentInit(isQuickAuto: Boolean)
    fun setRecurringActivities(activities: List<TransactionActivity>)
    fun setRecurringActivityID(id: String?)
    fun setRelatedAccountInfo(info: TPRelatedAccountInfo?)
    fun setSourceAccountDetails(detail: AccountDetail?)
    fun setStartDate(date: LocalDate)
    fun setStateForTransactis()
    fun setTransactionFrequency(frequency: TransactionFrequency)
    fun setTransactionType(type: TransactionType)
    fun setTransactisRecurring(isRecurringTransactis: Boolean)
    fun setTransactisRecurringExists(isAlreadyExisting: Boolean)
    /**
     * Takes no argument, so the transfer type it sets comes from state the implementer already
     * holds, not from the caller.
     */
    fun setTransferType()
}
