/*
 * Prepares a quick-action automatic payment and cancels it. It matches accounts and the recurring
 * activity held by dataProvider, then writes the chosen values through dataTransformer.
 * prepareDataForQuickActionAutomaticPayment reads destinationAccount and activityForQuickTransfer
 * from the provider right after writing them through the transformer, so the order of those calls
 * matters. deleteActivity cancels the selected activity through the interactor and publishes
 * SUCCESS or FAIL on responseState. The remaining methods build the text and view data for the
 * cancel confirmation drawer and the cancel error popup, and pick a pay day when none is known.
 */
package com.brarario.feature.movemoney.repository

import com.brarario.core.contract.movemoney.models.TransferAccounts
import com.brarario.core.formatting.AmountFormat
import logging.Logger
import app.util3.CommonUtils
import app.util3.CommonUtils.toLongFormat
import com.dalvenia.mobilebanking.ftbcore.extensions.parseLocalDate
import com.brarario.core.contract.movemoney.models.TransferAccount
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.getNextOccurrenceOfDayForTransactis
import com.brarario.feature.movemoney.getNextOccurrenceALSTransactis
import com.brarario.feature.movemoney.enums.PopUpAlertType
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.TPRelatedAccountInfo
import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.model.isTransactisRecurring
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountDetailsType
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.TransactionSettingsDataProvider
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.TransactionSettingsDataTransformer
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewData
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class InvoicePaymentManager(
    private val dataProvider: TransactionSettingsDataProvider,
    private val dataTransformer: TransactionSettingsDataTransformer,
    private val interactor: ActivitiesInteractor
) {

    companion object {
        const val STATE_FAIL = "FAIL"
        const val STATE_SUCCESS = "SUCCESS"
    }

    /**
     * A replay of 1 keeps the latest outcome, so a collector that subscribes after deleteActivity
     * has emitted still receives it.
     */
    private val _responseState = MutableSharedFlow<String>(1)
    val responseState: SharedFlow<String> = _responseState

    fun prepareDataForQuickActionAutomaticPayment(
        destinationAccountID: String?,
        sourceAccountID: String?
    ) {
        // A missing accounts response becomes an empty list, so the later source and destination
        // lookups simply find nothing.
        val accounts: List<TransferAccount> =
            dataProvider.accountsResponse?.accounts ?: emptyList()
        setSourceAndDestinationAccounts(destinationAccountID, sourceAccountID)
        // Matches against the destination that the previous call may have just set; if that
        // destination was not found, its id is null and the search looks for an activity with a
        // null toAccountId.
        dataProvider.recurringActivities.firstOrNull { it.toAccountId == dataProvider.destinationAccount?.id }
            ?.let { activity ->
                dataTransformer.setActivityForQuickTransfer(activity)
            }
        // Looks the destination id up among the current source account's recipients; the result is
        // null when there is no source or no recipient matches.
        val relatedAccountInfo = getRelatedAccountInfoWithID(dataProvider.destinationAccount?.id)
        // set related account info
        dataTransformer.setRelatedAccountInfo(relatedAccountInfo)
        // set selected activity
        dataProvider.activityForQuickTransfer?.let { activity ->
            with(dataTransformer) {
                // Both ids come from the same activity, so editing and recurring-series handling
                // point at one record.
                setActivityIDForEdit(activity.id)
                setRecurringActivityID(activity.recurringId)
                // src account
                accounts.firstOrNull { account ->
                    account.id == activity.fromAccountId
                }?.let { selectedAccount ->
                    setSourceAccount(selectedAccount)
                    // setTransferType is called after each account change, so the type reflects
                    // whichever accounts are set so far.
                    setTransferType()
                }
                // dst account
                accounts.firstOrNull { account ->
                    account.id == activity.toAccountId
                }?.let { selectedAccount ->
                    setDestinationAccount(selectedAccount)
                    // The activity's destination overrides any destination set earlier by
                    // setSourceAndDestinationAccounts.
                    setTransferType()
                }
                // amount
                setAmount(activity.amount ?: BigDecimal.ZERO)
                // amount details
                setAmountDetailsAmount(activity.amount ?: BigDecimal.ZERO)
                // A null activity amount is stored as zero in both the amount and the amount
                // details.
                setAmtDetailsPrincipalAmt(activity.additionalPrincipleAmount)
                // frequency
                activity.frequency?.let { transactionFrequency ->
                    setTransactionFrequency(transactionFrequency)
                }
                // number of occurrences
                setNumberOfTransactions(activity.numberOfActivities)
                // due date
                activity.dueDate?.let { dueDate ->
                    dueDate.parseLocalDate()?.let { date ->
                        setDayToPay(date)
                    }
                }
                // transaction type
                setTransactionType(TransactionType.Payment())
                // Extra state is applied only to activities that isTransactisRecurring reports as
                // recurring.
                if (activity.isTransactisRecurring) {
                    setStateForTransactis()
                }
            }
        }
    }

    /**
     * Each id is matched separately; a null or unmatched id leaves that side unchanged, and the
     * destination is applied before the source.
     */
    fun setSourceAndDestinationAccounts(destinationAccountID: String?, sourceAccountID: String?) {
        val selectedDstAccount: TransferAccount? = dataProvider.accountsResponse?.accounts
            ?.firstOrNull { account ->
                account.id == destinationAccountID
            }

        val selectedSrcAccount: TransferAccount? = dataProvider.accountsResponse?.accounts
            ?.firstOrNull { account ->
                account.id == sourceAccountID
            }

        selectedDstAccount?.let { account ->
            dataTransformer.setDestinationAccount(account)
            dataTransformer.setTransferType()
        }
        selectedSrcAccount?.let { account ->
            dataTransformer.setSourceAccount(account)
            dataTransformer.setTransferType()
        }
    }

    suspend fun deleteActivity() {
        // The lookup, the delete call and the emits all run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            val activity = dataProvider.activityForQuickTransfer
            activity?.let {
                Logger.instance.info("cancelling activity")
                val result = interactor.deleteActivity(activity.recurringId, activity.activityType)
                when (result) {
                    is Resource.Success -> {
                        _responseState.emit(STATE_SUCCESS)
                    }
                    is Resource.Error -> {
                        _responseState.emit(STATE_FAIL)
                    }
                }
            } ?: run {
                // With no selected activity nothing is deleted, but collectors still get FAIL, so
                // the caller always sees a result.
                _responseState.emit(STATE_FAIL)
            }
        }
    }

    private fun getRelatedAccountInfoWithID(accountID: String?): TPRelatedAccountInfo? {
        return dataProvider.sourceAccount?.recipients?.find { recipient ->
            recipient.id == accountID
        }?.let { account ->
            TPRelatedAccountInfo(account)
        }
    }

    /**
     * Maps the chosen amount type to a fixed string: REGULAR_AMOUNT and LAST_STATEMENT_BALANCE
     * give "AmountDue", MINIMUM_PAYMENT gives "MinimumAmountDue", OTHER_AMOUNT gives "ThisAmount",
     * and any other value, including null, gives an empty string.
     */
    fun getPaymentAmountType(): String {
        return when (dataProvider.amountDetailsType) {
            AmountDetailsType.REGULAR_AMOUNT, AmountDetailsType.LAST_STATEMENT_BALANCE -> "AmountDue"
            AmountDetailsType.MINIMUM_PAYMENT -> "MinimumAmountDue"
            AmountDetailsType.OTHER_AMOUNT -> "ThisAmount"
            else -> ""
        }
    }

    /**
     * OTHER_AMOUNT and null fall into the else branch, which fills the fixed-amount template with
     * dataProvider.amount, formatted with 2 as the first argument.
     */
    fun getStringResForAmountDetail(): StringResource =
        when (dataProvider.amountDetailsType) {
            AmountDetailsType.REGULAR_AMOUNT -> {
                StringResource(R.string.regular_payment)
            }
            AmountDetailsType.LAST_STATEMENT_BALANCE -> {
                StringResource(R.string.last_statement_balance_title)
            }
            AmountDetailsType.MINIMUM_PAYMENT -> {
                StringResource(R.string.minimum_payment_title)
            }
            else -> {
                StringResource(
                    R.string.display_template_fixed_amount,
                    AmountFormat.formatAmountOrEmpty(2, dataProvider.amount)
                )
            }
        }

    /**
     * The drawer body holds two lines in order: the amount description, then the next scheduled
     * date in long format, or the literal "NA" when no date is known.
     */
    fun cancelSuccessDialog(): BottomDrawerViewData {
        val title = StringResource(R.string.title_auto_pay_series_cancel)
        val amountTypeDescription = getStringResForAmountDetail()
        val dueDate = dataProvider.nextPaymentScheduledDate?.let { date ->
            date.toLongFormat()
        } ?: run {
            "NA"
        }
        val list = mutableListOf(
            amountTypeDescription,
            StringResource(dueDate)
        )
        return BottomDrawerViewData(
            title = title,
            body = list
        )
    }

    /**
     * This builds fixed error content only; it reads no provider state.
     */
    fun cancelPaymentErrorMessage(): PopUpAlertViewData {
        return PopUpAlertViewData(
            title = StringResource(R.string.transaction_cancel_error_generic_payment_title),
            message = StringResource(R.string.transaction_cancel_error_generic_payment_message),
            positiveButtonText = StringResource(R.string.error_generic_ok),
            type = PopUpAlertType.ERROR_POP_SELF
        )
    }

    /**
     * Runs only when the account details give no next payment date. Installment loans and equity
     * lines use the ALS next-occurrence helper, and other accounts use the general one. Both start
     * from today's New York day of month, so on the 15th the helper is asked for the next 15th. A
     * null result falls back to today.
     */
    fun setDayForNullPayDt() {
        if (dataProvider.accountDetails?.nextPaymentDate == null) {
            val today = CommonUtils.todayNewYork
            if (dataProvider.destinationAccount?.let { TransferAccounts.isInstallmentLoan(it) } == true ||
                dataProvider.destinationAccount?.let { TransferAccounts.isEquityLine(it) } == true) {
                val nextLocalDate = today.getNextOccurrenceALSTransactis(today.dayOfMonth)
                dataTransformer.setDayToPay(nextLocalDate ?: today)
            } else {
                val nextLocalDate = today.getNextOccurrenceOfDayForTransactis(today.dayOfMonth)
                dataTransformer.setDayToPay(nextLocalDate ?: today)
            }
        }
    }
}
