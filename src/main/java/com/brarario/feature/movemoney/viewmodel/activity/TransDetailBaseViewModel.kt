/*
 * Builds the shared state and text behind transaction detail screens, including cancel dialogs,
 * error popups, navigation, spinner state and a request to close the screen. Each p-prefixed
 * MutableLiveData is the writable side, and the LiveData property after it exposes the same
 * instance for observers. Each of the two constructor coordinators is stored under both a
 * data-provider type and a data-transformer type, so a value written through one is read back
 * through the other from the same object. getCancelBody routes to the auto-pay, series or one-time
 * body builders. Coroutine failures end in exceptionHandler, which stops the spinner and posts a
 * cancel error popup.
 */
package com.brarario.feature.movemoney.viewmodel.activity

import com.brarario.core.formatting.AmountFormat
import logging.Logger
import app.util3.CommonUtils
import app.util3.CommonUtils.toLongFormat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalvenia.mobilebanking.ftbcore.extensions.parseLocalDate
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.fragments.NavigationDestination
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.TransactionActivity
import com.brarario.feature.movemoney.model.generic.LoadingSpinnerState
import com.brarario.feature.movemoney.model.isLoanEquity
import com.brarario.feature.movemoney.model.isPayment
import com.brarario.feature.movemoney.model.isTransactisRecurring
import com.brarario.feature.movemoney.viewmodel.MMViewModel
import com.brarario.feature.movemoney.viewmodel.activity.viewdata.TransactionDetailProperty
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountDetailsType
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails.TransactionDetailsDataProvider
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails.TransactionDetailsDataTransformer
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails.TransactionDetailsUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.TransferOrPayDetailsDataProvider
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.TransferOrPayDetailsDataTransformer
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.TransferOrPayDetailsUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewData
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import java.math.BigDecimal
import java.net.SocketTimeoutException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job

/**
 * Open so screen-specific view models can extend it; the coordinators are not kept as fields of
 * their own, only under the four interface-typed fields below.
 */
