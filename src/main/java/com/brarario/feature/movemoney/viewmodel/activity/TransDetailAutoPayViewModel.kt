/*
 * Builds the transaction-details screen state for automatic (Transactis) payments, on top of the
 * inherited edit/delete view model. configureTransactisData switches the shared transfer-or-pay
 * transformer into a recurring Transactis payment flow and fills the detail rows, button labels
 * and cancel dialog from the selected activity. The other methods gate what the screen shows:
 * invoice-payment checks hide editing or clear the viewed-details stack, and a matching
 * destination account triggers the cancel-and-setup dialog and recurring-payment alert. Results
 * reach the UI through inherited LiveData fields posted with postValue.
 */
package com.brarario.feature.movemoney.viewmodel.activity

import logging.Logger
import app.util3.CommonUtils
import app.util3.CommonUtils.toLongFormat
import androidx.annotation.VisibleForTesting
import com.dalvenia.mobilebanking.ftbcore.extensions.parseLocalDate
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.enums.ActivityType
import com.brarario.feature.movemoney.enums.TransactionFrequency
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.TransactionActivity
import com.brarario.feature.movemoney.model.paymentDateForAutomaticPayment
import com.brarario.feature.movemoney.model.isTransactisRecurring
import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.model.generic.LoadingSpinnerState
import com.brarario.feature.movemoney.repository.ActivitiesInteractor
import com.brarario.feature.movemoney.viewmodel.activity.viewdata.TransactionDetailProperty
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails.TransactionDetailsUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.TransferOrPayDetailsUIStateCoordinator

/**
 * Transaction details view model for automatic (Transactis) payments.
 */
