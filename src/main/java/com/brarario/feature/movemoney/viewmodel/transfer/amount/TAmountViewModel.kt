/*
 * Builds the view data for the amount-entry screen of transfers, payments, goal transfers and
 * MyAdvance flows, and writes user edits back into the stored transaction state. prepare() is the
 * entry point. It clears every screen value, then shows a loading or error state, fills the
 * MyAdvance subset directly, or fetches accounts (for the isTransactisPaymentFlow, the activity
 * list first) and runs prepareAmountScreenTask to fill every section. Each prepare* method reads
 * dataProvider and posts one LiveData. The setters write through dataTransformer and then rerun
 * the matching prepare* method, so the screen follows the stored state.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount

import com.brarario.core.contract.movemoney.models.TransferAccounts
import com.brarario.core.formatting.AmountFormat
import movemoney.state.AccountTypeGroups
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarario.feature.movemoney.cache.ActorCache
import com.dalvenia.mobilebanking.ftbcore.extensions.parseLocalDate
import com.brarario.core.contract.dto.QuickActionTransactionType
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.movemoney.models.TransferAccount
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.constants.UNTIL_I_CANCEL
import com.brarario.feature.movemoney.getNextOccurrenceALSTransactis
import com.brarario.feature.movemoney.getNextOccurrenceOfDayForTransactis
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.MyAdvanceViewData
import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails
import com.brarario.feature.movemoney.model.isExternalTransfer
import com.brarario.feature.movemoney.network.MoveMoneyRepository
import com.brarario.feature.movemoney.repository.ActivitiesInteractor
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.AccountCardViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.BillPayViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.CalendarViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.CashAdvanceViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.CashAdvanceViewDataFactory
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.DeliveryMethodViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.EndDateViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.MemoViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.StartDateViewData
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountConfirmationResult
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.TransactionSettingsUIStateCoordinator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import logging.Logger
import app.util3.CommonUtils
import app.util3.CommonUtils.toLongFormat
import java.math.BigDecimal
import java.time.LocalDate

/**
 * Adds the screen-specific LiveData on top of AmountAPViewModel, and passes every constructor
 * dependency straight to it. The names prefixed with p (pAmountFieldViewData,
 * pShowLoadingIndicator and others) and the dataProvider, dataTransformer and
 * invoicePaymentManager objects are used here but not declared in this class.
 */
