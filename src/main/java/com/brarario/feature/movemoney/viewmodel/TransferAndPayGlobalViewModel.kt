/*
 * Keeps the shared in-memory state of a transfer-or-payment flow and exposes it through a dozen
 * coordinator interfaces, so each screen reads and writes the same selections through its own
 * narrow view. Data comes in through plain setters for accounts, amount, frequency, delivery
 * method, memo and edit ids, and through updateActors, which turns an actor response into the
 * account list, blackout dates and server limits. Setting the source account, destination account
 * or frequency recomputes the date window and start date. Values such as riskAdjustedActivityType
 * and isEdit are computed on each read, while transferType only changes when a setTransferType
 * overload is called. resetTransferState clears account-side state first and amount-side state
 * second.
 */
package com.brarario.feature.movemoney.viewmodel

import androidx.lifecycle.ViewModel
import com.brarario.core.contract.movemoney.models.DeliveryMethod
import com.brarario.core.contract.movemoney.models.GetAccountResponse
import com.brarario.core.contract.movemoney.models.TransferAccount
import com.brarario.core.contract.movemoney.models.TransferAccounts
import com.brarario.feature.movemoney.constants.defaultRecurringGoalFrequency
import com.brarario.feature.movemoney.enums.TransactionFrequency
import com.brarario.feature.movemoney.model.Limit
import com.brarario.feature.movemoney.model.TPRelatedAccountInfo
import com.brarario.feature.movemoney.model.TransactionActivity
import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.model.network.response.AccountDetail
import com.brarario.feature.movemoney.viewmodel.transfer.evaluateActorResponseState
import com.brarario.feature.movemoney.viewmodel.transfer.getEarliestAvailableDate
import com.brarario.feature.movemoney.viewmodel.transfer.getLatestAvailableDate
import com.brarario.feature.movemoney.viewmodel.transfer.getStartDate
import com.brarario.feature.movemoney.viewmodel.transfer.data.AccountsResponse
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountDetailsType
import com.brarario.feature.movemoney.viewmodel.transfer.data.TransferType
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.AmountDetailsUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.DeliveryMethodsUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.DestinationAccountUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.DisclaimerUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.FrequencyUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.InternalDisclaimerUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.MMDashboardUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.NumberOfTransactionsUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.SourceAccountUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.TransactionReviewUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.TransactionSettingsUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.TransferOrPayDetailsUIStateCoordinator
import comparison.earlierOf
import app.util3.CommonUtils
import movemoney.state.ActorResponseState
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import java.time.LocalDate

/**
 * As a ViewModel, these fields live as long as the owner it is scoped to. None of them is
 * observable, so screens must read values again after a change.
 */
