/*
 * A view model for one transaction's detail screen that fills in its edit and cancel texts and
 * detail rows, prepares the edit flow, and cancels the transaction. It relies on two shared
 * providers. transactionDetailsDataProvider supplies the selected activity and its series data.
 * transferOrPayDataProvider, written through transferOrPayDataTransformer, holds the state that
 * the edit flow reads. Either configOneTimeData or configureRecurringData fills the screen
 * properties, and prepareCancelModal sets up the confirmation popup. Editing copies the selected
 * activity into the transformer before navigation is posted. Deleting calls the interactor in a
 * coroutine and either runs the caller's callback or posts an error popup.
 */
package com.brarario.feature.movemoney.viewmodel.activity

import androidx.lifecycle.viewModelScope
import app.util3.CommonUtils
import app.util3.CommonUtils.toLongFormat
import com.dalvenia.mobilebanking.ftbcore.extensions.parseLocalDate
import com.brarario.core.contract.movemoney.models.TransferAccount
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.constants.UNTIL_I_CANCEL
import com.brarario.feature.movemoney.enums.TransactionFrequency
import com.brarario.feature.movemoney.fragments.NavigationDestination
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.TPRelatedAccountInfo
import com.brarario.feature.movemoney.model.TransactionActivity
import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.model.generic.LoadingSpinnerState
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.model.network.response.SimpleResponse
import com.brarario.feature.movemoney.model.isPayment
import com.brarario.feature.movemoney.model.isTransactisOneTime
import com.brarario.feature.movemoney.model.isTransactisRecurring
import com.brarario.feature.movemoney.repository.ActivitiesInteractor
import com.brarario.feature.movemoney.viewmodel.activity.viewdata.TransactionDetailProperty
import com.brarario.feature.movemoney.viewmodel.transfer.getToAccFromSelectedActivity
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails.TransactionDetailsUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.TransferOrPayDetailsUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import java.math.BigDecimal
import kotlinx.coroutines.launch
import logging.Logger
import collections.ListFactory

/**
 * Both coordinators are passed straight to the base view model, which supplies the LiveData fields
 * and providers used here. The interactor is used only for the cancel request.
 */
open class TransDetailEditDeleteViewModel(transactionDetailsStateCoordinator: TransactionDetailsUIStateCoordinator, transferOrPayDetailsStateCoordinator: TransferOrPayDetailsUIStateCoordinator, private val interactor:ActivitiesInteractor): TransDetailBaseViewModel(transactionDetailsStateCoordinator, transferOrPayDetailsStateCoordinator) {
    /**
     * With no accounts response the edit state is built from an empty list, so no source or
     * destination account is matched. The data is prepared before navigation is posted, so the
     * settings screen starts from the copied activity.
     */
    internal fun clickedEditTransaction(){
        val accountsList = transferOrPayDataProvider.accountsResponse?.accounts ?: emptyList()
        prepareDataProviderForEdit(accountsList)
        pNavigationDestination.postValue(NavigationDestination(R.id.mm_transaction_settings_navigation, true))
    }

    /**
     * The success callback runs inside the coroutine launched below, not on the caller's thread.
     * This method does not clear the spinner on success; only handleCancelError resets it.
     */
    internal fun deleteActivity(additionalActionAfterSuccessfulFetch: () -> Unit){
        val data = transactionDetailsDataProvider.currentlySelectedActivity

        // This check runs synchronously on the caller's thread, which is why the error is set with
        // value rather than posted.
        if (data == null) {
            // No activity is selected, so show a generic cancel error
            pCancelError.value = PopUpAlertViewData(StringResource(R.string.transaction_cancel_error_generic_title), StringResource(
                R.string.transaction_cancel_error_generic_message), StringResource(R.string.error_generic_ok))
            return
        }

        /*
        If the selected activity is actually the series template, fire cancel series with the recurring ID.
        Otherwise, it can be assumed the id (singular activityID) is what's needed.
         */
        val idToDelete: String? = if(data.seriesTemplate) data.recurringId else data.id

        // The spinner is shown before the coroutine starts, so it is already visible while the
        // request is in flight.
        pShowLoadingIndicator.value = LoadingSpinnerState(true, StringResource(R.string.deleting_activity), StringResource(R.string.cd_deleting_activity))
        viewModelScope.launch(dispatcherIO + exceptionHandler) {
            Logger.log("cancelling activity")

            // Only Success and Error are handled. Any other Resource result leaves the spinner
            // showing and posts nothing.
            when(val cancelResult = interactor.deleteActivity(idToDelete, data.activityType)){
                is Resource.Success -> {
                    additionalActionAfterSuccessfulFetch()
                }
                is Resource.Error -> {handleCancelError(activity = data, response = cancelResult)}
            }
        }
    }

