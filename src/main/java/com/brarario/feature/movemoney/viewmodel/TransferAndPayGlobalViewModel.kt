package com.brarario.feature.movemoney.viewmodel

import androidx.lifecycle.ViewModel
import com.brarario.core.contract.movemoney.models.DeliveryMethod
import com.brarario.core.contract.movemoney.models.GetAccountResponse
import com.brarario.core.contract.movemoney.models.TransferAccount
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
import com.google.android.gms.internal.mlkit_common.t_2
import comparison.earlierOf
import datetime.todayNewYork
import movemoney.state.ActorResponseState
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import java.time.LocalDate

/**
 * Shared state for every transfer and pay screen. All of it lives as long as this ViewModel does;
 * resetTransferState clears the selections between flows.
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

    private var selectedSourceAccount: TransferAccount? = null
    private var selectedDestinationAccount: TransferAccount? = null
    private var selectedRelatedAccountInfo: TPRelatedAccountInfo? = null
    private var sourceAccountDetails: AccountDetail? = null
    private var destinationAccountDetails: AccountDetail? = null
    private var selectedActivityForQuickTransfer: TransactionActivity? = null
    private var selectedActivityIsSeriesTemplate: Boolean = false
    private var useQuickActionNavigation = false
    private var isFromReviewEditFlow = false
    private var useQuickActionMyAdvanceNavigation = false

    /**
     * These defaults match the fallbacks in updateActors, so a response without these fields
     * leaves the same values as a fresh instance.
     */
    private var maxExternalAccountLimit = 5
    private var currentExternalAccountsCount = 0

    private var accountsResponse: AccountsResponse? = null
    private var quickAutomaticPaymentInit = false
    private var quickAutomaticPaymentLoading = false
    private var memoMaxLength = 50

    /**
     * Sets the type outright. The no-argument setTransferType overwrites it whenever both accounts
     * are selected.
     */
    fun setTransferType(type: TransferType) {
        this.transferType = type
    }

    private var getAccountResponse: GetAccountResponse? = null

    override fun setQuickActionActivityID(activityID: String?) {
        quickActionActivityID = activityID
    }

    override fun setRecurringActivityID(recurringActivityID: String?) {
        this.recurringActivityID = recurringActivityID
    }

    private var quickActionActivityID: String? = null
    private var recurringActivityID: String? = null


    private var amount: BigDecimal = ZERO
    private var transactionType: TransactionType = TransactionType.Transfer()
    private var transferType: TransferType = TransferType.TRANSFER_INTERNAL
    private var deliveryMethods: List<DeliveryMethod>? = null
    private var selectedDeliveryMethod: DeliveryMethod? = null
    private var memo: String? = null

    private var recurringActivities: List<TransactionActivity> = emptyList()
    /**
     * Taken when the instance is built. resetAmountSelections refreshes startDate but never
     * dayToPay.
     */
    private var startDate = todayNewYork()
    private var dayToPay = todayNewYork()
    private var earliestAvailableDate: LocalDate? = null
    private var latestAvailableDate: LocalDate? = null
    private var numberOfTransactions: Int? = null
    private var isFromManageAutomaticPayment: Boolean = false

    override fun getUserExternalAccountsCount(): Int {
        return currentExternalAccountsCount
    }

    override fun getMaxExternalAccountsLimit(): Int {
        return maxExternalAccountLimit
    }

    override fun getQuickActionActivityID(): String? {
        return quickActionActivityID
    }

    override fun getRecurringActivityID(): String? {
        return recurringActivityID
    }

    /**
     * Edit mode holds when either a single activity ID or a recurring series ID is set.
     */
    override fun isEdit(): Boolean {
        return (getActivityIDForEdit() != null || getRecurringActivityID() != null)
    }

    override fun getMemo(): String? {
        return memo
    }

    override fun getMemoMaxLength(): Int {
        return memoMaxLength
    }

    override fun getLatestAvailableDate(): LocalDate? {
        return latestAvailableDate
    }

    override fun getFromManageAutomaticPayment(): Boolean {
        return isFromManageAutomaticPayment
    }

    override fun getAmtDetailsPrincipalAmt(): BigDecimal? {
        return amountDetailsPrincipalAmount
    }

    override fun setAmtDetailsPrincipalAmt(amtDetailsPrincipalAmt: BigDecimal?) {
        this.amountDetailsPrincipalAmount = amtDetailsPrincipalAmt
    }

    override fun getNumberOfTransactions(): Int? {
        return numberOfTransactions
    }

    override fun getLimits(): List<Limit> {
        return limits
    }

    /**
     * Destination details win when both are set. Source details are used only when the destination
     * has none.
     */
    override fun getAccountDetails(): AccountDetail? {
        return destinationAccountDetails ?: sourceAccountDetails
    }

    override fun getAccountsResponse(): AccountsResponse? {
        return accountsResponse
    }

    override fun getRelatedAccountInfo(): TPRelatedAccountInfo? {
        return selectedRelatedAccountInfo
    }

    /**
     * Checks run in order and the first match wins. A null related info returns null.
     * INVOICED_PAYMENT with no source account skips both remaps, because null is neither true nor
     * false. A GOALS activity whose account pair matches neither check gets its raw activity type
     * back.
     */
    override fun getRiskAdjustedActivityType(): String? {
        if (selectedRelatedAccountInfo?.activityType == "INVOICED_PAYMENT" && selectedSourceAccount?.accountInternal == false) return "WEB_PAYMENTS"
        if (selectedRelatedAccountInfo?.activityType == "INVOICED_PAYMENT" && selectedSourceAccount?.accountInternal == true) return "INTERNAL_TRANSFER"
        if (selectedRelatedAccountInfo?.activityType == "GOALS" && selectedSourceAccount?.let { t_2.r(it) } == true && selectedDestinationAccount?.let { t_2.y(it) } == true) return "GOALS_WDRAWMNY"
        if (selectedRelatedAccountInfo?.activityType == "GOALS" && selectedSourceAccount?.let { t_2.y(it) } == true && selectedDestinationAccount?.let { t_2.r(it) } == true) return "GOALS_ADDMNY"
        return selectedRelatedAccountInfo?.activityType
    }

    /**
     * Order matters here. resetAccountSelections sets transactionType back to Transfer first, so
     * resetAmountSelections then picks ONE_TIME as the frequency, not the recurring goal default.
     */
    override fun resetTransferState() {
        resetAccountSelections()
        resetAmountSelections()
    }

    /**
     * Nothing changes until both accounts are selected, so an earlier transferType stays in place.
     * The source checks come before the destination checks, so a source match wins over a
     * destination match. TRANSFER_INTERNAL needs both accounts internal; every other remaining
     * case becomes TRANSFER_EXTERNAL.
     */
    override fun setTransferType() {
        val sourceAccount = selectedSourceAccount ?: return
        val destinationAccount = selectedDestinationAccount ?: return
        transferType = when {
            t_2.p(sourceAccount) -> TransferType.CASH_ADVANCE
            t_2.q(sourceAccount) -> TransferType.EQUITY_LINE_DRAW
            t_2.p(destinationAccount) -> TransferType.CREDIT_CARD
            t_2.q(destinationAccount) -> TransferType.EQUITY_LINE
            t_2.s(destinationAccount) -> TransferType.LOAN
            t_2.v(destinationAccount) -> TransferType.MORTGAGE
            destinationAccount.accountInternal && sourceAccount.accountInternal -> TransferType.TRANSFER_INTERNAL
            else -> TransferType.TRANSFER_EXTERNAL
        }
    }

    /**
     * When no destination is selected, this matches the first activity whose toAccountId is null.
     * An empty list gives null.
     */
    override fun getSelectedRecurringActivity(): TransactionActivity? {
        return recurringActivities.firstOrNull {
            it.toAccountId == selectedDestinationAccount?.id
        }
    }

    /**
     * Memo can be edited when no recurring series is being edited, or when the edited activity is
     * the series template itself.
     */
    override fun isMemoEditable(): Boolean {
        return selectedActivityIsSeriesTemplate || recurringActivityID == null
    }

    override fun editedActivityIsSeriesTemplate(): Boolean {
        return selectedActivityIsSeriesTemplate
    }

    override fun isPayment(): Boolean {
        return selectedDestinationAccount?.paymentTarget == true || getTransactionType() == TransactionType.Payment()
    }

    /**
     * A missing source account counts as internal, so the result is false.
     */
    override fun isExternalPaymentToLoanOrCard(): Boolean {
        return !(selectedSourceAccount?.accountInternal ?: true) && selectedDestinationAccount?.let { t_2.A(it) } == true
    }

    /**
     * Clears only the account side. Amount, frequency and date state are cleared by
     * resetAmountSelections.
     */
    private fun resetAccountSelections() {
        selectedSourceAccount = null
        selectedDestinationAccount = null
        selectedRelatedAccountInfo = null
        useQuickActionMyAdvanceNavigation = false
        resetAccountDetails()
        transferType = TransferType.TRANSFER_INTERNAL
        transactionType = TransactionType.Transfer()
        selectedDeliveryMethod = null
        deliveryMethods = null
        limits = emptyList()
        setQuickActionActivityID(null)
        selectedActivityForQuickTransfer = null
    }

    override fun setAccountsResponse(response: AccountsResponse?) {
        accountsResponse = response
    }

    override fun isFeatureLinked(): Boolean {
        return useQuickActionNavigation
    }

    /**
     * With no destination selected, both checks fall back to false.
     */
    override fun isLoanOrEquityLine(): Boolean {
        return selectedDestinationAccount?.let { t_2.q(it) } ?: false || selectedDestinationAccount?.let { t_2.s(it) } ?: false
    }

    override fun setFeatureLinked(isFeatureLinked: Boolean) {
        useQuickActionNavigation = isFeatureLinked
    }

    /**
     * Writes the flag that isQuickAutomaticPayment returns.
     */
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

    override fun getQuickAutoPayLoading(): Boolean {
        return this.quickAutomaticPaymentLoading
    }

    override fun isQuickAutomaticPayment(): Boolean {
        return this.isQuickTransferAutomaticPayment
    }

    /**
     * The earliest date depends on the frequency, the latest does not. The start date passed on is
     * the later of the current start date and the earliest date. For example, start Mar 3 and
     * earliest Mar 5 give Mar 5; start Mar 3 and earliest Mar 1 keep Mar 3. With no earliest date,
     * the current start date is passed unchanged.
     */
    private fun setTransactionDates() {
        earliestAvailableDate = getEarliestAvailableDate(selectedSourceAccount, selectedDestinationAccount, transactionFrequency)
        latestAvailableDate = getLatestAvailableDate(selectedSourceAccount, selectedDestinationAccount)
        val futureMostActiveDate = earliestAvailableDate ?: startDate
        startDate =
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

    private var activityIDForEdit: String? = null

    override fun getTransactionType(): TransactionType {
        return transactionType
    }

    override fun getSourceAccount(): TransferAccount? {
        return selectedSourceAccount
    }

    override fun getDestinationAccount(): TransferAccount? {
        return selectedDestinationAccount
    }

    /**
     * Every account change recomputes the date window and start date. transferType is not
     * recomputed here.
     */
    override fun setSourceAccount(account: TransferAccount?) {
        selectedSourceAccount = account
        setTransactionDates()
    }

    /**
     * The Transactis payment flag follows the new destination's invoiceEnabled. Clearing the
     * destination sets it to false.
     */
    override fun setDestinationAccount(account: TransferAccount?) {
        selectedDestinationAccount = account
        setTransactionDates()
        isTransactisPaymentFlow = account?.invoiceEnabled ?: false
    }

    override fun setRelatedAccountInfo(accountInfo: TPRelatedAccountInfo?) {
        selectedRelatedAccountInfo = accountInfo
    }

    override fun getAmount(): BigDecimal {
        return amount
    }

    override fun getDeliveryMethod(): DeliveryMethod? {
        return selectedDeliveryMethod
    }

    override fun getDeliveryMethods(): List<DeliveryMethod>? {
        return deliveryMethods
    }

    override fun getRecurringActivities(): List<TransactionActivity> {
        return recurringActivities
    }

    override fun setActivityIDForEdit(activityIDForEdit: String?) {
        this.activityIDForEdit = activityIDForEdit
    }

    override fun setActivityIsSeriesTemplate(isSeriesTemplate: Boolean) {
        this.selectedActivityIsSeriesTemplate = isSeriesTemplate
    }

    override fun getActivityIDForEdit(): String? {
        return activityIDForEdit
    }

    override fun setActivityForQuickTransfer(activity: TransactionActivity) {
        this.selectedActivityForQuickTransfer = activity
    }

    override fun getActivityForQuickTransfer(): TransactionActivity? {
        return selectedActivityForQuickTransfer
    }

    override fun setAmount(newAmount: BigDecimal) {
        amount = newAmount
    }

    /**
     * Choosing a recurring goal forces its default frequency. The field is assigned directly, so
     * the dates stay as they were until an account or frequency setter runs.
     */
    override fun setTransactionType(type: TransactionType) {
        transactionType = type
        if (type is TransactionType.Goal.RecurringTransfer) {
            transactionFrequency = defaultRecurringGoalFrequency
        }
    }

    override fun setDeliveryMethods(newDeliveryMethods: List<DeliveryMethod>?) {
        deliveryMethods = newDeliveryMethods
    }

    override fun setDeliveryMethod(newDeliveryMethod: DeliveryMethod?) {
        selectedDeliveryMethod = newDeliveryMethod
    }

    override fun setLimits(newLimits: List<Limit>) {
        limits = newLimits
    }

    override fun setMemo(newMemo: String?) {
        memo = newMemo
    }

    override fun setStartDate(date: LocalDate) {
        startDate = date
    }

    override fun setDayToPay(date: LocalDate) {
        dayToPay = date
    }

    override fun setNumberOfTransactions(newNumberOfTransactions: Int?) {
        // Zero, negative and null counts are all stored as null. For example, 0 → null, -2 → null,
        // 3 → 3.
        numberOfTransactions = if ((newNumberOfTransactions ?: 0) > 0) newNumberOfTransactions else null
    }

    override fun setDestinationAccountDetails(accountDetail: AccountDetail?) {
        destinationAccountDetails = accountDetail
    }

    override fun setSourceAccountDetails(accountDetail: AccountDetail?) {
        sourceAccountDetails = accountDetail
    }

    override fun getAmountDetailsAmount() : BigDecimal{
        return amountDetailsAmount
    }

    override fun setAmountDetailsAmount(amount: BigDecimal){
        amountDetailsAmount = amount
    }

    override fun setFromManageAutomaticPayment(newIsFromManageAutomaticPayment: Boolean) {
        isFromManageAutomaticPayment = newIsFromManageAutomaticPayment
    }

    override fun setRecurringActivities(activities: List<TransactionActivity>) {
        recurringActivities = activities
    }

    /**
     * The frequency default depends on the transactionType at the time of the call. dayToPay,
     * isTransactisPaymentFlow and nextPaymentScheduledDate are left untouched.
     */
    override fun resetAmountSelections() {
        amount = ZERO
        transactionFrequency = if (transactionType is TransactionType.Goal.RecurringTransfer) {
            defaultRecurringGoalFrequency
        } else {
            TransactionFrequency.ONE_TIME
        }
        earliestAvailableDate = null
        latestAvailableDate = null
        startDate = todayNewYork()
        numberOfTransactions = null
        selectedDeliveryMethod = null
        amountDetailsOnSave = false
        amountDetailsAmount = ZERO
        amountDetailsType = AmountDetailsType.NOT_SELECTED
        amountDetailsPrincipalAmount = null
        memo = null
        activityIDForEdit = null
        recurringActivityID = null
        selectedActivityIsSeriesTemplate = false
        amountDetailsTypeOneTime = AmountDetailsType.NOT_SELECTED
        amountDetailsTypeRecurring = AmountDetailsType.NOT_SELECTED
        unconfirmedOtherAmountRecurringAP = ZERO
        unconfirmedOtherAmountOneTimeAP = ZERO
        resetTransactisSelection()
    }

    /**
     * isTransactisPaymentFlow is not cleared here, because it follows the destination account or
     * setStateForTransactis.
     */
    override fun resetTransactisSelection() {
        isTransactisRecurring = false
        isQuickTransferAutomaticPayment = false
        quickAutomaticPaymentInit = false
        isFromManageAutomaticPayment = false
        isAlreadyExistingTransactisRecurring = false
    }

    override fun resetAccountDetails() {
        sourceAccountDetails = null
        destinationAccountDetails = null
    }

    override fun getTransactionFrequency(): TransactionFrequency {
        return transactionFrequency
    }

    /**
     * A frequency change can move the earliest date, so the start date is clamped again.
     */
    override fun setTransactionFrequency(frequency: TransactionFrequency) {
        this.transactionFrequency = frequency
        setTransactionDates()
    }

    override fun getEarliestAvailableDate(): LocalDate? {
        return earliestAvailableDate
    }

    override fun getStartDate(): LocalDate {
        return startDate
    }

    override fun getDayToPay(): LocalDate {
        return dayToPay
    }

    override fun getDestinationAccountDetails(): AccountDetail? {
        return destinationAccountDetails
    }

    override fun setUnconfirmedOtherAmtRecurringAP(amount: BigDecimal) {
        unconfirmedOtherAmountRecurringAP = amount
    }

    override fun getUnconfirmedOtherAmountRecurringAP(): BigDecimal {
        return unconfirmedOtherAmountRecurringAP
    }

    override fun getUnconfirmedOtherAmountOneTimeAP(): BigDecimal {
        return unconfirmedOtherAmountOneTimeAP
    }

    override fun setUnconfirmedOtherAmountOneTimeAP(amount: BigDecimal) {
        unconfirmedOtherAmountOneTimeAP = amount
    }

    /**
     * True for any transfer-type transaction in edit mode. The frequency is not checked.
     */
    override fun isOneTimeInternal(): Boolean {
        return getTransactionType().isTransfer && isEdit()
    }

    override fun getBlackoutDates(): List<LocalDate> {
        return blackoutDates
    }

    override fun getAmountDetailsOnSave() : Boolean {
        return amountDetailsOnSave
    }

    override fun setAmountDetailsOnSave(newAmountDetailsOnSave: Boolean){
        amountDetailsOnSave = newAmountDetailsOnSave
    }

    override fun getAmountDetailsType() : AmountDetailsType {
        return amountDetailsType
    }

    override fun setAmountDetailsType(type: AmountDetailsType){
        amountDetailsType = type
    }

    override fun setAmountDetailsTypeOneTime(type: AmountDetailsType) {
        amountDetailsTypeOneTime = type
    }

    override fun setAmountDetailsTypeRecurring(type: AmountDetailsType) {
        amountDetailsTypeRecurring = type
    }

    override fun getAmountDetailsTypeOneTime(): AmountDetailsType {
        return amountDetailsTypeOneTime
    }

    override fun getAmountDetailsTypeRecurring(): AmountDetailsType {
        return amountDetailsTypeRecurring
    }

    /**
     * A state without an actor response keeps the last stored account response and blackout dates.
     * If none has ever arrived, accounts is empty and the limits fall back to their defaults. The
     * return is the object built just above, so it is never null.
     */
    override fun updateActors(actorResponseState: ActorResponseState): AccountsResponse {
        actorResponseState.actorResponse?.let {
            getAccountResponse = it
            blackoutDates = it.blackoutDates
        }

        val state = actorResponseState.evaluateActorResponseState()
        val accounts = getAccountResponse?.accounts ?:  emptyList()
        accountsResponse = AccountsResponse(
            state,
            accounts
        )
        maxExternalAccountLimit = getAccountResponse?.maxExternalTransferAccounts ?: 5
        currentExternalAccountsCount = getAccountResponse?.currentExternalTransferAccounts ?: 0
        memoMaxLength = getAccountResponse?.memoFieldMaximumLength ?: 50
        return accountsResponse!!
    }

    override fun getTransferType(): TransferType {
        return transferType
    }

    private var transactionFrequency: TransactionFrequency = TransactionFrequency.ONE_TIME

    private var amountDetailsOnSave: Boolean = false
    private var amountDetailsAmount: BigDecimal = ZERO
    private var amountDetailsType: AmountDetailsType = AmountDetailsType.NOT_SELECTED
    private var amountDetailsPrincipalAmount: BigDecimal? = null
    private var amountDetailsTypeOneTime = AmountDetailsType.NOT_SELECTED
    private var amountDetailsTypeRecurring = AmountDetailsType.NOT_SELECTED
    private var unconfirmedOtherAmountRecurringAP: BigDecimal = ZERO
    private var unconfirmedOtherAmountOneTimeAP: BigDecimal = ZERO
    private var blackoutDates = listOf<LocalDate>()

    private var isTransactisPaymentFlow = false
    private var isTransactisRecurring = false
    private var isQuickTransferAutomaticPayment = false
    private var isAlreadyExistingTransactisRecurring = false
    private var nextPaymentScheduledDate: LocalDate? = null

    private var limits: List<Limit> = emptyList()

    override fun isTransactisPaymentFlow(): Boolean {
        return isTransactisPaymentFlow
    }

    override fun isTransactisRecurring(): Boolean {
        return isTransactisRecurring
    }

    override fun getTransactisRecurringExists(): Boolean {
        return isAlreadyExistingTransactisRecurring
    }

    override fun getNextPaymentScheduledDate(): LocalDate? {
        return nextPaymentScheduledDate
    }

    override fun setTransactisPaymentFlow(isTransactis: Boolean) {
        isTransactisPaymentFlow = isTransactis
    }

    override fun setTransactisRecurring(isRecurring: Boolean) {
        isTransactisRecurring = isRecurring
    }

    override fun setTransactisRecurringExists(isAlreadyExisting: Boolean) {
        isAlreadyExistingTransactisRecurring = isAlreadyExisting
    }

    override fun setNextPaymentScheduledDate(date: LocalDate) {
        this.nextPaymentScheduledDate = date
    }

    /**
     * Puts every Transactis flag into its existing recurring payment state at once, and switches
     * the transaction type to Payment. The frequency and dates are left as they were.
     */
    override fun setStateForTransactis() {
        isTransactisPaymentFlow = true
        isTransactisRecurring = true
        isFromManageAutomaticPayment = false
        isQuickTransferAutomaticPayment = true
        isAlreadyExistingTransactisRecurring = true
        transactionType = TransactionType.Payment()
    }
}
