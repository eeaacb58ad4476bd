/*
 * Supports the amount step of a transfer or payment flow. It reads transaction state through the
 * stateCoordinator typed as a data provider and changes it through the same object typed as a
 * transformer. From that state it derives titles, amount defaults, disclaimer navigation targets,
 * limits, balances and warnings, and hands them to the UI as LiveData. The init block keeps
 * copying actor updates from the cache into the transformer for as long as viewModelScope lives.
 * Callers set the fetching flags before they call updateLoadingIndicatorVisibility, which combines
 * them into the spinner state.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.movemoney.models.TransferAccounts
import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.movemoney.cache.ActorCache
import com.brarario.core.contract.dto.MyAdvanceDTO
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.movemoney.models.TransferAccount
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.enums.PopUpAlertType
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.LimitsInformation
import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.network.MoveMoneyRepository
import com.brarario.feature.movemoney.repository.ActivitiesInteractor
import com.brarario.feature.movemoney.repository.GlobalErrorResponder
import com.brarario.feature.movemoney.repository.InvoicePaymentManager
import com.brarario.feature.movemoney.viewmodel.MMViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.AmountFieldViewData
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountDetailsType
import com.brarario.feature.movemoney.viewmodel.transfer.data.TransferType
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.TransactionSettingsDataProvider
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.TransactionSettingsDataTransformer
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.TransactionSettingsUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewData
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import kotlinx.coroutines.launch
import logging.externalLogger
import movemoney.state.AccountTypeGroups
import java.math.BigDecimal

/**
 * Shared base for amount screens: subclasses and this class read and write the same coordinator
 * through dataProvider and dataTransformer.
 */