    /**
     * The order matters here. setTransactisDetails runs after setDeleteTransferText, so for a
     * Transactis one-time activity its cancel text replaces the payment or transfer text.
     * nextTransferDetailProperty is cleared so a next date from an earlier recurring configuration
     * is not shown.
     */
    fun configOneTimeData(activity: TransactionActivity){
        val isPayment = activity.isPayment

        setEditTransferText(isPayment)
        setDeleteTransferText(isPayment)
        setDateDetail(activity)
        setFrequency()
        setTransactionType(activity)
        setTransactisDetails(activity)
        cancelSetupAutoPayVisible = false

        pAlertRecurringPayment.postValue(false)
        nextTransferDetailProperty = null
    }

    /**
     * When the recurring ID matches nothing, or the activities response is null (the != true
     * check), this returns early. viewSeriesVisible and the type property then keep whatever they
     * held before.
     */
    private fun setTransactionType(transactionActivity: TransactionActivity) {
        if (transactionActivity.recurringId != null) {
            if (transactionDetailsDataProvider.activitiesResponse?.recurringActivities?.any { it.recurringId == transactionActivity.recurringId } != true) return
            viewSeriesVisible = true
            transactionTypeDetailProperty = TransactionDetailProperty(
                    StringResource(R.string.transaction_details_property_transaction_type),
                    StringResource(
                        R.string.transaction_details_property_transaction_occurrence,
                        transactionTypeString
                    )
                )
        }
    }

    /**
     * Both Transactis kinds first hide edit and cancel and clear the payment date. Only one-time
     * then turns cancel back on, so a Transactis recurring activity ends with edit and cancel both
     * hidden.
     */
    private fun setTransactisDetails(activity: TransactionActivity){
        // set properties common to Transact one time and recurring
        if(activity.isTransactisOneTime || activity.isTransactisRecurring) {
            editTransferVisible = false
            cancelTransferVisible = false
            paymentDateProperty = null
        }
        // set properties specific to Transact one time.
        if(activity.isTransactisOneTime){
            pAutoPayDetailDisclaimer.postValue(true)
            cancelTransferVisible = true
            deleteTransferText = StringResource(R.string.transaction_cancel_transaction)
            // This runs after deleteTransferText is set, so the dialog setup sees the
            // cancel-transaction text.
            prepCancelAutoPaymOTPDialog()
        }

    }

    /**
     * A payment gets the edit-payment text and anything else gets the edit-transfer text.
     */
    private fun setEditTransferText(isPayment: Boolean) {
        val textId = if (isPayment) StringResource(R.string.transaction_details_edit_payment) else StringResource(R.string.transaction_details_edit_transfer)
        editTransferText = textId
    }

    /**
     * Non-payments use the same cancel-transfer text that prepareCancelModal uses for its transfer
     * button.
     */
    private fun setDeleteTransferText(isPayment: Boolean) {
        val textId = if(isPayment) StringResource(R.string.transaction_details_delete_payment) else StringResource(R.string.mm_cancel_transfer_text)
        deleteTransferText = textId
    }