open class TransDetailAutoPayViewModel(
        transactionDetailsStateCoordinator: TransactionDetailsUIStateCoordinator,
        transferOrPayDetailsStateCoordinator: TransferOrPayDetailsUIStateCoordinator,
        private val interactor: ActivitiesInteractor
) : TransDetailEditDeleteViewModel(transactionDetailsStateCoordinator, transferOrPayDetailsStateCoordinator, interactor) {

    /**
     * Cancels the current series and then reopens it for editing as a recurring Transactis
     * payment. The follow-up steps run only when deleteActivity invokes the callback, so the
     * transformer is not changed if deletion never reports success.
     */
    internal fun cancelAndSetAutomaticPayment(){
        deleteActivity(
            additionalActionAfterSuccessfulFetch = {
                Logger.log("Activity deleted Successfully...")
                pShowLoadingIndicator.postValue(LoadingSpinnerState.Inactive())
                transferOrPayDataTransformer.setDayToPay(transferOrPayDataProvider.startDate)
                transferOrPayDataTransformer.setTransactisPaymentFlow(true)
                transferOrPayDataTransformer.setTransactisRecurring(true)
                transferOrPayDataTransformer.setTransactionType(TransactionType.Payment())
                clickedEditTransaction()
            }
        )
    }
    internal fun clearStackForInvoicePayment() {
        val currentlySelectedActivity = transactionDetailsDataProvider.currentlySelectedActivity
        // Only invoiced payments clear the history of viewed details; a null selection leaves the
        // list unchanged.
        if (currentlySelectedActivity != null && isInvoicePayment(currentlySelectedActivity))
            viewedTransDetailsList.clear()
    }

    @VisibleForTesting
    internal fun isInvoicePayment(selectedActivity: TransactionActivity) =
            selectedActivity.activityType == ActivityType.INVOICED_PAYMENT

    /**
     * Mutates the shared transformer and this view model's detail properties, so call it after the
     * selected activity is known and before the screen reads these properties.
     */
    internal fun configureTransactisData(selectedActivity: TransactionActivity) {
        transferOrPayDataTransformer.setTransactisPaymentFlow(true)
        transferOrPayDataTransformer.setTransactisRecurring(true)
        // Setting this to null removes the generic date row; paymentDateProperty below takes its
        // place.
        dateDetailProperty = null
        transferOrPayDataTransformer.setTransactionType(TransactionType.Payment())



        editTransferText = StringResource(R.string.transaction_details_manage_automatic_payment)
        deleteTransferText = StringResource(R.string.transaction_details_cancel_automatic_payment)
        prepareCancelAutoPayDialog()

        // Case-sensitive match on the display string; a null activity type or display string fails
        // it and leaves the existing transaction-type row unchanged.
        if (selectedActivity.activityType?.displayString.equals("Automatic Payments", false)) {
            transactionTypeDetailProperty = TransactionDetailProperty(
                    StringResource(R.string.transaction_details_property_transaction_type),
                    StringResource(R.string.auto_bill_payer)
            )
        }

        // The frequency row always reads once a month, whatever frequency the activity carries.
        frequencyDetailProperty = TransactionDetailProperty(
                StringResource(R.string.transaction_details_property_frequency),
                StringResource(TransactionFrequency.ONCE_A_MONTH.displayString)
        )

        paymentDateProperty = TransactionDetailProperty(
                StringResource(R.string.transaction_details_property_payment_date),
                selectedActivity.paymentDateForAutomaticPayment
        )

        // The row exists only when the details contain a next activity in the series; a missing or
        // unparsable due date still creates the row, with a null string inside.
        nextTransferDetailProperty = transactionDetailsDataProvider.activityDetails?.nextActivityInSeries?.let {
            TransactionDetailProperty(
                    StringResource(R.string.transaction_details_property_next_transfer_date),
                    StringResource((it.dueDate)?.parseLocalDate()?.let { it.toLongFormat() })
            )
        }
    }

    /**
     * Runs the body once per account whose id equals the activity's destination id. With no match
     * or no accounts response, nothing is posted and the flag stays as it was. With two matches,
     * both dialogs post twice.
     */
    internal fun eligibleForAutomaticPayment(selectedActivity: TransactionActivity) {
        val autoPayAccount = transferOrPayDataProvider.accountsResponse?.accounts?.filter {
            it.id == selectedActivity.toAccountId
        }
        autoPayAccount?.forEach {
            prepareCancelSetupAutoPayDialog()
            prepareAlertRecurringPaymentModal()
            cancelSetupAutoPayVisible = true
        }
    }

    @VisibleForTesting
    internal fun prepareAlertRecurringPaymentModal(){
        pAlertRecurringPayment.postValue(true)
    }

    @VisibleForTesting
    fun prepareCancelAutoPayDialog(){
        // "NA" fills in for a missing selection or a missing account name or number, so the dialog
        // always gets two strings.
        pCancelAutoPayConfirmViewData.postValue(DialogViewData.cancelAutomaticPaymentRecurring(
            transactionDetailsDataProvider.currentlySelectedActivity?.toAccountName ?: "NA",
            transactionDetailsDataProvider.currentlySelectedActivity?.toAccountNumber ?: "NA"
        ))
    }

    @VisibleForTesting
    fun prepareCancelSetupAutoPayDialog(){
        pCancelSetupAutPayViewData.postValue(DialogViewData.cancelAndSetupAutomaticPayments(
            transactionDetailsDataProvider.currentlySelectedActivity?.toAccountName ?: "NA",
            transactionDetailsDataProvider.currentlySelectedActivity?.toAccountNumber ?: "NA"
        ))
    }

    @VisibleForTesting
    fun getAutoPayTitle():StringResource = StringResource(R.string.title_auto_pay_series_cancel)

    /**
     * True only when all three hold: the activity is an invoiced payment, it is
     * Transactis-recurring, and it is a series template. A one-time invoice gives false.
     */
    internal fun isTransactisRecurringView(selectedActivity: TransactionActivity) :Boolean{
        if (isInvoicePayment(selectedActivity)
            && selectedActivity.isTransactisRecurring
            && selectedActivity.seriesTemplate
        ){
            return true
        }
        return false
    }

    internal fun showButtonsDataForTransactis(selectedActivity: TransactionActivity) {
        // One-time invoiced payments lose the edit button and the next-transfer row. Other
        // activities keep whatever values were set earlier.
        if (isInvoicePayment(selectedActivity) && !isTransactisRecurringView(selectedActivity)) {
            editTransferVisible = false
            nextTransferDetailProperty = null
        }
    }
}