class TransferAndPayGlobalViewModel : ViewModel(),
    SourceAccountUIStateCoordinator,
    DestinationAccountUIStateCoordinator,
    TransactionSettingsUIStateCoordinator,
    TransactionReviewUIStateCoordinator,
    MMDashboardUIStateCoordinator,
    DisclaimerUIStateCoordinator,
    TransferOrPayDetailsUIStateCoordinator,
    DeliveryMethodsUIStateCoordinator,
    InternalDisclaimerUIStateCoordinator,
    FrequencyUIStateCoordinator,
    NumberOfTransactionsUIStateCoordinator,
    AmountDetailsUIStateCoordinator {

    /**
     * Set through setSourceAccount and setDestinationAccount so that the date window is
     * recomputed. Assigning them anywhere else would leave earliest, latest and start dates tied
     * to the old accounts.
     */
    private var selectedSourceAccount: TransferAccount? = null
    private var selectedDestinationAccount: TransferAccount? = null
    private var selectedRelatedAccountInfo: TPRelatedAccountInfo? = null
    private var sourceAccountDetails: AccountDetail? = null
    /**
     * When set, these details take precedence over sourceAccountDetails in accountDetails.
     */
    private var _destinationAccountDetails: AccountDetail? = null
    private var selectedActivityForQuickTransfer: TransactionActivity? = null
    /**
     * When true, the memo stays editable even while a recurringActivityID is set.
     */
    private var selectedActivityIsSeriesTemplate: Boolean = false
    private var useQuickActionNavigation = false
    private var isFromReviewEditFlow = false
    private var useQuickActionMyAdvanceNavigation = false

    /**
     * These defaults hold until updateActors runs, and updateActors falls back to the same 5 and 0
     * when the response lacks the values.
     */
    private var maxExternalAccountLimit = 5
    private var currentExternalAccountsCount = 0

    private var _accountsResponse: AccountsResponse? = null
    private var quickAutomaticPaymentInit = false
    private var quickAutomaticPaymentLoading = false
    /**
     * updateActors overwrites this with the server's memo length, falling back to 50 when that
     * value is missing.
     */
    private var _memoMaxLength = 50

    /**
     * Assigns the type directly. A later call to the no-argument setTransferType overwrites it
     * whenever both accounts are selected.
     */
    fun setTransferType(type: TransferType) {
        _transferType = type
    }

    private var getAccountResponse: GetAccountResponse? = null

    /**
     * Stored id of an activity opened from a quick action; resetAccountSelections clears it to
     * null.
     */
    override fun setQuickActionActivityID(activityID: String?) {
        _quickActionActivityID = activityID
    }

    /**
     * A non-null id makes isEdit true and locks the memo unless the activity is a series template.
     */
    override fun setRecurringActivityID(recurringActivityID: String?) {
        _recurringActivityID = recurringActivityID
    }

    private var _quickActionActivityID: String? = null
    private var _recurringActivityID: String? = null


    private var _amount: BigDecimal = ZERO
    private var _transactionType: TransactionType = TransactionType.Transfer()
    private var _transferType: TransferType = TransferType.TRANSFER_INTERNAL
    private var _deliveryMethods: List<DeliveryMethod>? = null
    private var selectedDeliveryMethod: DeliveryMethod? = null
    private var _memo: String? = null

    private var _recurringActivities: List<TransactionActivity> = emptyList()
    /**
     * Both dates start as today in the New York zone from CommonUtils. resetAmountSelections
     * restores _startDate to this value.
     */
    private var _startDate = CommonUtils.todayNewYork
    private var _dayToPay = CommonUtils.todayNewYork
    private var _earliestAvailableDate: LocalDate? = null
    private var _latestAvailableDate: LocalDate? = null
    /**
     * Null means no count was chosen; the setter turns zero or negative counts into null.
     */
    private var _numberOfTransactions: Int? = null
    private var isFromManageAutomaticPayment: Boolean = false

    override val userExternalAccountsCount: Int
        get() {
        return currentExternalAccountsCount
    }

    override val maxExternalAccountsLimit: Int
        get() {
        return maxExternalAccountLimit
    }

    override val quickActionActivityID: String?
        get() {
        return _quickActionActivityID
    }

    override val recurringActivityID: String?
        get() {
        return _recurringActivityID
    }

    /**
     * True in either edit mode: a single activity (activityIDForEdit) or a recurring series
     * (recurringActivityID).
     */
    override val isEdit: Boolean
        get() {
        return (activityIDForEdit != null || recurringActivityID != null)
    }

    override val memo: String?
        get() {
        return _memo
    }

    override val memoMaxLength: Int
        get() {
        return _memoMaxLength
    }

    override val latestAvailableDate: LocalDate?
        get() {
        return _latestAvailableDate
    }

    override val fromManageAutomaticPayment: Boolean
        get() {
        return isFromManageAutomaticPayment
    }

    override val amtDetailsPrincipalAmt: BigDecimal?
        get() {
        return amountDetailsPrincipalAmount
    }

    override fun setAmtDetailsPrincipalAmt(amtDetailsPrincipalAmt: BigDecimal?) {
        this.amountDetailsPrincipalAmount = amtDetailsPrincipalAmt
    }

    override val numberOfTransactions: Int?
        get() {
        return _numberOfTransactions
    }

    override val limits: List<Limit>
        get() {
        return _limits
    }

    /**
     * Prefers destination details and falls back to source details, so the destination's data wins
     * when both are loaded.
     */
    override val accountDetails: AccountDetail?
        get() {
        return destinationAccountDetails ?: sourceAccountDetails
    }

    override val accountsResponse: AccountsResponse?
        get() {
        return _accountsResponse
    }

    override val relatedAccountInfo: TPRelatedAccountInfo?
        get() {
        return selectedRelatedAccountInfo
    }

    /**
     * Refines the related account's activity type using the selected accounts. INVOICED_PAYMENT
     * from an external source gives WEB_PAYMENTS, and from an internal source gives
     * INTERNAL_TRANSFER. GOALS from a goal to checking gives GOALS_WDRAWMNY, and from checking to
     * a goal gives GOALS_ADDMNY. Any other combination returns the raw type, or null when there is
     * no related info.
     */
    override val riskAdjustedActivityType: String?
        get() {
        // With no source selected, accountInternal compares as null, so neither of the first two
        // rules matches and the raw type is returned.
        if (selectedRelatedAccountInfo?.activityType == "INVOICED_PAYMENT" && selectedSourceAccount?.accountInternal == false) return "WEB_PAYMENTS"
        if (selectedRelatedAccountInfo?.activityType == "INVOICED_PAYMENT" && selectedSourceAccount?.accountInternal == true) return "INTERNAL_TRANSFER"
        if (selectedRelatedAccountInfo?.activityType == "GOALS" && selectedSourceAccount?.let { TransferAccounts.isGoal(it) } == true && selectedDestinationAccount?.let { TransferAccounts.isChecking(it) } == true) return "GOALS_WDRAWMNY"
        if (selectedRelatedAccountInfo?.activityType == "GOALS" && selectedSourceAccount?.let { TransferAccounts.isChecking(it) } == true && selectedDestinationAccount?.let { TransferAccounts.isGoal(it) } == true) return "GOALS_ADDMNY"
        return selectedRelatedAccountInfo?.activityType
    }

    /**
     * Order matters. resetAccountSelections puts transactionType back to Transfer, so
     * resetAmountSelections then sets the frequency to ONE_TIME and not to the recurring-goal
     * default.
     */
    override fun resetTransferState() {
        resetAccountSelections()
        resetAmountSelections()
    }

    /**
     * Leaves the current type unchanged unless both accounts are set. Source checks run before
     * destination checks. For example, an internal credit card source paying a mortgage gives
     * CASH_ADVANCE, not MORTGAGE. Only when no product rule matches does it fall back to internal
     * (both accounts internal) or external.
     */
    override fun setTransferType() {
        val sourceAccount = selectedSourceAccount ?: return
        val destinationAccount = selectedDestinationAccount ?: return
        _transferType = when {
            TransferAccounts.isInternalCreditCard(sourceAccount) -> TransferType.CASH_ADVANCE
            TransferAccounts.isEquityLine(sourceAccount) -> TransferType.EQUITY_LINE_DRAW
            TransferAccounts.isInternalCreditCard(destinationAccount) -> TransferType.CREDIT_CARD
            TransferAccounts.isEquityLine(destinationAccount) -> TransferType.EQUITY_LINE
            TransferAccounts.isInstallmentLoan(destinationAccount) -> TransferType.LOAN
            TransferAccounts.isMortgage(destinationAccount) -> TransferType.MORTGAGE
            destinationAccount.accountInternal && sourceAccount.accountInternal -> TransferType.TRANSFER_INTERNAL
            else -> TransferType.TRANSFER_EXTERNAL
        }
    }

    /**
     * Returns the first activity whose target matches the destination id. With no destination
     * selected, the comparison is against null.
     */
    override val selectedRecurringActivity: TransactionActivity?
        get() {
        return recurringActivities.firstOrNull {
            it.toAccountId == selectedDestinationAccount?.id
        }
    }

    override val isMemoEditable: Boolean
        get() {
        // Editable for a new or single-activity edit, or for a series template. Editing a
        // recurring activity that is not a template locks the memo.
        return selectedActivityIsSeriesTemplate || recurringActivityID == null
    }

    override fun editedActivityIsSeriesTemplate(): Boolean {
        return selectedActivityIsSeriesTemplate
    }

    override val isPayment: Boolean
        get() {
        // True either when the destination is flagged as a payment target or when the transaction
        // type equals Payment.
        return selectedDestinationAccount?.paymentTarget == true || transactionType == TransactionType.Payment()
    }

    override val isExternalPaymentToLoanOrCard: Boolean
        get() {
        // A missing source counts as internal, so with no source this is false.
        return !(selectedSourceAccount?.accountInternal ?: true) && selectedDestinationAccount?.let { TransferAccounts.isLoanOrCard(it) } == true
    }

    /**
     * Clears selections, routing, delivery and limits, and puts the type back to an internal
     * transfer. Dates are left as they are: the next account or frequency set recomputes them, or
     * resetAmountSelections clears them.
     */
    private fun resetAccountSelections() {
        selectedSourceAccount = null
        selectedDestinationAccount = null
        selectedRelatedAccountInfo = null
        useQuickActionMyAdvanceNavigation = false
        resetAccountDetails()
        _transferType = TransferType.TRANSFER_INTERNAL
        _transactionType = TransactionType.Transfer()
        selectedDeliveryMethod = null
        _deliveryMethods = null
        _limits = emptyList()
        setQuickActionActivityID(null)
        selectedActivityForQuickTransfer = null
    }

    override fun setAccountsResponse(response: AccountsResponse?) {
        _accountsResponse = response
    }

    override val isFeatureLinked: Boolean
        get() {
        return useQuickActionNavigation
    }

    override val isLoanOrEquityLine: Boolean
        get() {
        // False when no destination is selected. Otherwise true for an equity line or an
        // installment loan.
        return selectedDestinationAccount?.let { TransferAccounts.isEquityLine(it) } ?: false || selectedDestinationAccount?.let { TransferAccounts.isInstallmentLoan(it) } ?: false
    }

    override fun setFeatureLinked(isFeatureLinked: Boolean) {
        useQuickActionNavigation = isFeatureLinked
    }

    override fun setQuickAutomaticPaymentInit(isQuickAutomaticPayment: Boolean) {
        this.isQuickTransferAutomaticPayment = isQuickAutomaticPayment
    }

    override fun setIsFromReviewEditFlow(isFromReviewEditFlow: Boolean) {
        this.isFromReviewEditFlow = isFromReviewEditFlow
    }

    override fun getIsFromReviewEditFlow(): Boolean {
        return this.isFromReviewEditFlow
    }

    override fun setQuickAutoPayLoading(isLoading: Boolean) {
        this.quickAutomaticPaymentLoading = isLoading
    }

    override val quickAutoPayLoading: Boolean
        get() {
        return this.quickAutomaticPaymentLoading
    }

    override val isQuickAutomaticPayment: Boolean
        get() {
        return this.isQuickTransferAutomaticPayment
    }

    /**
     * Recomputes the earliest and latest allowed dates for the current accounts, then moves the
     * start date forward if needed. With no earliest date, the current start date is used. For
     * example, with start on day 3 and earliest on day 5, day 5 is the candidate. With earliest on
     * day 1, day 3 is kept. getStartDate then makes the final choice for the two accounts.
     */
    private fun setTransactionDates() {
        // Only the earliest date depends on frequency, which is why setTransactionFrequency also
        // calls this method.
        _earliestAvailableDate = getEarliestAvailableDate(selectedSourceAccount, selectedDestinationAccount, transactionFrequency)
        _latestAvailableDate = getLatestAvailableDate(selectedSourceAccount, selectedDestinationAccount)
        // Reads through the getters, which return the field assigned just above and the start date
        // from before this call.
        val futureMostActiveDate = earliestAvailableDate ?: startDate
        _startDate =
            getStartDate(
                selectedSourceAccount,
                selectedDestinationAccount,
                if (earlierOf(futureMostActiveDate, startDate) == futureMostActiveDate) startDate else futureMostActiveDate
            )
    }

    override fun setQuickActionMyAdvanceNav(isQuickActionMyAdvanceNav: Boolean) {
        useQuickActionMyAdvanceNavigation = isQuickActionMyAdvanceNav
    }

    override fun getIsQuickActionMyAdvanceNav(): Boolean {
        return useQuickActionMyAdvanceNavigation
    }

    private var _activityIDForEdit: String? = null

    override val transactionType: TransactionType
        get() {
        return _transactionType
    }

    override val sourceAccount: TransferAccount?
        get() {
        return selectedSourceAccount
    }

    override val destinationAccount: TransferAccount?
        get() {
        return selectedDestinationAccount
    }

    /**
     * Accepts null. The dates are then recomputed from whatever accounts remain selected.
     */
    override fun setSourceAccount(account: TransferAccount?) {
        selectedSourceAccount = account
        setTransactionDates()
    }

    override fun setDestinationAccount(account: TransferAccount?) {
        selectedDestinationAccount = account
        setTransactionDates()
        // Overwrites any flag set earlier by setTransactisPaymentFlow. An account without
        // invoicing, or a null account, turns the flow off.
        _isTransactisPaymentFlow = account?.invoiceEnabled ?: false
    }

    override fun setRelatedAccountInfo(accountInfo: TPRelatedAccountInfo?) {
        selectedRelatedAccountInfo = accountInfo
    }

    override val amount: BigDecimal
        get() {
        return _amount
    }

    override val deliveryMethod: DeliveryMethod?
        get() {
        return selectedDeliveryMethod
    }

    override val deliveryMethods: List<DeliveryMethod>?
        get() {
        return _deliveryMethods
    }

    override val recurringActivities: List<TransactionActivity>
        get() {
        return _recurringActivities
    }

    override fun setActivityIDForEdit(activityIDForEdit: String?) {
        _activityIDForEdit = activityIDForEdit
    }

    override fun setActivityIsSeriesTemplate(isSeriesTemplate: Boolean) {
        this.selectedActivityIsSeriesTemplate = isSeriesTemplate
    }

    override val activityIDForEdit: String?
        get() {
        return _activityIDForEdit
    }

    override fun setActivityForQuickTransfer(activity: TransactionActivity) {
        this.selectedActivityForQuickTransfer = activity
    }

    override val activityForQuickTransfer: TransactionActivity?
        get() {
        return selectedActivityForQuickTransfer
    }

    override fun setAmount(newAmount: BigDecimal) {
        _amount = newAmount
    }

    /**
     * A recurring goal transfer switches to the default goal frequency. The date window is not
     * recomputed here, unlike in setTransactionFrequency.
     */
    override fun setTransactionType(type: TransactionType) {
        _transactionType = type
        if (type is TransactionType.Goal.RecurringTransfer) {
            _transactionFrequency = defaultRecurringGoalFrequency
        }
    }

    override fun setDeliveryMethods(newDeliveryMethods: List<DeliveryMethod>?) {
        _deliveryMethods = newDeliveryMethods
    }

    override fun setDeliveryMethod(newDeliveryMethod: DeliveryMethod?) {
        selectedDeliveryMethod = newDeliveryMethod
    }

    override fun setLimits(newLimits: List<Limit>) {
        _limits = newLimits
    }

    override fun setMemo(newMemo: String?) {
        _memo = newMemo
    }

    override fun setStartDate(date: LocalDate) {
        _startDate = date
    }

    override fun setDayToPay(date: LocalDate) {
        _dayToPay = date
    }

    override fun setNumberOfTransactions(newNumberOfTransactions: Int?) {
        // For example, 3 is kept, while 0, -2 and null all become null.
        _numberOfTransactions = if ((newNumberOfTransactions ?: 0) > 0) newNumberOfTransactions else null
    }

    override fun setDestinationAccountDetails(accountDetail: AccountDetail?) {
        _destinationAccountDetails = accountDetail
    }

    override fun setSourceAccountDetails(accountDetail: AccountDetail?) {
        sourceAccountDetails = accountDetail
    }

    override val amountDetailsAmount: BigDecimal
        get() {
        return _amountDetailsAmount
    }

    override fun setAmountDetailsAmount(amount: BigDecimal){
        _amountDetailsAmount = amount
    }

    override fun setFromManageAutomaticPayment(newIsFromManageAutomaticPayment: Boolean) {
        isFromManageAutomaticPayment = newIsFromManageAutomaticPayment
    }

    override fun setRecurringActivities(activities: List<TransactionActivity>) {
        _recurringActivities = activities
    }

    /**
     * Clears amounts, dates, memo, edit ids and the amount-details choices. The new frequency
     * depends on the transactionType in place at call time. It ends with resetTransactisSelection,
     * so the quick automatic payment flags are cleared as well.
     */
    override fun resetAmountSelections() {
        _amount = ZERO
        _transactionFrequency = if (transactionType is TransactionType.Goal.RecurringTransfer) {
            defaultRecurringGoalFrequency
        } else {
            TransactionFrequency.ONE_TIME
        }
        _earliestAvailableDate = null
        _latestAvailableDate = null
        _startDate = CommonUtils.todayNewYork
        _numberOfTransactions = null
        selectedDeliveryMethod = null
        _amountDetailsOnSave = false
        _amountDetailsAmount = ZERO
        _amountDetailsType = AmountDetailsType.NOT_SELECTED
        amountDetailsPrincipalAmount = null
        _memo = null
        _activityIDForEdit = null
        _recurringActivityID = null
        selectedActivityIsSeriesTemplate = false
        _amountDetailsTypeOneTime = AmountDetailsType.NOT_SELECTED
        _amountDetailsTypeRecurring = AmountDetailsType.NOT_SELECTED
        _unconfirmedOtherAmountRecurringAP = ZERO
        _unconfirmedOtherAmountOneTimeAP = ZERO
        resetTransactisSelection()
    }

    /**
     * Clears the recurring and automatic-payment flags. _isTransactisPaymentFlow and the next
     * scheduled date are left untouched.
     */
    override fun resetTransactisSelection() {
        _isTransactisRecurring = false
        isQuickTransferAutomaticPayment = false
        quickAutomaticPaymentInit = false
        isFromManageAutomaticPayment = false
        isAlreadyExistingTransactisRecurring = false
    }

    override fun resetAccountDetails() {
        sourceAccountDetails = null
        _destinationAccountDetails = null
    }

    override val transactionFrequency: TransactionFrequency
        get() {
        return _transactionFrequency
    }

    /**
     * Stores the frequency first, because setTransactionDates passes it to
     * getEarliestAvailableDate.
     */
    override fun setTransactionFrequency(frequency: TransactionFrequency) {
        _transactionFrequency = frequency
        setTransactionDates()
    }

    override val earliestAvailableDate: LocalDate?
        get() {
        return _earliestAvailableDate
    }

    override val startDate: LocalDate
        get() {
        return _startDate
    }

    override val dayToPay: LocalDate
        get() {
        return _dayToPay
    }

    override val destinationAccountDetails: AccountDetail?
        get() {
        return _destinationAccountDetails
    }

    override fun setUnconfirmedOtherAmtRecurringAP(amount: BigDecimal) {
        _unconfirmedOtherAmountRecurringAP = amount
    }

    override val unconfirmedOtherAmountRecurringAP: BigDecimal
        get() {
        return _unconfirmedOtherAmountRecurringAP
    }

    override val unconfirmedOtherAmountOneTimeAP: BigDecimal
        get() {
        return _unconfirmedOtherAmountOneTimeAP
    }

    override fun setUnconfirmedOtherAmountOneTimeAP(amount: BigDecimal) {
        _unconfirmedOtherAmountOneTimeAP = amount
    }

    override val isOneTimeInternal: Boolean
        get() {
        // True only when a transfer-type transaction is being edited.
        return transactionType.isTransfer() && isEdit
    }

    override val blackoutDates: List<LocalDate>
        get() {
        return _blackoutDates
    }

    override val amountDetailsOnSave: Boolean
        get() {
        return _amountDetailsOnSave
    }

    override fun setAmountDetailsOnSave(newAmountDetailsOnSave: Boolean){
        _amountDetailsOnSave = newAmountDetailsOnSave
    }

    override val amountDetailsType: AmountDetailsType
        get() {
        return _amountDetailsType
    }

    override fun setAmountDetailsType(type: AmountDetailsType){
        _amountDetailsType = type
    }

    override fun setAmountDetailsTypeOneTime(type: AmountDetailsType) {
        _amountDetailsTypeOneTime = type
    }

    override fun setAmountDetailsTypeRecurring(type: AmountDetailsType) {
        _amountDetailsTypeRecurring = type
    }

    override val amountDetailsTypeOneTime: AmountDetailsType
        get() {
        return _amountDetailsTypeOneTime
    }

    override val amountDetailsTypeRecurring: AmountDetailsType
        get() {
        return _amountDetailsTypeRecurring
    }

    /**
     * Folds an actor response into the account state and returns the rebuilt AccountsResponse.
     * When actorResponse is null, the last stored response and blackout dates are reused; the
     * state is still evaluated again.
     */
    override fun updateActors(actorResponseState: ActorResponseState): AccountsResponse {
        actorResponseState.actorResponse?.let {
            getAccountResponse = it
            _blackoutDates = it.blackoutDates
        }

        val state = evaluateActorResponseState(actorResponseState)
        // toMutableList makes a new list, so the AccountsResponse does not hold the response's own
        // list. Before any response has arrived, the list is empty.
        val accounts = getAccountResponse?.accounts?.toMutableList() ?: mutableListOf()
        _accountsResponse = AccountsResponse(
            state,
            accounts
        )
        // Each limit falls back to its default (5, 0, 50) when the stored response or the field is
        // missing.
        maxExternalAccountLimit = getAccountResponse?.maxExternalTransferAccounts ?: 5
        currentExternalAccountsCount = getAccountResponse?.currentExternalTransferAccounts ?: 0
        _memoMaxLength = getAccountResponse?.memoFieldMaximumLength ?: 50
        // Never null here, because _accountsResponse was assigned just above.
        return accountsResponse!!
    }

    override val transferType: TransferType
        get() {
        return _transferType
    }

    private var _transactionFrequency: TransactionFrequency = TransactionFrequency.ONE_TIME

    private var _amountDetailsOnSave: Boolean = false
    private var _amountDetailsAmount: BigDecimal = ZERO
    private var _amountDetailsType: AmountDetailsType = AmountDetailsType.NOT_SELECTED
    private var amountDetailsPrincipalAmount: BigDecimal? = null
    private var _amountDetailsTypeOneTime = AmountDetailsType.NOT_SELECTED
    private var _amountDetailsTypeRecurring = AmountDetailsType.NOT_SELECTED
    private var _unconfirmedOtherAmountRecurringAP: BigDecimal = ZERO
    private var _unconfirmedOtherAmountOneTimeAP: BigDecimal = ZERO
    /**
     * Only updateActors sets this, from the latest non-null actor response.
     */
    private var _blackoutDates = listOf<LocalDate>()

    /**
     * Flags for the Transactis automatic-payment flow. setStateForTransactis sets them together,
     * and resetTransactisSelection clears every flag except the payment-flow flag.
     */
    private var _isTransactisPaymentFlow = false
    private var _isTransactisRecurring = false
    private var isQuickTransferAutomaticPayment = false
    private var isAlreadyExistingTransactisRecurring = false
    private var _nextPaymentScheduledDate: LocalDate? = null

    private var _limits: List<Limit> = emptyList()

    override val isTransactisPaymentFlow: Boolean
        get() {
        return _isTransactisPaymentFlow
    }

    override val isTransactisRecurring: Boolean
        get() {
        return _isTransactisRecurring
    }

    override val transactisRecurringExists: Boolean
        get() {
        return isAlreadyExistingTransactisRecurring
    }

    override val nextPaymentScheduledDate: LocalDate?
        get() {
        return _nextPaymentScheduledDate
    }

    override fun setTransactisPaymentFlow(isTransactis: Boolean) {
        _isTransactisPaymentFlow = isTransactis
    }

    override fun setTransactisRecurring(isRecurring: Boolean) {
        _isTransactisRecurring = isRecurring
    }

    override fun setTransactisRecurringExists(isAlreadyExisting: Boolean) {
        isAlreadyExistingTransactisRecurring = isAlreadyExisting
    }

    override fun setNextPaymentScheduledDate(date: LocalDate) {
        _nextPaymentScheduledDate = date
    }

    /**
     * Puts the flow into an existing recurring automatic payment in one step, which makes
     * isPayment true. The type is assigned directly, so the goal-frequency rule in
     * setTransactionType does not apply, and the dates are not recomputed.
     */
    override fun setStateForTransactis() {
        _isTransactisPaymentFlow = true
        _isTransactisRecurring = true
        isFromManageAutomaticPayment = false
        isQuickTransferAutomaticPayment = true
        isAlreadyExistingTransactisRecurring = true
        _transactionType = TransactionType.Payment()
    }
}