    private fun setDateDetail(transactionActivity: TransactionActivity){
        val title = StringResource(R.string.transaction_details_property_transfer_date)
        // The due date is parsed and then shown in long format. A missing or unparsable date
        // yields a null string resource, as noted below.
        val dueDate = transactionActivity.dueDate?.parseLocalDate()
        val dueDateString = if(dueDate != null) dueDate.toLongFormat() else null

        /** The value is null if dueDate is missing or can't be parsed **/
        val value = StringResource(dueDateString)
        dateDetailProperty = TransactionDetailProperty(title, value)
    }

    /**
     * The frequency is always shown as one-time here, whatever activity.frequency holds, because
     * this path is only for one-time data.
     */
    private fun setFrequency() {
        val title = StringResource(R.string.transaction_details_property_frequency)
        val value = StringResource(TransactionFrequency.ONE_TIME.displayString)
        frequencyDetailProperty = TransactionDetailProperty(title, value)
    }

    /**
     * Nothing happens when no activity is selected. Otherwise the transfer state is reset first,
     * so values left from an earlier flow do not carry over into this edit.
     */
    private fun prepareDataProviderForEdit(accounts: List<TransferAccount>){
        val transactionActivity = transactionDetailsDataProvider.currentlySelectedActivity

        if(transactionActivity != null) {
            transferOrPayDataTransformer.resetTransferState()

            transferOrPayDataTransformer.setActivityIDForEdit(transactionActivity.id)
            transferOrPayDataTransformer.setRecurringActivityID(transactionActivity.recurringId)

            setAccountInfoForEdit(accounts, transactionActivity)

            // A null amount becomes zero for both the amount and the amount-details amount.
            transferOrPayDataTransformer.setAmount(transactionActivity.amount ?: BigDecimal.ZERO)
            transferOrPayDataTransformer.setAmountDetailsAmount(transactionActivity.amount ?: BigDecimal.ZERO)
            transferOrPayDataTransformer.setAmtDetailsPrincipalAmt(transactionActivity.additionalPrincipleAmount)
            // Only set the frequency when the activity has one.
            transactionActivity.frequency?.let {
                transferOrPayDataTransformer.setTransactionFrequency(it)
            }
            transferOrPayDataTransformer.setNumberOfTransactions(transactionActivity.numberOfActivities)
            transferOrPayDataTransformer.setActivityIsSeriesTemplate(transactionActivity.seriesTemplate)
            transferOrPayDataTransformer.setMemo(transactionActivity.memo)
            //update the startDate with the activity's dueDate.
            transactionActivity.dueDate?.parseLocalDate()?.let {
                transferOrPayDataTransformer.setStartDate(it)
            }

            transferOrPayDataTransformer.setTransactionType(if (transactionActivity.isPayment) TransactionType.Payment() else TransactionType.Transfer())

            // The destination is looked up again in the provider's accounts response to check its
            // invoice flag. A null response or no match skips the Transactis branch.
            val prepAccount = getToAccFromSelectedActivity(transactionActivity.toAccountId, transferOrPayDataProvider.accountsResponse)

            if(prepAccount != null && prepAccount.invoiceEnabled && !transferOrPayDataProvider.isOneTimeInternal) {
                // set transactis payment edit flag
                transferOrPayDataTransformer.setDayToPay(transferOrPayDataProvider.startDate)
                transferOrPayDataTransformer.setTransactisPaymentFlow(true)
                transferOrPayDataTransformer.setTransactisRecurring(true)

                // enter Transactis payment flow
                transferOrPayDataTransformer.setFromManageAutomaticPayment(true)
                // This replaces the type set a few lines earlier, so an invoice-enabled
                // destination always enters the flow as a payment.
                transferOrPayDataTransformer.setTransactionType(TransactionType.Payment())
                setTransactisAmountDetailType()

                // set transactis recurrence flag
                if(transactionActivity.isTransactisRecurring) {
                    transferOrPayDataTransformer.setTransactisRecurringExists(true)
                }
            }
            
        }
    }

