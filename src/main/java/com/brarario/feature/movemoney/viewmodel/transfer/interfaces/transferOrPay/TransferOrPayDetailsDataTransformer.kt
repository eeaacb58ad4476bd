/*
 * Declares the setters a transfer-or-pay details step uses, plus the account writes inherited from
 * AccountTransformer. Many signatures match TransactionSettingsDataTransformer exactly, so one
 * class can implement both.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

import com.brarario.feature.movemoney.enums.TransactionFrequency
import com.brarario.feature.movemoney.model.TPRelatedAccountInfo
import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountDetailsType
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.generic.AccountTransformer

import java.math.BigDecimal
import java.time.LocalDate

interface TransferOrPayDetailsDataTransformer:
    AccountTransformer {
    fun resetTransferState()
    fun setActivityIDForEdit(id: String?)
    /**
     * Pairs with editedActivityIsSeriesTemplate(), which the review and settings providers
     * declare.
     */
    fun setActivityIsSeriesTemplate(isTemplate: Boolean)
    fun setAmount(newAmount: BigDecimal)
    fun setAmountDetailsAmount(amount: BigDecimal)
    fun setAmtDetailsPrincipalAmt(amount: BigDecimal?)
    fun setAmountDetailsType(type: AmountDetailsType)
    fun setDayToPay(date: LocalDate)
    fun setFromManageAutomaticPayment(isManageAutoPay: Boolean)
    fun setMemo(newMemo: String?)
    fun setNumberOfTransactions(num: Int?)
    fun setRecurringActivityID(id: String?)
    fun setRelatedAccountInfo(info: TPRelatedAccountInfo?)
    fun setStartDate(date: LocalDate)
    fun setTransactionFrequency(frequency: TransactionFrequency)
    fun setTransactionType(type: TransactionType)
    /**
     * Pairs with isTransactisPaymentFlow. TransactionSettingsDataTransformer declares no setter
     * for that flag.
     */
    fun setTransactisPaymentFlow(isTransactis: Boolean)
    fun setTransactisRecurring(isRecurringTransactis: Boolean)
    fun setTransactisRecurringExists(isAlreadyExisting: Boolean)
    /**
     * Takes no argument, like its namesake in TransactionSettingsDataTransformer, so the value
     * comes from the implementer's own state.
     */
    fun setTransferType()
}