class TAmountViewModel(
    private val interactor: ActivitiesInteractor,
    repo: MoveMoneyRepository,
    pErrorHandler: ErrorMessageResolver,
    val actorCache: ActorCache,
    stateCoordinator: TransactionSettingsUIStateCoordinator,
) : AmountAPViewModel(
    interactor,
    repo,
    pErrorHandler,
    actorCache,
    stateCoordinator
) {

    /**
     * Source and destination card text, rebuilt by prepareAccountCardViewData from the current
     * source and destination accounts.
     */
    private val _accountCardViewData = MutableLiveData<AccountCardViewData>()
    val accountCardViewData: LiveData<AccountCardViewData> = _accountCardViewData


    /**
     * Starts hidden, and reset() hides it again; only prepareTransferLimits turns it on, and only
     * for an external transfer.
     */
    private val _transferLimitsVisibility = MutableLiveData(false)
    val transferLimitsVisibility: LiveData<Boolean> = _transferLimitsVisibility


    private val _cashAdvanceViewData = MutableLiveData<CashAdvanceViewData>()
    val cashAdvanceViewData: LiveData<CashAdvanceViewData> = _cashAdvanceViewData

    private val _startDate = MutableLiveData<StartDateViewData>()
    val startDate: LiveData<StartDateViewData> = _startDate

    private val _numberOfTransactions = MutableLiveData<EndDateViewData>()
    val numberOfTransactions: LiveData<EndDateViewData> = _numberOfTransactions

    private val _deliveryMethodViewData = MutableLiveData<DeliveryMethodViewData>()
    val deliveryMethodViewData: LiveData<DeliveryMethodViewData> = _deliveryMethodViewData

    private val _memoViewData = MutableLiveData<MemoViewData>()
    val memoViewData: LiveData<MemoViewData> = _memoViewData

    private val _cancelConfirmationViewData = MutableLiveData<DialogViewData>()
    val cancelConfirmationViewData: LiveData<DialogViewData> = _cancelConfirmationViewData

    private val _calendarLimitsViewData = MutableLiveData<CalendarViewData>()
    val calendarLimitsViewData: LiveData<CalendarViewData> = _calendarLimitsViewData

    /**
     * Posted by confirmAmount with success true, or with success false and the validation alert to
     * show.
     */
    private val _confirmAmountError = MutableLiveData<AmountConfirmationResult>()
    val confirmAmountError: LiveData<AmountConfirmationResult> = _confirmAmountError

    private val _billPayViewData = MutableLiveData<BillPayViewData>()
    val billPayViewData: LiveData<BillPayViewData> = _billPayViewData

    /**
     * Holds the alert chosen by prepareEditingInstanceOrSeriesAlert; it stays null when no branch
     * there matches.
     */
    private val _editingSeriesTemplateOrInstanceAlert = MutableLiveData<StringResource>()
    val editingSeriesTemplateOrInstanceAlert: LiveData<StringResource> =
        _editingSeriesTemplateOrInstanceAlert

    private val _myAdvanceViewData = MutableLiveData<MyAdvanceViewData>()
    val myAdvanceViewData: LiveData<MyAdvanceViewData> = _myAdvanceViewData

    /**
     * In this class it is only set, to false, by reset().
     */
    private val _shouldPopSelf = MutableLiveData<Boolean>()
    val shouldPopSelf: LiveData<Boolean> = _shouldPopSelf

    /**
     * Nullable so reset() can clear it. It gets a value only when the source account is a goal
     * with a target amount.
     */
    private val _sourceGoalViewData = MutableLiveData<FTDSListItemDetails?>()
    val sourceGoalViewData: LiveData<FTDSListItemDetails?> = _sourceGoalViewData

    private val _destinationGoalViewData = MutableLiveData<FTDSListItemDetails?>()
    val destinationGoalViewData: LiveData<FTDSListItemDetails?> = _destinationGoalViewData

    // MARK - Private Methods

    private fun getBalanceSubtitleForAccount(account: TransferAccount): StringResource? {
        val transactionType = dataProvider.transactionType
        return when {
            TransferAccounts.isGoal(account) -> {
                StringResource(stringID = R.string.goal_balance)
            }

            TransferAccounts.isLoanOrMortgage(account) -> {
                StringResource(stringID = R.string.balance)
            }

            TransferAccounts.isEquityLine(account) -> {
                StringResource(stringID = R.string.balance)
            }

            TransferAccounts.isInternalCreditCard(account) -> {
                StringResource(stringID = R.string.balance)
            }

            account.accountType in AccountTypeGroups.myAdvanceAccountTypes
                    && transactionType is TransactionType.MyAdvance.Payment -> {
                StringResource(stringID = R.string.balance)
            }

            account.accountInternal -> {
                StringResource(stringID = R.string.available)
            }

            else -> null
        }
    }

    /**
     * Fills both halves of the account card. A missing account shows "N/A" with an empty number
     * and balance. A missing balance, or a zero balance in the isTransactisPaymentFlow, shows an
     * empty string instead of a formatted amount.
     */
    private fun prepareAccountCardViewData() {
        val sourceAccount = dataProvider.sourceAccount
        val destinationAccount = dataProvider.destinationAccount

        val sourceName: String?
        val sourceAccountNumber: String
        val sourceBalance: String?
        val sourceAvailableBalance: StringResource?
        if (sourceAccount != null) {
            sourceName = sourceAccount.displayName
            sourceAccountNumber = TransferAccounts.toAccountNumAbbreviation(sourceAccount.displayAccountNumber)
            val account = sourceAccount
            val balance =
                getBalanceForAccount(account)
            // The zero check applies only to the source side; the destination shows any non-null
            // balance, zero included.
            sourceBalance = if (dataProvider.isTransactisPaymentFlow && balance == BigDecimal.ZERO) {
                ""
            } else if (balance == null) {
                ""
            } else {
                // Formats with 2 decimal places.
                AmountFormat.formatAmountOrEmpty(2, balance)
            }

            val sourceBalanceSubtitle =
                getBalanceSubtitleForAccount(sourceAccount)
            sourceAvailableBalance = sourceBalanceSubtitle
        } else {
            sourceName = "N/A"
            sourceAccountNumber = ""
            sourceBalance = ""
            sourceAvailableBalance = null
        }

        val destinationName: String
        val destinationAccountNumber: String
        val destinationBalance: String
        // Declared as a var starting at null, so the else branch can leave it unset and the
        // destination card then has no subtitle.
        var destinationAvailableBalance: StringResource? = null
        if (destinationAccount != null) {
            destinationName = destinationAccount.displayName
            destinationAccountNumber =
                TransferAccounts.toAccountNumAbbreviation(destinationAccount.displayAccountNumber)

            val balance = getBalanceForAccount(destinationAccount)
            destinationBalance = if (balance != null) AmountFormat.formatAmountOrEmpty(2, balance) else ""

            val destinationBalanceSubtitle =
                getBalanceSubtitleForAccount(
                    destinationAccount
                )
            destinationAvailableBalance = destinationBalanceSubtitle

        } else {
            destinationName = "N/A"
            destinationAccountNumber = ""
            destinationBalance = ""
        }
        val viewData = AccountCardViewData(
            sourceName,
            destinationName,
            sourceAccountNumber,
            destinationAccountNumber,
            sourceBalance,
            destinationBalance,
            sourceAvailableBalance,
            destinationAvailableBalance
        )

        // postValue sets the value asynchronously, so this can run from a fetch callback off the
        // main thread.
        _accountCardViewData.postValue(viewData)
    }

    private fun prepareAmountScreen() {
        // The fetch takes a callback, and the whole screen is built only after accounts and
        // account details are loaded.
        fetchAccountsAndAccountDetails { prepareAmountScreenTask(this) }
    }

    private fun prepareBillPayViewData() {
        // True only for TransactionType.Payment. It picks the payment-limits wording over the
        // transfer-limits wording.
        val isTransactEnabled = dataProvider.transactionType is TransactionType.Payment

        _billPayViewData.postValue(
            BillPayViewData(
                isTransactEnabled,
                showTransferLimitsText = if (isTransactEnabled) {
                    StringResource(R.string.show_payment_limits)

                } else {
                    StringResource(R.string.show_transfer_limits)
                },

                learnMoreText = StringResource(R.string.button_learn_more)

            )
        )
    }

    private fun prepareCalendarViewData() {
        // The external-payment disclaimer is checked first, so an external payment to a loan or
        // card shows it even when the payment message would also apply. Other flows get no inline
        // message.
        val inlineMessageCalendar = when {
            dataProvider.isExternalPaymentToLoanOrCard ->
                StringResource(R.string.calendar_external_source_payment_disclaimer)

            dataProvider.transactionType is TransactionType.Payment || dataProvider.destinationAccount?.paymentTarget == true ->
                StringResource(R.string.calendar_inline_message_payment)

            else -> null
        }

        // The date window and blackout dates come straight from dataProvider. The title says
        // payment date for Payment transactions or payment-target destinations, otherwise start
        // date.
        val calendarViewData = CalendarViewData(
            earliestAvailableDate = dataProvider.earliestAvailableDate,
            latestAvailableDate = dataProvider.latestAvailableDate,
            blackoutDates = dataProvider.blackoutDates,
            titleString = if (dataProvider.transactionType is TransactionType.Payment || dataProvider.destinationAccount?.paymentTarget == true) StringResource(
                R.string.select_payment_date
            )
            else StringResource(R.string.select_start_date),
            inlineMessage = inlineMessageCalendar
        )

        _calendarLimitsViewData.postValue(calendarViewData)
    }

    private fun prepareCancelDialog() {
        val transactionType = dataProvider.transactionType
        // Payment wins over MyAdvance. MyAdvance.Payment and MyAdvance.Initiate share the advance
        // dialog, and every other type gets the transfer dialog.
        val viewData =
            if (transactionType is TransactionType.Payment) DialogViewData.cancelPaymentData() else if (transactionType is TransactionType.MyAdvance.Payment || transactionType is TransactionType.MyAdvance.Initiate) DialogViewData.cancelAdvanceData() else DialogViewData.cancelTransferData()

        _cancelConfirmationViewData.postValue(viewData)
    }

    private fun prepareCashAdvanceViewData() {
        // The factory decides the cash-advance content from the transfer type and account details.
        // This method only posts the result.
        val viewData = CashAdvanceViewDataFactory.createCashAdvanceViewData(
            transferType = dataProvider.transferType,
            accountDetails = dataProvider.accountDetails
        )
        _cashAdvanceViewData.postValue(viewData)
    }

    private fun prepareDeliveryMethod() {
        // With no selected delivery method nothing is posted, and the value cleared by reset()
        // stays null.
        val deliveryMethod = dataProvider.deliveryMethod ?: return
        // A null list counts as 0. The row is navigational only when there is a choice: 1 method
        // gives false, 2 or more give true.
        val deliveryMethodsCount = dataProvider.deliveryMethods?.size ?: 0

        _deliveryMethodViewData.postValue(
            DeliveryMethodViewData(
                deliveryMethod = deliveryMethod,
                navigational = deliveryMethodsCount > 1,
            )
        )
    }

    private fun prepareEditingInstanceOrSeriesAlert() {
        // Only the first matching branch runs. An edit whose type is neither Payment nor Transfer
        // falls to the existingTransactisRecurring check.
        when {
            dataProvider.isEdit && dataProvider.transactionType is TransactionType.Payment -> {
                when {
                    // A recurring payment being edited shows the instance alert with the
                    // activity's due date in long format. If dueDate is null or parseLocalDate
                    // yields null, an empty string fills the slot.
                    existingTransactisRecurring() || dataProvider.isTransactisRecurring -> {
                        val activity = dataProvider.selectedRecurringActivity
                        val activityDueDateString = activity?.dueDate
                        val activityLocalDueDate =
                            activityDueDateString?.parseLocalDate()
                        val activityDueDate =
                            if (activityLocalDueDate != null) activityLocalDueDate.toLongFormat() else ""

                        _editingSeriesTemplateOrInstanceAlert.postValue(
                            StringResource(
                                R.string.automatic_pay_edit_instance_alert,
                                activityDueDate
                            )
                        )
                    }

                    else -> {
                        // A series template gets the series alert. A single instance of a
                        // recurring series (recurringActivityID set) gets the instance alert. A
                        // one-off payment posts nothing.
                        if (dataProvider.editedActivityIsSeriesTemplate()) {
                            _editingSeriesTemplateOrInstanceAlert.postValue(
                                StringResource(R.string.bill_pay_edit_series_template_alert)
                            )
                        } else if (dataProvider.recurringActivityID != null) {
                            _editingSeriesTemplateOrInstanceAlert.postValue(
                                StringResource(R.string.bill_pay_edit_single_instance_alert)
                            )
                        }
                    }
                }
            }

            dataProvider.isEdit && dataProvider.transactionType is TransactionType.Transfer -> {
                if (dataProvider.editedActivityIsSeriesTemplate()) {
                    _editingSeriesTemplateOrInstanceAlert.postValue(
                        StringResource(R.string.transfer_edit_series_template_alert)
                    )
                } else if (dataProvider.recurringActivityID != null) {
                    _editingSeriesTemplateOrInstanceAlert.postValue(
                        StringResource(R.string.transfer_edit_single_instance_alert)
                    )
                }
            }

            existingTransactisRecurring() -> {
                // Uses the next scheduled payment date when known, otherwise
                // dataProvider.dayToPay, both formatted with toLongFormat.
                val transitDate = dataProvider.nextPaymentScheduledDate
                val transitDateString =
                    if (transitDate != null) transitDate.toLongFormat()
                    else {
                        val activityDueDate = dataProvider.dayToPay
                        activityDueDate.toLongFormat()
                    }
                _editingSeriesTemplateOrInstanceAlert.postValue(
                    StringResource(
                        R.string.automatic_pay_edit_instance_alert,
                        transitDateString
                    )
                )
            }
        }
    }

    /**
     * Each side posts only when that account is a goal and has a goalTargetAmount. Otherwise its
     * LiveData keeps the null left by reset(). The target amount is formatted with 2 decimal
     * places and titled with the account's display name.
     */
    private fun prepareGoalViewData() {
        val sourceAccount = dataProvider.sourceAccount
        val destinationAccount = dataProvider.destinationAccount

        if (sourceAccount != null && TransferAccounts.isGoal(sourceAccount)) {
            sourceAccount.goalTargetAmount?.let {
                _sourceGoalViewData.postValue(
                    FTDSListItemDetails(
                        title = StringResource(
                            R.string.title_goal_target_amount,
                            sourceAccount.displayName
                        ),
                        message = StringResource(AmountFormat.formatAmountOrEmpty(2, it)),
                        navigational = false,
                    )
                )
            }
        }

        if (destinationAccount != null && TransferAccounts.isGoal(destinationAccount)) {
            destinationAccount.goalTargetAmount?.let {
                _destinationGoalViewData.postValue(
                    FTDSListItemDetails(
                        title = StringResource(
                            R.string.title_goal_target_amount,
                            destinationAccount.displayName
                        ),
                        message = StringResource(AmountFormat.formatAmountOrEmpty(2, it)),
                        navigational = false,
                    )
                )
            }
        }
    }

    private fun prepareMemo() {
        // Memo support needs relatedAccountInfo with memoSupported true and no
        // isTransactisPaymentFlow. Editability comes from isMemoEditable alone.
        val isMemoSupported =
            dataProvider.relatedAccountInfo != null &&
                    dataProvider.relatedAccountInfo?.memoSupported == true &&
                    dataProvider.isTransactisPaymentFlow.not()
        val memo = dataProvider.memo
        val memoViewData = MemoViewData(
            isMemoSupported,
            dataProvider.isMemoEditable,
            title = if (dataProvider.isMemoEditable) {
                StringResource(R.string.memo_optional)
            } else {
                StringResource(R.string.memo)
            },
            memoText = memo,
            helperText = if (dataProvider.isMemoEditable) {
                // The remaining count is memoMaxLength minus the memo length, with a null memo
                // counting as 0. For example, if memoMaxLength were 50, a memo of "Rent" gives
                // "46" and "50".
                StringResource(
                    R.string.helper_characters_remaining, listOf(
                        (dataProvider.memoMaxLength - (memo?.length ?: 0)).toString(),
                        dataProvider.memoMaxLength.toString()
                    )
                )
            } else null,
        )

        _memoViewData.postValue(memoViewData)
    }

    private fun prepareMyAdvanceViewData() {

        val viewData = MyAdvanceViewData(
            dataProvider.transactionType,
            dataProvider.transactionType.fee ?: BigDecimal.ZERO

        )
        _myAdvanceViewData.postValue(viewData)
    }

    private fun prepareNumberOfTransactions() {
        // The end date can be changed on new transactions, or when editing a series template of
        // any type except Payment. Otherwise the row is locked and not navigational.
        val isEditable = !dataProvider.isEdit
                || (dataProvider.editedActivityIsSeriesTemplate() && dataProvider.transactionType !is TransactionType.Payment)
        // Both UNTIL_I_CANCEL and 0 mean an open-ended series. Any other count, such as 12, is
        // shown as after 12 transactions.
        val isUntilICancel =
            dataProvider.numberOfTransactions == UNTIL_I_CANCEL || dataProvider.numberOfTransactions == 0

        val model = FTDSListItemDetails(
            title = StringResource(stringID = R.string.end_date),
            message = if (isUntilICancel) {
                StringResource(stringID = R.string.until_i_cancel)
            } else {
                StringResource(
                    R.string.after_x_transactions, listOf(
                        dataProvider.numberOfTransactions.toString()
                    )
                )
            },
            iconID = if (!isEditable) R.drawable.ic_lock else null,
            navigational = isEditable,
        )
        _numberOfTransactions.postValue(EndDateViewData(model))
    }

    private fun preparePaymentDate(isDynamicUpdate: Boolean) {
        // A date counts as user-chosen when the call comes from setPaymentDate (isDynamicUpdate),
        // an existing recurring payment, or the review-edit flow. In those cases the stored
        // dayToPay is kept.
        val isUserSelectedDate = isDynamicUpdate || existingTransactisRecurring() ||
                dataProvider.getIsFromReviewEditFlow()
        val automaticPaymentFalse =
            dataProvider.fromManageAutomaticPayment.not() && dataProvider.isQuickAutomaticPayment.not()
        // Only a fresh, non-automatic entry that is not being restored on save gets a default
        // date. It is the account's nextPaymentDate, or the invoicePaymentManager default when
        // that is null.
        if (!isUserSelectedDate && automaticPaymentFalse && dataProvider.amountDetailsOnSave.not()) {
            val nextPaymentDate = dataProvider.accountDetails?.nextPaymentDate
            if (nextPaymentDate != null) {
                dataTransformer.setDayToPay(nextPaymentDate)
            } else {
                invoicePaymentManager.setDayForNullPayDt()
            }
        }

        // Runs in every case, so the automatic-payment date view follows whatever dayToPay now
        // holds.
        prepareAutomaticPaymentDate()

    }

    private fun prepareStartDate() {

        val message = preparePaymentDistributionMessage()
        val disabled: Boolean
        var hasEndDate: Boolean
        val destinationAccount = dataProvider.destinationAccount
        // Editing locks the start date only for Payment transactions, and drops navigation when
        // the edited activity is a series template. New payments, or transfers to a payment
        // target, are always locked. Other new transfers are editable.
        when {
            dataProvider.isEdit -> {
                val isTransactisFlow =
                    dataProvider.transactionType is TransactionType.Payment
                hasEndDate = !dataProvider.editedActivityIsSeriesTemplate()
                disabled = isTransactisFlow
            }

            (destinationAccount?.paymentTarget == true) || dataProvider.transactionType is TransactionType.Payment -> {
                disabled = true
                hasEndDate = true
            }

            else -> {
                disabled = false
                hasEndDate = true
            }
        }

        // Goal flow holds if either side passes TransferAccounts.isGoal. A missing source counts as false.
        val isGoalFlow: Boolean = (destinationAccount != null && TransferAccounts.isGoal(destinationAccount)) ||
                (dataProvider.sourceAccount?.let { TransferAccounts.isGoal(it) } ?: false)

        // The disabled flag is passed as isPayment and hasEndDate as navigational.
        val startDate = dataProvider.startDate
        _startDate.postValue(
            StartDateViewData(
                startDate = startDate,
                paymentDeliveryMessage = message,
                isPayment = disabled,
                navigational = hasEndDate,
                isGoalFlow
            )
        )
        // Rebuilds the amount field as well, so it reflects the new start date.
        prepareAmountFieldViewData(false)
    }

    private fun prepareTransferLimits() {
        val relatedAccountInfo = dataProvider.relatedAccountInfo
        // A null relatedAccountInfo counts as not external.
        val isExternal =
            relatedAccountInfo?.isExternalTransfer() == true
        _transferLimitsVisibility.postValue(isExternal)
        // Limits are loaded only when they will be shown.
        if (isExternal) loadTransferLimits()
    }

    /**
     * Sets the values synchronously with .value, so it must run on the main thread. It also clears
     * the fetching flags and amountHasBeenTouched, so a new prepare() starts with no state from an
     * earlier run.
     */
    private fun reset() {
        _accountCardViewData.value = null
        pAmountFieldViewData.value = null
        _transferLimitsVisibility.value = false
        pAutomaticPaymentToggleVisibility.value = false
        pAmountDetailsSummaryViewData.value = null
        _cashAdvanceViewData.value = null
        pFrequency.value = null
        _startDate.value = null
        pPaymentDate.value = null
        _numberOfTransactions.value = null
        _deliveryMethodViewData.value = null
        _memoViewData.value = null
        _cancelConfirmationViewData.value = null
        _calendarLimitsViewData.value = null
        _confirmAmountError.value = null
        pShowLoadingIndicator.value = false
        _editingSeriesTemplateOrInstanceAlert.value = null
        _billPayViewData.value = null
        _myAdvanceViewData.value = null
        pAutomaticPaymentCancelVisibility.value = false
        pCancelAutomaticPaymentsConfirmationViewData.value = null
        pReviewButtonVisibility.value = true
        fetchingAccountsList = false
        fetchingAccountDetails = false
        fetchingActivityList = false
        pLimitsInformation.value = null
        pNetworkError.value = null
        _sourceGoalViewData.value = null
        _destinationGoalViewData.value = null
        pGoalReallocationWarning.value = null
        _shouldPopSelf.value = false
        amountHasBeenTouched = false
    }

    // Method for Validating Amount and confirm amount

    // Public Methods
    fun confirmAmount() {
        // Re-runs amount validation on the current amount, so the result reflects the latest input
        // rather than a cached view state.
        val viewData = prepareAmountFieldViewData()
        logInfo()
        val result =
            if (viewData.amountValidationResult.isError) {
                AmountConfirmationResult(
                    success = false,
                    errorDetail = viewData.amountValidationResult.alertDialog
                )
            } else {
                AmountConfirmationResult(success = true)
            }
        _confirmAmountError.postValue(result)
    }

    fun getFTDSSingleDatePaymentDaySelection(): LocalDate {
        // Returns the stored dayToPay unless the destination is an internal credit card and that
        // day is outside the range inCCDateRange accepts.
        var selectedDate = dataProvider.dayToPay

        // if selected credit card for payment and selected date is not in credit range
        val destinationAccount = dataProvider.destinationAccount
        if (destinationAccount != null && TransferAccounts.isInternalCreditCard(destinationAccount) && !inCCDateRange(dataProvider.dayToPay)) {
            // select today's date; if that is not in range, use the first day of the current month
            val todayInNY = CommonUtils.todayNewYork
            // The fallback is today, or, if today is also out of range, the 1st of the current
            // month (for example, the 17th becomes the 1st).
            selectedDate =
                if (inCCDateRange(todayInNY)) todayInNY
                else LocalDate.of(todayInNY.year, todayInNY.month, 1)
        }

        return selectedDate

    }

    fun prepare() {
        // Clears everything first, so sections that a given path does not prepare stay empty or
        // hidden.
        reset()
        // While a quick automatic payment is still loading, only the loading indicator is shown.
        // prepareFromFeatureLink calls prepare() again when its fetch finishes.
        if (dataProvider.quickAutoPayLoading && !dataProvider.amountDetailsOnSave) {
            pShowLoadingIndicator.value = true
        } else {
            prepareAppBarInfo()
            val alertData = getErrorDialogForFeatureFlag()
            // An error dialog from getErrorDialogForFeatureFlag stops the screen build and keeps
            // the loading indicator on behind it.
            if (alertData != null) {
                pNetworkError.value = alertData
                pShowLoadingIndicator.value = true
            } else {
                prepareCancelDialog()
                prepareReviewAmountButtonText()
                // MyAdvance needs no fetch, so its three sections are built at once from data
                // already in dataProvider.
                if (dataProvider.transactionType.isMyAdvance()) {
                    prepareAccountCardViewData()
                    prepareAmountFieldViewData(false)
                    prepareMyAdvanceViewData()
                } else {
                    if (isQuickActionAutomaticPayment()) {
                        prepareCancelAutomaticPaymentDialog()
                    }
                    // The isTransactisPaymentFlow loads the activity list before the amount
                    // screen; other flows go straight to the account fetch.
                    if (dataProvider.isTransactisPaymentFlow) prepareExistingAutomaticPayment()
                    else prepareAmountScreen()
                }
            }
        }
    }

    fun prepareExistingAutomaticPayment() {
        // Marks the activity fetch as running before updating the indicator, so the loader shows
        // until prepareExistingAutomaticPaymentTask clears the flag.
        fetchingActivityList = true
        updateLoadingIndicatorVisibility()
        fetchActivityList { prepareExistingAutomaticPaymentTask(this) }
    }

    fun prepareFromFeatureLink(
        destinationAccountID: String?,
        sourceAccountID: String?,
        transactionType: QuickActionTransactionType
    ) {
        // Returns early while a quick automatic payment is in progress, so its state is not
        // overwritten.
        if (dataProvider.isQuickAutomaticPayment) return
        interactor.invalidateAll()
        // GOAL_TRANSFER, RECURRING_TRANSFER and TRANSFER map to their own types. AUTOMATIC_PAYMENT
        // and every other quick action become a Payment.
        dataTransformer.setTransactionType(when (transactionType) {
            QuickActionTransactionType.GOAL_TRANSFER -> TransactionType.Goal.Transfer()
            QuickActionTransactionType.RECURRING_TRANSFER -> TransactionType.Goal.RecurringTransfer()
            QuickActionTransactionType.TRANSFER -> TransactionType.Transfer()
            else -> TransactionType.Payment()
        })

        if (transactionType == QuickActionTransactionType.AUTOMATIC_PAYMENT) setQuickAutomaticPaymentInit()
        // Clears recurring activities before the fetch, so none from an earlier flow carry over.
        dataTransformer.setRecurringActivities(listOf())
        pShowLoadingIndicator.postValue(true)
        fetchAccountAndActivityForQuickAction {
            val logService = Logger.instance
            logService.log("TAmountViewModel :: prepareQuickActionAutomaticPayment")
            // Clearing quickAutoPayLoading lets the following prepare() get past its loading-only
            // branch.
            dataTransformer.setQuickAutoPayLoading(false)
            invoicePaymentManager.prepareDataForQuickActionAutomaticPayment(
                destinationAccountID,
                sourceAccountID
            )
            logService.log("TAmountViewModel :: End")
            // prepare() sets LiveData values directly, so it has to run on the main thread
            viewModelScope.launch(Dispatchers.Main) {
                prepare()
            }
        }
    }

    fun setMemo(memoText: String) {
        // Unchanged text is ignored, so the memo view is not rebuilt on every identical callback.
        if (memoText != dataProvider.memo) {
            // The stored memo is memoText cut to its first 50 characters.
            dataTransformer.setMemo(memoText.take(50))
            prepareMemo()
        }
    }

    fun setPaymentDate(date: LocalDate) {
        val todayInNY = CommonUtils.todayNewYork
        // In the isTransactisPaymentFlow only the day of month of the chosen date is used: the
        // next occurrence of that day from today, with a separate helper for loans and equity
        // lines. In other flows the day becomes today, whatever date was passed.
        val day = if (dataProvider.isTransactisPaymentFlow) {
            if (dataProvider.isLoanOrEquityLine) todayInNY.getNextOccurrenceALSTransactis(
                date.dayOfMonth
            )
            else todayInNY.getNextOccurrenceOfDayForTransactis(date.dayOfMonth)
        } else {
            CommonUtils.todayNewYork
        }

        // If the next-occurrence helper gives null, today is used.
        dataTransformer.setDayToPay(day ?: todayInNY)
        // Passing true marks the date as user-chosen, so preparePaymentDate does not replace it
        // with the account's nextPaymentDate.
        preparePaymentDate(true)
    }

    fun setStartDate(date: LocalDate) {
        dataTransformer.setStartDate(date)
        // Rebuilding the start date view also rebuilds the amount field.
        prepareStartDate()
    }

    companion object {

        /**
         * Receives the view model as this from the fetch callback and fills every section in turn.
         * prepareStartDate runs before preparePaymentDate, and preparePaymentDate may reset
         * dayToPay to the account's default before the automatic-payment views read it.
         */
        private fun prepareAmountScreenTask(model: TAmountViewModel) {
            with(model) {
                prepareAccountCardViewData()
                checkForExistingAutomaticPayment()
                prepareAutomaticPayment()
                prepareAmountFieldViewData(false)
                prepareAdditionalAmtViewData()
                prepareCashAdvanceViewData()
                prepareTransferLimits()
                prepareFrequency()
                prepareCalendarViewData()
                prepareStartDate()
                preparePaymentDate(false)
                prepareNumberOfTransactions()
                prepareDeliveryMethod()
                prepareMemo()
                prepareEditingInstanceOrSeriesAlert()
                prepareBillPayViewData()
                prepareGoalViewData()
                prepareAutomaticPaymentRecurring()
                prepareAutomaticPaymentCancelVisibility()
                prepareReviewButtonVisibility()
            }
        }

        /**
         * Runs after the activity list arrives. It checks for an existing automatic payment, then
         * starts the account fetch through prepareAmountScreen. Only after that does it clear
         * fetchingActivityList and refresh the loading indicator.
         */
        private fun prepareExistingAutomaticPaymentTask(model: TAmountViewModel) {
            with(model) {
                checkForExistingAutomaticPayment()
                prepareAmountScreen()
                fetchingActivityList = false
                updateLoadingIndicatorVisibility()

            }
        }
    }
}