    /**
     * Each account is matched by ID against the given list. setTransferType is called after each
     * one that is found, so the type is recomputed once or twice depending on the matches.
     */
    private fun setAccountInfoForEdit(accounts: List<TransferAccount>, transactionActivity: TransactionActivity){
        val fromAccount = accounts.firstOrNull { it.id == transactionActivity.fromAccountId} //obtain Transfer or Payment's From Account
        if(fromAccount != null){
            transferOrPayDataTransformer.setSourceAccount(fromAccount)
            transferOrPayDataTransformer.setTransferType()
        }

        val toAccount = accounts.firstOrNull { it.id == transactionActivity.toAccountId } //obtain Transfer or Payment's To Account
        if(toAccount != null){
            transferOrPayDataTransformer.setDestinationAccount(toAccount)
            transferOrPayDataTransformer.setTransferType()
        }

        //Attempt to set selectedSourceRecipientState with sourceAccount's recipients, if you don't find a match, default to destinationAccount's sources
        var selectedSourceOrRecipientInfo: TPRelatedAccountInfo? = null
        // These are read back from the provider after the setters above, so they show the accounts
        // just matched, or whatever the reset left when no match was found.
        val sourceAccount = transferOrPayDataProvider.sourceAccount
        val destinationAccount = transferOrPayDataProvider.destinationAccount
        if(sourceAccount != null){  //From Account exists
            val recipientAccount = sourceAccount.recipients.firstOrNull { it.id == transactionActivity.toAccountId }
            if(recipientAccount != null){
                selectedSourceOrRecipientInfo = TPRelatedAccountInfo(recipientAccount)
            }
        }
        // For example, if the source account has no recipient with the activity's toAccountId, the
        // destination's sources are searched for fromAccountId instead. If neither matches, null
        // is stored, which clears the related account info.
        if((selectedSourceOrRecipientInfo == null) && (destinationAccount != null)) {   //Didn't find a match in sourceAccounts or sourceAccount is null -- match from destinationAccount
            val validDestinationSource = destinationAccount.sources.firstOrNull { it.id == transactionActivity.fromAccountId }

            if(validDestinationSource != null){
                selectedSourceOrRecipientInfo = TPRelatedAccountInfo(validDestinationSource)
            }
        }
        transferOrPayDataTransformer.setRelatedAccountInfo(selectedSourceOrRecipientInfo)
    }

    /**
     * The series texts replace the one-time ones, and View series is hidden because the series
     * itself is already on screen.
     */
    internal fun configureRecurringData(selectedActivity: TransactionActivity) {
        editTransferText = StringResource(R.string.transaction_details_edit_series)
        deleteTransferText = StringResource(R.string.transaction_details_delete_series)
        viewSeriesVisible = false

        val frequencyTitle = StringResource(R.string.transaction_details_property_frequency)
        val frequency = selectedActivity.frequency //possible Frequency enum value
        // When the activity has no frequency, a null string resource is shown.
        val frequencyText = if(frequency != null) StringResource(frequency.displayString) else StringResource(null)
        frequencyDetailProperty = TransactionDetailProperty(frequencyTitle, frequencyText)

        val durationTitle = StringResource(R.string.end_date)
        val numberOfRemainingActivities = selectedActivity.numberOfRemainingActivities
        val numberOfActivities = selectedActivity.numberOfActivities

        if(numberOfRemainingActivities != null){
            val remainingValueText = numberOfRemainingActivities
            durationDetailProperty = TransactionDetailProperty(durationTitle, StringResource(R.string.after_x_transactions, "$remainingValueText"))
        } else if(numberOfActivities != UNTIL_I_CANCEL && numberOfActivities != 0){
            val totalActivitiesValueText = numberOfActivities.toString()
            durationDetailProperty = TransactionDetailProperty(durationTitle, StringResource(R.string.after_x_transactions, ListFactory.of(totalActivitiesValueText)))
        } else{
            durationDetailProperty = TransactionDetailProperty(durationTitle, StringResource(R.string.until_i_cancel))
        }


        val nextTransferDateTitle = StringResource(R.string.transaction_details_property_next_transfer_date)
        // The next due date is passed as the raw dueDate string. Unlike setDateDetail, it is not
        // parsed or formatted.
        val nextTransferDateValue = StringResource(transactionDetailsDataProvider.activityDetails?.nextActivityInSeries?.dueDate)

        //Set nextTransferDate property if the next activity in the series exists
        val nextProp = if(transactionDetailsDataProvider.activityDetails?.nextActivityInSeries != null) TransactionDetailProperty(nextTransferDateTitle, nextTransferDateValue) else null
        nextTransferDetailProperty = nextProp

        val transactionTypeTitle = StringResource(R.string.transaction_details_property_transaction_type)
        val transactionTypeValue = StringResource(R.string.transaction_details_property_transaction_recurring, transactionTypeString)

        transactionTypeDetailProperty = TransactionDetailProperty(transactionTypeTitle, transactionTypeValue)
    }