open class TransDetailBaseViewModel(
    transactionDetailsStateCoordinator: TransactionDetailsUIStateCoordinator,
    transferOrPayDetailsStateCoordinator: TransferOrPayDetailsUIStateCoordinator,
) : MMViewModel() {
    /**
     * Holds the same object as transactionDetailsDataProvider, so the activity set through one is
     * what every currentlySelectedActivity read below returns.
     */
    val transactionDetailsDataTransformer: TransactionDetailsDataTransformer =
        transactionDetailsStateCoordinator
    val transactionDetailsDataProvider: TransactionDetailsDataProvider =
        transactionDetailsStateCoordinator
    /**
     * Holds the same object as transferOrPayDataTransformer; getStringResForAmountDetail writes
     * the amount type through the transformer and then reads it back through this provider.
     */
    internal val transferOrPayDataProvider: TransferOrPayDetailsDataProvider =
        transferOrPayDetailsStateCoordinator
    internal val transferOrPayDataTransformer: TransferOrPayDetailsDataTransformer =
        transferOrPayDetailsStateCoordinator

    val pCancelModal = MutableLiveData<PopUpAlertViewData?>()
    val cancelModal: LiveData<PopUpAlertViewData?> = pCancelModal

    val pCancelTransactionViewData = MutableLiveData<BottomDrawerViewData?>()
    val cancelTransactionViewData: LiveData<BottomDrawerViewData?> = pCancelTransactionViewData

    internal val pShouldPopSelf = MutableLiveData<Boolean>()
    val shouldPopSelf: LiveData<Boolean> = pShouldPopSelf

    internal val pCancelAutoPayConfirmViewData = MutableLiveData<DialogViewData?>()
    val cancelAutomaticPaymentConfirmationViewData: LiveData<DialogViewData?> =
        pCancelAutoPayConfirmViewData

    val pAutoPayDetailDisclaimer = MutableLiveData<Boolean>()
    val automaticPaymentsDetailDisclaimer: LiveData<Boolean> = pAutoPayDetailDisclaimer

    /**
     * Declared var, but cancelAndSetupAutomaticPaymentsViewData is bound to the instance present
     * at construction, so values must be posted to that instance to reach observers.
     */
    var pCancelSetupAutPayViewData = MutableLiveData<DialogViewData?>()
    val cancelAndSetupAutomaticPaymentsViewData: LiveData<DialogViewData?> =
        pCancelSetupAutPayViewData

    val pAlertRecurringPayment = MutableLiveData<Boolean>()
    val alertRecurringPayment: LiveData<Boolean> = pAlertRecurringPayment

    val pNavigationDestination = MutableLiveData<NavigationDestination?>()
    val navigationDestination: LiveData<NavigationDestination?> = pNavigationDestination

    val pCancelError = MutableLiveData<PopUpAlertViewData?>()
    val cancelError: LiveData<PopUpAlertViewData?> = pCancelError

    val pShowLoadingIndicator: MutableLiveData<LoadingSpinnerState> =
        MutableLiveData<LoadingSpinnerState>()
    val showLoadingIndicator: LiveData<LoadingSpinnerState> = pShowLoadingIndicator

    /**
     * Plain Boolean flags, not LiveData, so changing them pushes nothing to observers; the screen
     * has to read them itself.
     */
    var cancelTransferVisible: Boolean = false
    var cancelSetupAutoPayVisible: Boolean = false
    var viewSeriesVisible: Boolean = false
    var editTransferVisible: Boolean = false
    internal var viewedTransDetailsList: MutableList<TransactionActivity?> = mutableListOf()
    var transactionTypeString: String? = ""
    var deleteTransferText: StringResource? = null
    var editTransferText: StringResource? = null
    var frequencyDetailProperty: TransactionDetailProperty? = null
    var nextTransferDetailProperty: TransactionDetailProperty? = null
    var dateDetailProperty: TransactionDetailProperty? = null
    var durationDetailProperty: TransactionDetailProperty? = null
    var memoDetailProperty: TransactionDetailProperty? = null
    var paymentDateProperty: TransactionDetailProperty? = null
    /**
     * Built once from the value transactionTypeString has during construction; assigning
     * transactionTypeString later does not change this property unless it is rebuilt and
     * reassigned.
     */
    var transactionTypeDetailProperty: TransactionDetailProperty =
        TransactionDetailProperty(
            StringResource(R.string.transaction_details_property_transaction_type),
            StringResource(
                transactionTypeString,
            ),
        )

    var transactionDetailsFetchJob: Job? = null

    /**
     * Coroutine exception handler for this view model's coroutines.
     */
    internal val exceptionHandler: CoroutineExceptionHandler =
        object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            // Logs the failure, stops the loading spinner, then picks a popup, so a failed cancel
            // never leaves the spinner running.
            override fun handleException(
                context: CoroutineContext,
                exception: Throwable,
            ) {
                // A null message is logged as the text "null", because toString on a null String?
                // returns that literal.
                Logger.error(exception.message.toString())
                // Uses .value, which LiveData accepts only on the main thread, so this relies on
                // the failing coroutine running there.
                pShowLoadingIndicator.value = LoadingSpinnerState.Inactive()
                // A SocketTimeoutException always gets the taking-too-long popup; every other
                // exception gets the payment or the transfer variant, chosen from the selected
                // activity.
                pCancelError.value =
                    when (exception) {
                        is SocketTimeoutException -> {
                            PopUpAlertViewData(
                                title =
                                    StringResource(
                                        R.string.transaction_cancel_error_taking_too_long_title,
                                    ),
                                message =
                                    StringResource(
                                        R.string.transaction_cancel_error_taking_too_long_message,
                                    ),
                                positiveButtonText =
                                    StringResource(
                                        R.string.error_generic_ok,
                                    ),
                            )
                        }

                        else -> {
                            // The comparison with true treats a missing selected activity as not a
                            // payment, so that case falls through to the transfer wording.
                            if (transactionDetailsDataProvider.currentlySelectedActivity
                                    ?.let { it.isPayment } == true
                            ) {
                                PopUpAlertViewData(
                                    title =
                                        StringResource(
                                            R.string.transaction_cancel_error_generic_payment_title,
                                        ),
                                    message =
                                        StringResource(
                                            R.string.transaction_cancel_error_generic_payment_message,
                                        ),
                                    positiveButtonText =
                                        StringResource(
                                            R.string.error_generic_ok,
                                        ),
                                )
                            } else {
                                PopUpAlertViewData(
                                    title =
                                        StringResource(
                                            R.string.transaction_cancel_error_generic_transfer_title,
                                        ),
                                    message =
                                        StringResource(
                                            R.string.transaction_cancel_error_generic_transfer_message,
                                        ),
                                    positiveButtonText =
                                        StringResource(
                                            R.string.error_generic_ok,
                                        ),
                                )
                            }
                        }
                    }
            }
        }

    /**
     * Returns false when no activity is selected, because a null result from the safe call does
     * not equal true.
     */
    internal fun isTransactisRecurring(): Boolean {
        return transactionDetailsDataProvider.currentlySelectedActivity
            ?.let { it.isTransactisRecurring } == true
    }

    /**
     * Nothing here sets the value back to false, and LiveData replays its latest value to new
     * observers, so an observer added later also receives true.
     */
    internal fun popSelf() {
        pShouldPopSelf.value = true
    }

    /**
     * Each field falls back to "NA" when the selected activity or that field is null; the activity
     * is read once per argument.
     */
    fun prepCancelAutoPaymOTPDialog() {
        pCancelAutoPayConfirmViewData.value =
            DialogViewData.cancelAutomaticOneTimePayment(
                transactionDetailsDataProvider.currentlySelectedActivity?.toAccountName
                    ?: "NA",
                transactionDetailsDataProvider.currentlySelectedActivity?.toAccountNumber
                    ?: "NA",
            )
    }

    /**
     * Maps paymentAmountType by exact string match: "AmountDue" gives REGULAR_AMOUNT for a loan or
     * equity activity and LAST_STATEMENT_BALANCE otherwise, "MinimumAmountDue" gives
     * MINIMUM_PAYMENT, and null or any other string gives OTHER_AMOUNT.
     */
    internal fun setTransactisAmountDetailType() {
        transferOrPayDataTransformer.setAmountDetailsType(
            when (transactionDetailsDataProvider.currentlySelectedActivity?.paymentAmountType) {
                "AmountDue" ->
                    transactionDetailsDataProvider.currentlySelectedActivity
                        ?.let {
                            when {
                                it.isLoanEquity ->
                                    AmountDetailsType.REGULAR_AMOUNT

                                else -> AmountDetailsType.LAST_STATEMENT_BALANCE
                            }
                        }
                        ?: AmountDetailsType.LAST_STATEMENT_BALANCE

                "MinimumAmountDue" ->
                    AmountDetailsType.MINIMUM_PAYMENT

                else -> AmountDetailsType.OTHER_AMOUNT
            },
        )
    }

    /**
     * True for a recurring activity, or when deleteTransferText equals the cancel-transaction
     * resource; that check uses ==, so it depends on StringResource's equals.
     */
    internal fun showTransactisConfirmationPopup() =
        isTransactisRecurring() ||
            deleteTransferText == StringResource(
                R.string.transaction_cancel_transaction,
            )

    /**
     * The recurring check on the selected activity wins over the caller's flags: a recurring
     * activity gets the auto-pay body even when isSeriesTemplate is false, and isPayment is then
     * ignored.
     */
    fun getCancelBody(
        isSeriesTemplate: Boolean,
        isPayment: Boolean,
        amount: BigDecimal,
        additionalAmount: BigDecimal,
    ): List<StringResource> {
        if (transactionDetailsDataProvider.currentlySelectedActivity?.let {
                it.isTransactisRecurring
            } == true
        ) {
            return getAutoPayBody(amount, additionalAmount)
        }
        return if (isSeriesTemplate) {
            getSeriesBody(isPayment, amount, additionalAmount)
        } else {
            getOneTimeBody(isPayment, amount, additionalAmount)
        }
    }

    /**
     * Returns three entries in order: the amount-detail label, the formatted due date and the
     * fixed auto-pay cancel text. The amount passed on is the sum, e.g. 100 and 25.50 give 125.50,
     * formatted with 2 as the first argument.
     */
    fun getAutoPayBody(
        amount: BigDecimal,
        additionalAmount: BigDecimal,
    ) = listOf(
        getStringResForAmountDetail(
            AmountFormat.formatAmountOrEmpty(2, amount.add(additionalAmount)),
        ),
        StringResource(
            transactionDetailsDataProvider.currentlySelectedActivity?.dueDate.let {
                // Gives "NA" both when dueDate is null and when parseLocalDate returns null, so an
                // unparseable date shows as "NA" rather than failing.
                it?.run {
                    this.parseLocalDate()?.let { date -> date.toLongFormat() }
                } ?: "NA"
            },
        ),
        StringResource(R.string.body_auto_pay_series_cancel),
    )

    /**
     * A single entry: the payment or transfer series text with two format arguments, the summed
     * amount first and the long-format due date (or "NA") second.
     */
    fun getSeriesBody(
        isPayment: Boolean,
        amount: BigDecimal,
        additionalAmount: BigDecimal,
    ) = listOf(
        StringResource(
            getSeriesBodyText(isPayment),
            listOf(
                AmountFormat.formatAmountOrEmpty(2, amount.add(additionalAmount)),
                transactionDetailsDataProvider.currentlySelectedActivity?.dueDate.let {
                    it?.run {
                        this.parseLocalDate()?.let { date -> date.toLongFormat() }
                    } ?: "NA"
                },
            ),
        ),
    )

    /**
     * Chooses the series text only from the caller's isPayment, not from the selected activity.
     */
    fun getSeriesBodyText(isPayment: Boolean): Int {
        return when {
            isPayment -> R.string.body_recurring_series_cancel
            else -> R.string.body_rec_transer_s_cancel
        }
    }

    /**
     * Same shape and argument order as getSeriesBody, but with the one-time payment or transfer
     * cancelled text.
     */
    fun getOneTimeBody(
        isPayment: Boolean,
        amount: BigDecimal,
        additionalAmount: BigDecimal,
    ) = listOf(
        StringResource(
            if (isPayment) R.string.data_payment_cancelled else R.string.data_transfer_cancelled,
            listOf(
                AmountFormat.formatAmountOrEmpty(2, amount.add(additionalAmount)),
                transactionDetailsDataProvider.currentlySelectedActivity?.dueDate.let {
                    it?.run {
                        this.parseLocalDate()?.let { date -> date.toLongFormat() }
                    } ?: "NA"
                },
            ),
        ),
    )

    /**
     * Title counterpart of getSeriesBodyText, chosen the same way from isPayment alone.
     */
    fun getSeriesTitle(isPayment: Boolean) =
        when {
            isPayment -> StringResource(R.string.title_recurring_pay_cancel)
            else -> StringResource(R.string.title_recurring_transfer_cancel)
        }

    fun getOneTimeTitle(isPayment: Boolean) =
        when {
            isPayment -> StringResource(R.string.title_payment_cancelled)
            else -> StringResource(R.string.title_transfer_cancelled)
        }

    /**
     * Calls setTransactisAmountDetailType first and then reads the type back through the provider,
     * so the label always reflects the currently selected activity. Only the OTHER_AMOUNT case, or
     * any type not listed, shows the amount: e.g. "MinimumAmountDue" yields the minimum-payment
     * title without the figure.
     */
    fun getStringResForAmountDetail(amount: String) =
        setTransactisAmountDetailType().run {
            // Correct only while transferOrPayDataProvider returns the value just set through
            // transferOrPayDataTransformer, which holds because both fields point to the same
            // coordinator.
            when (transferOrPayDataProvider.amountDetailsType) {
                AmountDetailsType.REGULAR_AMOUNT ->
                    StringResource(R.string.regular_payment)

                AmountDetailsType.MINIMUM_PAYMENT ->
                    StringResource(R.string.minimum_payment_title)

                AmountDetailsType.LAST_STATEMENT_BALANCE ->
                    StringResource(
                        R.string.last_statement_balance_title,
                    )

                else ->
                    StringResource(
                        R.string.display_template_fixed_amount,
                        amount,
                    )
            }
        }
}