open class AmountBaseViewModel(private val interactor: ActivitiesInteractor,
                               val repo: MoveMoneyRepository,
                               val pErrorHandler: ErrorMessageResolver,
                               actorCache: ActorCache,
                               stateCoordinator: TransactionSettingsUIStateCoordinator
): MMViewModel(), GlobalErrorResponder {

    /**
     * Satisfies GlobalErrorResponder by returning the resolver passed to the constructor.
     */
    override val errorHandler: ErrorMessageResolver
        get() = pErrorHandler

    /**
     * This field and dataTransformer both hold the same stateCoordinator instance: one is typed
     * for reads, the other for writes.
     */
    internal val dataProvider: TransactionSettingsDataProvider = stateCoordinator
    internal val dataTransformer: TransactionSettingsDataTransformer = stateCoordinator
    /**
     * May be null, which is why logInfo calls it with a safe call.
     */
    internal val logging = externalLogger()

    /**
     * Set to true by amountTextFieldTouched and never reset to false here.
     */
    internal var amountHasBeenTouched = false
    internal val invoicePaymentManager = InvoicePaymentManager(stateCoordinator, stateCoordinator, interactor)

    init {
        // Keep the transformer's actors in sync with the cache
        viewModelScope.launch(dispatcherIO) {
            // collect suspends for the life of viewModelScope, and each emitted actor state
            // replaces the transformer's actors.
            actorCache.actorResponseState.collect {
                dataTransformer.updateActors(it)
            }
        }
    }

    /**
     * Backing mutable holder; the UI observes the read-only appBarInfo below.
     */
    internal val pAppBarInfo = MutableLiveData<MMAppBarInfo>()
    val appBarInfo: LiveData<MMAppBarInfo> = pAppBarInfo

    // Loading
    internal var fetchingAccountsList = false
    /**
     * These four flags are combined with OR by updateLoadingIndicatorVisibility.
     */
    internal var fetchingTransferLimits = false
    internal var fetchingAccountDetails = false
    internal var fetchingActivityList = false

    /**
     * Starts as false, so the spinner stays hidden until the first recompute.
     */
    internal val pShowLoadingIndicator = MutableLiveData(false)
    val showLoadingIndicator: LiveData<Boolean> = pShowLoadingIndicator

    // Network Error
    internal val pNetworkError = MutableLiveData<PopUpAlertViewData>()
    val networkError = pNetworkError


    internal val pAmountFieldViewData = MutableLiveData<AmountFieldViewData>()
    val amountFieldViewData: LiveData<AmountFieldViewData> = pAmountFieldViewData

    internal val pCancelSuccessAutomaticPaymentViewData = MutableLiveData<BottomDrawerViewData>()
    val cancelSuccessAutomaticPaymentViewData: LiveData<BottomDrawerViewData> = pCancelSuccessAutomaticPaymentViewData

    internal val pLimitsInformation = MutableLiveData<LimitsInformation>()
    val limitsInformation: LiveData<LimitsInformation> = pLimitsInformation

    internal val pGoalReallocationWarning = MutableLiveData<StringResource>()
    val goalReallocationWarning: LiveData<StringResource> = pGoalReallocationWarning

    fun amountTextFieldTouched() {
        amountHasBeenTouched = true
    }

    /**
     * Seeds amount defaults only when a destination account exists; with no destination it does
     * nothing.
     */
    fun setDefaultAmountDetailSelection() {
        dataProvider.destinationAccount?.let {
            if (TransferAccounts.isLoanOrMortgage(it)) {
                // Runs only while no amount detail type has been chosen and the flow is not an
                // edit, so user or saved choices are never overwritten.
                if(dataProvider.amountDetailsType == AmountDetailsType.NOT_SELECTED){
                    if(!dataProvider.isEdit) {
                        val nextPaymentAmount = dataProvider.accountDetails?.nextPaymentAmount
                        // Inside this let, it refers to the next payment amount, not the account;
                        // a null amount leaves the current amount as it is.
                        nextPaymentAmount?.let {
                            dataTransformer.setAmount(it)
                            dataTransformer.setAmountDetailsAmount(it)
                        }
                    }
                }
            }
            // Checked even after the loan or mortgage branch, so detailSelectForCCLoanEquity can
            // replace the amount that branch just set.
            if (TransferAccounts.isInternalCreditCard(it) || dataProvider.isLoanOrEquityLine) {
                detailSelectForCCLoanEquity()
            }
        }
    }

    /**
     * Same guard as the loan branch: the amount is filled in only when nothing is selected and the
     * flow is not an edit. setAmountDetail chooses next payment amount or ledger balance. For a
     * recurring Transactis payment the detail type is also set: REGULAR_AMOUNT for a loan or
     * equity line, otherwise LAST_STATEMENT_BALANCE. When a last statement balance exists, it then
     * replaces the amount setAmountDetail wrote.
     */
    fun detailSelectForCCLoanEquity(){
        if (dataProvider.amountDetailsType == AmountDetailsType.NOT_SELECTED && dataProvider.isEdit.not()) {
            setAmountDetail()
            if (dataProvider.isTransactisPaymentFlow && dataProvider.isTransactisRecurring) {
                dataTransformer.setAmountDetailsType(if (dataProvider.isLoanOrEquityLine )AmountDetailsType.REGULAR_AMOUNT else AmountDetailsType.LAST_STATEMENT_BALANCE)
                dataProvider.accountDetails?.lastStatementBalance?.let {
                    dataTransformer.setAmount(it)
                    dataTransformer.setAmountDetailsAmount(it)
                }
            }
        }
    }

    /**
     * Read from the provider on every access, so it always shows the coordinator's current amount.
     */
    val startingAmount: BigDecimal
        get() = dataProvider.amount

    val transactionType: TransactionType
        get() = dataProvider.transactionType


    /**
     * Hides the amount field for mortgage, equity line, loan and credit card transfer types and
     * shows it for every other type.
     */
    fun getAmountFieldVisibility(): Boolean {
        return when (dataProvider.transferType) {
            TransferType.MORTGAGE -> false
            TransferType.EQUITY_LINE -> false
            TransferType.LOAN -> false
            TransferType.CREDIT_CARD -> false
            else -> {
                // The flow flag is read but the field stays visible either way
                dataProvider.isTransactisPaymentFlow
                true
            }
        }
    }

    /**
     * when takes the first matching branch, so the MyAdvance cases are tested before the general
     * Payment case. In edit mode both MyAdvance types share the manage title, and every other type
     * falls through to getTitleText.
     */
    fun getTitle(): StringResource {
        if (dataProvider.isEdit) {
            return when (dataProvider.transactionType) {
                is TransactionType.MyAdvance.Initiate -> {
                    StringResource(R.string.page_title_manage_myadvance)
                }
                is TransactionType.MyAdvance.Payment -> {
                    StringResource(R.string.page_title_manage_myadvance)
                }
                else -> {
                    getTitleText()
                }
            }
        } else {
            return when (dataProvider.transactionType) {
                is TransactionType.MyAdvance.Initiate -> {
                    StringResource(R.string.page_title_initiate_advance)
                }
                is TransactionType.MyAdvance.Payment -> {
                    StringResource(R.string.page_title_pay_advance)
                }
                is TransactionType.Payment -> {
                    StringResource(R.string.page_title_make_payment)
                }
                else -> {
                    StringResource(R.string.page_title_make_transfer)
                }
            }
        }
    }
    /**
     * Order of checks: a recurring Transactis flow comes first, then a series template, and only
     * after that the choice between payment and transfer.
     */
    fun getTitleText(): StringResource {
        return if (dataProvider.isTransactisRecurring) {
            StringResource(R.string.page_title_edit_automatic_payment)
        } else if (dataProvider.editedActivityIsSeriesTemplate()){
            StringResource(R.string.page_title_manage_recurring_series)
        } else {
            if (dataProvider.transactionType is TransactionType.Payment)
                StringResource(R.string.page_title_manage_payment)
            else
                StringResource(R.string.page_title_manage_transfer)
        }
    }

    /**
     * A null value becomes BigDecimal 0.0 before formatting with 2 as the first argument. The
     * formatted text is the only argument of any_string.
     */
    internal fun getStringResourceForBigDecimal(bigDecimal: BigDecimal?): StringResource {
        return StringResource(R.string.any_string,
            listOf(
                AmountFormat.formatAmountOrEmpty(
                    2,
                    bigDecimal ?: BigDecimal("0.0"))
            )
        )
    }

    /**
     * Returns the navigation action for the cutoff disclaimer, or null when none applies. A
     * missing account counts as not external. Worked cases: a Transactis flow to an internal or
     * missing destination gives the internal automatic one-time action. An external source to a
     * credit card gives the external action, because that branch comes before the credit card
     * branch. An internal source to a credit card gives null.
     */
    fun getDisclaimerLink(): Int? {
        val sourceAccount = dataProvider.sourceAccount
        val destinationAccount = dataProvider.destinationAccount
        // true when the account is present and external
        val source = sourceAccount?.accountInternal == false
        // A null destinationAccount gives false here, and the later branches repeat the null check
        // before calling TransferAccounts.
        val destination = destinationAccount?.accountInternal == false

        return when {
            // Transactis to internal account
            dataProvider.isTransactisPaymentFlow && destination.not() -> R.id.mmAction_settingsFragment_to_internalAutomaticOneTimeCutoffDisclaimerFragment
            // External source, or external destination that is not a credit card
            source || (destination && destinationAccount != null && !TransferAccounts.isCreditCard(destinationAccount)) -> R.id.mmAction_settingsFragment_to_externalTransferCutoffDisclaimerFragment
            // Internal to credit card
            destinationAccount != null && TransferAccounts.isCreditCard(destinationAccount) -> null
            // Equity line draw
            sourceAccount != null && TransferAccounts.isEquityLine(sourceAccount) -> R.id.mmAction_settingsFragment_to_equityLineDrawCutoffDisclaimerFragment
            // Cash advance
            sourceAccount != null && TransferAccounts.isInternalCreditCard(sourceAccount) -> R.id.mmAction_settingsFragment_to_cashAdvanceCutoffDisclaimerFragment
            // Internal to internal
            else -> R.id.mmAction_settingsFragment_to_internalTransferCutoffDisclaimerFragment
        }
    }


    /**
     * Writes one success event whose logDetails value joins the flow flags, amount, pay day and
     * detail type into a single string.
     */
    internal fun logInfo() {
        logging?.logSuccess(1,"MOVEMONEY_DP","SUBMIT_REVIEW_INFO",
            mapOf(
                "logDetails" to "Transactis Flow: ${dataProvider.isTransactisPaymentFlow}" +
                        "TransactisRecurring: ${dataProvider.isTransactisRecurring}" +
                        "Amount: ${dataProvider.amount}" +
                        "getDayToPay: ${dataProvider.dayToPay}" +
                        "Amount Detail Type: ${dataProvider.amountDetailsType}",
            )
        )
    }

    /**
     * With no message the generic body text is used; otherwise the raw message string is wrapped
     * as the body. postValue lets background coroutines call this.
     */
    internal fun showGenericNetworkFetchError(errorMessage: String? = null) {
        pNetworkError.postValue(
            PopUpAlertViewData(
                StringResource(R.string.error_generic_title),
                when (errorMessage) {
                    null -> StringResource(R.string.error_generic_something_went_wrong)
                    else -> StringResource(errorMessage)
                },
                StringResource(R.string.error_generic_ok),
                type = PopUpAlertType.ERROR_POP_SELF,
            )
        )
    }

    // -------------
    // Loading Spinner
    // -------------

    internal fun updateLoadingIndicatorVisibility() {
        // The spinner shows while any one of the four fetches is in progress and hides only when
        // all four are false.
        pShowLoadingIndicator.postValue(
                fetchingAccountsList ||
                fetchingAccountDetails ||
                fetchingTransferLimits ||
                fetchingActivityList
        )
    }

    /**
     * Uses setValue, so LiveData requires a call on the main thread. The exit button is hidden
     * when navigation came from the MyAdvance quick action.
     */
    fun prepareAppBarInfo() {
        pAppBarInfo.value = MMAppBarInfo(title = getTitle(), hasBackButton = true, hasExitButton = !dataProvider.getIsQuickActionMyAdvanceNav(), isDeepLinked = dataProvider.isFeatureLinked)
    }

    /**
     * Only a savings source can produce a warning. Example: 100 not allocated, amount 150, and
     * another account with the same display number but a different id: the message shows the
     * formatted 100. With an amount of 80, null is posted instead. A null not-allocated amount
     * counts as zero, so any positive amount exceeds it.
     */
    fun prepareGoalReallocationMessage() {
        val accountData = dataProvider.sourceAccount ?: return
        val transferAmount = dataProvider.amount
        val goalNotAllocatedAmount = accountData.goalAmountNotAllocated ?: BigDecimal.ZERO
        if(!TransferAccounts.isSavings(accountData)) return

        // With no accounts response the result is false, so no warning is shown.
        val hasMultipleAccounts = dataProvider.accountsResponse?.accounts
            ?.any { account ->
                account.displayAccountNumber == accountData.displayAccountNumber && account.id != accountData.id
            } ?: false

        val message = if (transferAmount > goalNotAllocatedAmount && hasMultipleAccounts) {
            val availableAmount = AmountFormat.formatAmountOrEmpty(
                2, goalNotAllocatedAmount
            )
            StringResource(
                R.string.body_goal_reallocation, availableAmount
            )
        } else null

        // Posting null clears any warning shown earlier.
        pGoalReallocationWarning.postValue(message)
    }

    /**
     * Builds the limits panel from the provider's limits list. Only the first entry per speed
     * string is used, and any figure from a missing tier is formatted from 0.0. expressAvailable
     * is set only when a NEXTDAY entry exists; otherwise it keeps the default from
     * LimitsInformation.
     */
    fun updateLimitsInformation() {
        val limitsData = LimitsInformation()
        limitsData.loaded = true
        // The internal source account is named when there is one; otherwise the destination is
        // named, and "N/A" is used when that display name is null.
        limitsData.internalAccountName = if (dataProvider.sourceAccount?.accountInternal == true){
            StringResource(R.string.transfer_limits_description, listOf(dataProvider.sourceAccount?.displayName ?: "N/A"))
        } else {
            StringResource(R.string.transfer_limits_description, listOf(dataProvider.destinationAccount?.displayName ?: "N/A"))
        }

        val standardLimit = dataProvider.limits.firstOrNull { it.speed == "STANDARD" }
        limitsData.perTransferStandard = getStringResourceForBigDecimal(standardLimit?.transactionLimit)
        limitsData.dailyStandard = getStringResourceForBigDecimal(standardLimit?.dailyLimit)
        limitsData.dailyRemainingStandard = getStringResourceForBigDecimal(standardLimit?.remainingToday)
        limitsData.monthlyStandard = getStringResourceForBigDecimal(standardLimit?.monthlyLimit)
        limitsData.monthlyRemainingStandard = getStringResourceForBigDecimal(standardLimit?.remainingThisMonth)

        val expressLimit = dataProvider.limits.firstOrNull { it.speed == "NEXTDAY" }
        if (expressLimit != null) {
            limitsData.expressAvailable = true
        }
        limitsData.perTransferExpress = getStringResourceForBigDecimal(expressLimit?.transactionLimit)
        limitsData.dailyExpress = getStringResourceForBigDecimal(expressLimit?.dailyLimit)
        limitsData.dailyRemainingExpress = getStringResourceForBigDecimal(expressLimit?.remainingToday)
        limitsData.monthlyExpress = getStringResourceForBigDecimal(expressLimit?.monthlyLimit)
        limitsData.monthlyRemainingExpress = getStringResourceForBigDecimal(expressLimit?.remainingThisMonth)

        pLimitsInformation.postValue(limitsData)
    }
    /**
     * Loan or card accounts use the ledger balance. So do accounts whose type is in
     * AccountTypeGroups.accountTypes when the transaction is a MyAdvance payment. Every other
     * account uses the available balance, which may be null.
     */
    fun getBalanceForAccount(account: TransferAccount): BigDecimal? {
        val accountType = dataProvider.transactionType
        // Excluded accounts, and MyAdvance accounts when paying an advance, use the ledger balance;
        // everything else uses the available balance.
        return if (TransferAccounts.isLoanOrCard(account) ||
            (account.accountType in AccountTypeGroups.accountTypes &&
                    accountType is TransactionType.MyAdvance.Payment)) {
            account.ledgerBalance
        } else {
            account.availableBalance
        }
    }

    /**
     * Resets the interactor before writing new state, then sets the transaction type, both
     * accounts and finally the quick-action flag that prepareAppBarInfo reads. The destination
     * gets the "DCX" second argument only when the type is a MyAdvance payment.
     */
    fun prepareWithDataTransferObject(
        dto: MyAdvanceDTO
    ) {
        val cUserActionTransactionType = TransactionType.valueOf(dto.transactionType, dto.feePercentage)
        interactor.invalidateAll()

        dataTransformer.setTransactionType(cUserActionTransactionType)
        dataTransformer.setSourceAccount(
            TransferAccount.fromAdvanceAccount(dto.fromAccount, null))
        dataTransformer.setDestinationAccount(
            TransferAccount.fromAdvanceAccount(
                dto.toAccount,
                if (cUserActionTransactionType is TransactionType.MyAdvance.Payment) "DCX" else null
            ))
        dataTransformer.setQuickActionMyAdvanceNav(true)
    }



    /**
     * A loan or equity line takes the next payment amount; any other account takes the ledger
     * balance. Either value sets both the amount and the detail amount, and a null value leaves
     * both unchanged.
     */
    internal fun setAmountDetail() {
        if(dataProvider.isLoanOrEquityLine){
            val nextPaymentAmount = dataProvider.accountDetails?.nextPaymentAmount
            nextPaymentAmount?.let {
                dataTransformer.setAmount(it)
                dataTransformer.setAmountDetailsAmount(it)
            }
        } else {
            dataProvider.accountDetails?.ledgerBalance?.let {
                dataTransformer.setAmount(it)
                dataTransformer.setAmountDetailsAmount(it)
            }

        }
    }
}