    /**
     * This is called from the IO coroutine, so LiveData is updated with postValue. The spinner is
     * cleared before the popup is posted.
     */
    internal fun handleCancelError(activity: TransactionActivity, response: Resource.Error<SimpleResponse>){
        pShowLoadingIndicator.postValue(LoadingSpinnerState.Inactive())

        val isPayment = activity.isPayment

        val title = if(isPayment) StringResource(R.string.transaction_cancel_error_generic_payment_title) else StringResource(R.string.transaction_cancel_error_generic_transfer_title)
        val defaultDescription = if (isPayment) R.string.transaction_cancel_error_generic_payment_message else R.string.transaction_cancel_error_generic_transfer_message

        //If fetchErrorResponse message exists, provide user with that reason for error, but fallback to generic string if nullable
        val nullableErrorMessageRes = if(response.errorHandlerMessage != null) StringResource(response.errorHandlerMessage) else StringResource(defaultDescription)

        val viewData = PopUpAlertViewData(title, nullableErrorMessageRes, StringResource(R.string.error_generic_ok))
        pCancelError.postValue(viewData)
    }

    /**
     * Prepares the Cancel modal popup, using the edit/delete string properties as a model to parametize string ids.
     *
     * Uses [activity] to determine which string IDs to construct the cancel modal strings.
     *
     * [activity] could be from an instance of an activity, or from the recurring template of an
     * recurringId, but data class TransactionActivity's "seriesTemplate" determines whether that activity is actually the first instance of the series, or the template.
     * @param activity the specific activity to determine type (payment or transfer) and frequency for the cancel strings
     */
    internal fun prepareCancelModal(activity: TransactionActivity?) {
        // A template normally also has a recurringId. The when blocks below therefore test
        // isTemplate before isInstance, so a template gets the template text rather than the
        // instance text.
        val isInstance = activity?.recurringId != null
        val isTemplate = if(activity != null) activity.seriesTemplate else false

        // A null activity falls into the transfer branch, with both flags false, so it shows the
        // one-time transfer text.
        val infoModal = if (activity != null && activity.isPayment) {

            val titleText = StringResource(R.string.are_you_sure)

            val descriptionText = when {
                isTemplate -> StringResource(R.string.transaction_cancel_series_template_payment_sub_header)

                isInstance -> StringResource(R.string.transaction_cancel_series_instance_payment_sub_header)

                else -> StringResource(R.string.transaction_cancel_one_time_payment_sub_header)
            }

            PopUpAlertViewData(titleText, descriptionText, StringResource(R.string.transaction_cancel_button_cancel_payment))

        } else {

            val titleText = StringResource(R.string.are_you_sure)
            val descriptionText = when {
                isTemplate -> StringResource(R.string.transaction_cancel_series_template_sub_header)

                isInstance -> StringResource(R.string.transaction_cancel_series_instance_sub_header)

                else -> StringResource(R.string.transaction_cancel_one_time_transfer_sub_header)
            }

            // The transfer confirm button reuses the same cancel-transfer text as the delete
            // action.
            PopUpAlertViewData(titleText, descriptionText, StringResource(R.string.mm_cancel_transfer_text))
        }

        // The modal is posted, so this can be called from any thread and the observer receives it
        // on the main thread.
        pCancelModal.postValue(infoModal)
    }
}
