/*
 * Backs the payment-amount screen by reading transfer state from the coordinator and turning it
 * into LiveData for the app bar, the amount options, the two editable amount fields, the tooltip,
 * the pay-off row, the disclaimer and a savings-goal warning. prepare() must run first: it clears
 * everything, loads the saved type and amounts, and builds every view model value.
 * selectPaymentAmountType, setOtherAmount and setPrincipalAmount change the unconfirmed selection
 * and rebuild the details and the goal warning. confirmAmountDetails validates the total, then
 * additional principal, then the selected type, and either publishes a failed
 * AmountConfirmationResult or writes the amounts back through the coordinator and publishes
 * success.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount.amountDetail

import com.brarario.core.contract.movemoney.models.TransferAccounts
import com.brarario.core.formatting.AmountFormat
import util.DateComparisons
import app.util3.CommonUtils
import app.util3.CommonUtils.toLongFormat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brarario.feature.movemoney.MoveMoneyResources
import com.brarario.feature.movemoney.constants.DEFAULT_MAXIMUM_PAYMENT_AMOUNT
import com.brarario.feature.movemoney.constants.DEFAULT_MINIMUM_PAYMENT_AMOUNT
import com.brarario.feature.movemoney.constants.AUTO_PAY_OTHER_AMT_MAX
import com.brarario.feature.movemoney.constants.autoPayPrincplAmtMax
import com.brarario.feature.movemoney.constants.autoPayPrincplAmtMin
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails
import com.brarario.feature.movemoney.viewmodel.activity.viewdata.TransactionDetailProperty
import com.brarario.feature.movemoney.viewmodel.transfer.amount.AmountValidator
import com.brarario.feature.movemoney.viewmodel.transfer.amount.amountDetail.data.AmountDetailsAmountFieldViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.amountDetail.data.AmountDetailsViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.amountDetail.data.AmountToolTipViewData
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountConfirmationResult
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountDetailsType
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.AmountDetailsDataProvider
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.AmountDetailsDataTransformer
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.AmountDetailsUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import java.math.BigDecimal
import java.time.format.DateTimeFormatter

class AmountDetailViewModel(
    stateCoordinator: AmountDetailsUIStateCoordinator
) : ViewModel() {

    /**
     * Both fields hold the same coordinator instance, typed by the two interfaces it implements:
     * reads go through dataProvider and writes through dataTransformer.
     */
    private val dataProvider: AmountDetailsDataProvider = stateCoordinator
    private val dataTransformer: AmountDetailsDataTransformer = stateCoordinator

    // MARK: - LiveData
    private val _appBarInfo = MutableLiveData<MMAppBarInfo>()
    val appBarInfo: LiveData<MMAppBarInfo> = _appBarInfo

    private val _amountDetailsViewData = MutableLiveData<AmountDetailsViewData>()
    val amountDetailsViewData: LiveData<AmountDetailsViewData> = _amountDetailsViewData

    private val _amountToolTipViewData = MutableLiveData<AmountToolTipViewData>()
    val amountToolTipViewData: LiveData<AmountToolTipViewData> = _amountToolTipViewData

    private val _amountDetailsType = MutableLiveData<AmountDetailsType>()
    val amountDetailsType: LiveData<AmountDetailsType> = _amountDetailsType

    private val _otherAmountFieldData = MutableLiveData<AmountDetailsAmountFieldViewData>()
    val otherAmountFieldData: LiveData<AmountDetailsAmountFieldViewData> = _otherAmountFieldData

    private val _principalAmountFieldData = MutableLiveData<AmountDetailsAmountFieldViewData>()
    val principalAmountFieldData: LiveData<AmountDetailsAmountFieldViewData> =
        _principalAmountFieldData

    private val _confirmationResult = MutableLiveData<AmountConfirmationResult>()
    val confirmationResult: LiveData<AmountConfirmationResult> = _confirmationResult

    private val _payOffLoanViewData = MutableLiveData<FTDSListItemDetails>()
    val payOffLoanViewData: LiveData<FTDSListItemDetails> = _payOffLoanViewData

    private val _disclaimerVisibility = MutableLiveData<Boolean>()
    val disclaimerVisibility: LiveData<Boolean> = _disclaimerVisibility

    private val _goalReallocationWarning = MutableLiveData<StringResource>()
    val goalReallocationWarning: LiveData<StringResource> = _goalReallocationWarning

    // MARK: - Private Properties
    private var unconfirmedOtherAmount: BigDecimal = BigDecimal.ZERO
    private var unconfirmedPrincipalAmount: BigDecimal = BigDecimal.ZERO

    // MARK: - Private Helper Methods
    private fun amountAsStringResource(amount: BigDecimal?): StringResource {
        // A null amount is formatted as zero instead of being left empty, so a missing account
        // value still produces a text.
        val safeAmount = amount ?: BigDecimal.ZERO
        return StringResource(
            MoveMoneyResources.string.any_string,
            listOf(AmountFormat.formatAmountOrEmpty(2, safeAmount))
        )
    }

    /**
     * Every pay-off row shares the same title, empty message and icon. Only the navigation target
     * differs by loan type.
     */
    private fun buildDefaultPayOffViewData(navigationDestination: Int): FTDSListItemDetails {
        return FTDSListItemDetails(
            title = StringResource(MoveMoneyResources.string.title_pay_off_loan),
            message = listOf(),
            iconID = 2131231011,
            navigationID = navigationDestination
        )
    }

    /**
     * Which rule applies depends on the principal. If the principal is non-zero, a non-zero other
     * amount is checked with default bounds (related account limits or fallbacks), and an other
     * amount of zero is not checked at all. If the principal is zero, the other amount is checked
     * with the other-amount bounds. The result is written into the current field data in place.
     * Returns null when validation passes or when no field data exists yet.
     */
    private fun confirmAccountDetailsOtherAmount(): AmountConfirmationResult? {
        if (unconfirmedPrincipalAmount.signum() != 0) {
            if (unconfirmedOtherAmount.signum() != 0) {

                otherAmountFieldData.value?.apply {
                    amountValueResultText = getAmountValidation(unconfirmedOtherAmount)
                }

                // Reads back the result just stored. If otherAmountFieldData has no value, nothing
                // is validated and the method falls through to null.
                otherAmountFieldData.value?.amountValueResultText?.let { validationResult ->
                    if (validationResult.isError) {
                        return AmountConfirmationResult(
                            success = false,
                            errorDetail = PopUpAlertViewData(
                                title = validationResult.alertDialog.title,
                                message = validationResult.alertDialog.message,
                                positiveButtonText = StringResource(MoveMoneyResources.string.error_generic_ok)
                            )
                        )
                    }
                }
            }
        } else {
            otherAmountFieldData.value?.apply {
                amountValueResultText = getAmountValidationOtherAmount(unconfirmedOtherAmount)
            }

            otherAmountFieldData.value?.amountValueResultText?.let { validationResult ->
                if (validationResult.isError) {
                    return AmountConfirmationResult(
                        success = false,
                        errorDetail = PopUpAlertViewData(
                            title = validationResult.alertDialog.title,
                            message = validationResult.alertDialog.message,
                            positiveButtonText = StringResource(MoveMoneyResources.string.error_generic_ok)
                        )
                    )
                }
            }
        }
        return null
    }

    /**
     * Revalidates the additional principal with its own bounds and stores the result on the
     * current field data. Returns a failure only when that result is an error, otherwise null.
     */
    private fun confirmAdditionalPrincipal(): AmountConfirmationResult? {
        principalAmountFieldData.value?.apply {
            amountValueResultText = getAmountValidationAddlPrincipal(unconfirmedPrincipalAmount)
        }

        principalAmountFieldData.value?.amountValueResultText?.let { validationResult ->
            if (validationResult.isError) {
                return AmountConfirmationResult(
                    success = false,
                    errorDetail = PopUpAlertViewData(
                        title = validationResult.alertDialog.title,
                        message = validationResult.alertDialog.message,
                        positiveButtonText = StringResource(MoveMoneyResources.string.error_generic_ok)
                    )
                )
            }
        }
        return null
    }

    /**
     * Validates the total (the amount for the selected type plus the principal) against bounds
     * chosen by flow and account type. Both min and max are always non-null here, so the related
     * account limits in getValidationForAmount are never used for this check.
     */
    private fun getAlertValidation(): AmountValidator.ValidationResult {
        val isSourceExternal = dataProvider.sourceAccount?.accountInternal == false

        // Transactis payments must meet DEFAULT_MINIMUM_PAYMENT_AMOUNT. Every other flow allows
        // down to zero.
        val min = if (dataProvider.isTransactisPaymentFlow) {
            DEFAULT_MINIMUM_PAYMENT_AMOUNT
        } else {
            BigDecimal.ZERO
        }

        // The first matching branch wins. Recurring Transactis is checked before TransferAccounts::isInternalCreditCard, which is
        // checked before future-dated or external source.
        val max = when {
            dataProvider.isTransactisPaymentFlow && dataProvider.isTransactisRecurring -> {
                getMaxValueForAP()
            }
            dataProvider.destinationAccount?.let(TransferAccounts::isInternalCreditCard) == true -> {
                DEFAULT_MAXIMUM_PAYMENT_AMOUNT
            }
            dataProvider.startDate.isAfter(CommonUtils.todayNewYork) || isSourceExternal -> {
                getMaxAmountForUnknownSource()
            }
            else -> {
                getMaxAmount()
            }
        }

        return getValidationForAmount(getTotalAmount(), min, max)
    }

    /**
     * Credit-card destinations label the due row with the minimum-payment style title. Every other
     * destination uses the generic payment-due title.
     */
    private fun getAmountDueTitle(): Int {
        return if (dataProvider.destinationAccount?.let(TransferAccounts::isInternalCreditCard) == true) {
            MoveMoneyResources.string.recurring_amount_tool_tip_description_text_line_2_bold_text
        } else {
            MoveMoneyResources.string.title_payment_due
        }
    }

    /**
     * Maps the selected option to the amount it pays. A missing account detail counts as zero, and
     * a null type or NOT_SELECTED also gives zero. Example: CURRENT_BALANCE with a ledger balance
     * of 500 returns 500, and OTHER_AMOUNT returns whatever was typed.
     */
    private fun getAmountForUnconfirmedPaymentType(): BigDecimal {
        val accountDetails = dataProvider.accountDetails

        return when (amountDetailsType.value) {
            AmountDetailsType.REGULAR_AMOUNT -> accountDetails?.nextPaymentAmount ?: BigDecimal.ZERO
            AmountDetailsType.CURRENT_BALANCE -> accountDetails?.ledgerBalance ?: BigDecimal.ZERO
            AmountDetailsType.LAST_STATEMENT_BALANCE -> accountDetails?.lastStatementBalance
                ?: BigDecimal.ZERO

            AmountDetailsType.MINIMUM_PAYMENT -> accountDetails?.minimumPaymentAmount
                ?: BigDecimal.ZERO

            AmountDetailsType.OTHER_AMOUNT -> unconfirmedOtherAmount
            else -> BigDecimal.ZERO
        }
    }

    /**
     * A zero entry is not an error as long as the total is non-zero, so an empty field can stand
     * while another part of the payment carries the amount. Example: principal 0 with
     * REGULAR_AMOUNT due 250 gives a total of 250, so the zero principal passes. If the total is
     * also zero, the zero's own result is returned unchanged.
     */
    private fun getAmountValidation(
        amount: BigDecimal,
        min: BigDecimal? = null,
        max: BigDecimal? = null
    ): AmountValidator.ValidationResult {
        val isAmountZero = amount.signum() == 0
        val isTotalAmountZero = getTotalAmount().signum() == 0

        val validationResult = getValidationForAmount(amount, min, max)
        return if (isAmountZero && !isTotalAmountZero) {
            validationResult.copy(isError = false)
        } else {
            validationResult
        }
    }

    /**
     * Bounds for additional principal. The autopay minimum applies only in the Transactis flow,
     * and only when the payment is recurring, future-dated or from an external source. Otherwise
     * min stays null and falls back to the related account minimum. Unlike the other-amount
     * bounds, there is no credit-card branch for max.
     */
    private fun getAmountValidationAddlPrincipal(amount: BigDecimal): AmountValidator.ValidationResult {
        val isSourceExternal = dataProvider.sourceAccount?.accountInternal == false
        val isAfterToday = dataProvider.startDate.isAfter(CommonUtils.todayNewYork)
        val shouldOverride = dataProvider.isTransactisRecurring || isAfterToday || isSourceExternal

        val min = if (dataProvider.isTransactisPaymentFlow && shouldOverride) {
            autoPayPrincplAmtMin
        } else {
            null
        }

        val max = when {
            dataProvider.isTransactisPaymentFlow && dataProvider.isTransactisRecurring -> {
                autoPayPrincplAmtMax
            }

            isAfterToday || isSourceExternal -> {
                getMaxAmountForUnknownSource()
            }

            else -> {
                getMaxAmount()
            }
        }

        return getAmountValidation(amount, min, max)
    }

    /**
     * Uses the same min and max branches as getAlertValidation, but applies them to the single
     * entered amount and passes through getAmountValidation's zero allowance.
     */
    private fun getAmountValidationOtherAmount(amount: BigDecimal): AmountValidator.ValidationResult {
        val isSourceExternal = dataProvider.sourceAccount?.accountInternal == false

        val min = if (dataProvider.isTransactisPaymentFlow) {
            DEFAULT_MINIMUM_PAYMENT_AMOUNT
        } else {
            BigDecimal.ZERO
        }

        val max = when {
            dataProvider.isTransactisPaymentFlow && dataProvider.isTransactisRecurring -> {
                getMaxValueForAP()
            }
            dataProvider.destinationAccount?.let(TransferAccounts::isInternalCreditCard) == true -> {
                DEFAULT_MAXIMUM_PAYMENT_AMOUNT
            }
            dataProvider.startDate.isAfter(CommonUtils.todayNewYork) || isSourceExternal -> {
                getMaxAmountForUnknownSource()
            }
            else -> {
                getMaxAmount()
            }
        }

        return getAmountValidation(amount, min, max)
    }

    /**
     * Caps the amount at the smaller of the source available balance and the destination ledger
     * balance. A destination balance of zero or less falls back to the source balance, and null
     * balances count as zero. Example: source 1000 and destination 400 gives 400; source 300 and
     * destination 400 gives 300; source 1000 and destination 0 gives 1000.
     */
    private fun getMaxAmount(): BigDecimal {
        val sourceBalance = dataProvider.sourceAccount?.availableBalance ?: BigDecimal.ZERO
        val destinationBalance = dataProvider.destinationAccount?.ledgerBalance ?: BigDecimal.ZERO
        return if (sourceBalance < destinationBalance || destinationBalance <= BigDecimal.ZERO) {
            sourceBalance
        } else {
            destinationBalance
        }
    }

    /**
     * Used when the source balance cannot be relied on, which covers future-dated payments and
     * external sources. A null destination counts as zero and so also falls back to the default
     * maximum.
     */
    private fun getMaxAmountForUnknownSource(): BigDecimal {
        var max = dataProvider.destinationAccount?.ledgerBalance ?: BigDecimal.ZERO
        // A zero destination balance, or a TransferAccounts::isInternalCreditCard destination, falls back to
        // DEFAULT_MAXIMUM_PAYMENT_AMOUNT.
        if (max == BigDecimal.ZERO || dataProvider.destinationAccount?.let(TransferAccounts::isInternalCreditCard) == true) {
            max = DEFAULT_MAXIMUM_PAYMENT_AMOUNT
        }
        return max
    }

    /**
     * Cap for recurring Transactis autopay amounts. Every other combination uses the fixed
     * AUTO_PAY_OTHER_AMT_MAX.
     */
    private fun getMaxValueForAP(): BigDecimal {
        val isSourceInternal = dataProvider.sourceAccount?.accountInternal == true
        val isDestinationLoanOrEquity = (dataProvider.destinationAccount?.let(TransferAccounts::isInstallmentLoan) == true) ||
                (dataProvider.destinationAccount?.let(TransferAccounts::isEquityLine) == true)

        // The balance-based cap applies only when the source is internal and the destination
        // passes TransferAccounts::isInstallmentLoan or TransferAccounts::isEquityLine. A null source counts as not internal.
        return if (isSourceInternal && isDestinationLoanOrEquity) {
            getMaxAmount()
        } else {
            AUTO_PAY_OTHER_AMT_MAX
        }
    }

    /**
     * Credit cards show their minimum payment and other destinations their next payment amount. A
     * null result makes the details show the no-payment-due row.
     */
    private fun getNextAmountDue(): BigDecimal? {
        return if (dataProvider.destinationAccount?.let(TransferAccounts::isInternalCreditCard) == true) {
            dataProvider.accountDetails?.minimumPaymentAmount
        } else {
            dataProvider.accountDetails?.nextPaymentAmount
        }
    }

    /**
     * Example: OTHER_AMOUNT of 50 plus a principal of 20 gives a total of 70. With NOT_SELECTED
     * the total is the principal alone.
     */
    private fun getTotalAmount(): BigDecimal {
        if (unconfirmedPrincipalAmount == null) {
            unconfirmedPrincipalAmount = BigDecimal.ZERO
        }
        return getAmountForUnconfirmedPaymentType().add(unconfirmedPrincipalAmount)
    }

    /**
     * Resolves each missing bound in order: the explicit value, then the related account limit,
     * then a fallback. The minimum falls back to zero and the maximum to autoPayPrincplAmtMax. A
     * resolved max equal to BigDecimal.ZERO is also replaced by autoPayPrincplAmtMax, so a zero
     * cap from getMaxAmount never blocks every amount.
     */
    private fun getValidationForAmount(
        amount: BigDecimal,
        min: BigDecimal? = null,
        max: BigDecimal? = null
    ): AmountValidator.ValidationResult {
        val validatedMin = min ?: dataProvider.relatedAccountInfo?.minimumAmount ?: BigDecimal.ZERO

        val maxValue = max ?: dataProvider.relatedAccountInfo?.maximumAmount ?: autoPayPrincplAmtMax
        val validatedMax = if (maxValue == BigDecimal.ZERO) autoPayPrincplAmtMax else maxValue

        return AmountValidator.validateAmountMinMax(
            amount = amount,
            minimumAmount = validatedMin,
            maximumAmount = validatedMax,
            transactionType = dataProvider.transactionType
        )
    }

    // MARK: - Preparation Methods
    private fun prepareAmountDetailsViewData() {
        // Rebuilt on every selection or amount change, so it always reflects the current
        // coordinator state.
        val accountDetails = dataProvider.accountDetails

        // Convert all amounts to StringResources
        val nextDueAmount = amountAsStringResource(accountDetails?.nextPaymentAmount)
        val currentBalanceAmount = amountAsStringResource(accountDetails?.ledgerBalance)
        var lastStatementAmount = amountAsStringResource(accountDetails?.lastStatementBalance)
        var minimumPaymentAmount = amountAsStringResource(accountDetails?.minimumPaymentAmount)

        // Visibility flags depend on whether the destination is a loan or an equity line
        var showRegularAmount: Boolean
        var showOtherAmount: Boolean
        var showCurrentBalance: Boolean
        var showLastStatement: Boolean

        // For loan or equity destinations, an unset type is defaulted to REGULAR_AMOUNT in the
        // coordinator only. The _amountDetailsType LiveData keeps whatever value it already has.
        when {
            dataProvider.destinationAccount?.let { TransferAccounts.isLoanOrMortgage(it) } == true ||
                    dataProvider.destinationAccount?.let { TransferAccounts.isEquityLine(it) } == true -> {
                if (dataProvider.amountDetailsType == AmountDetailsType.NOT_SELECTED) {
                    dataTransformer.setAmountDetailsType(AmountDetailsType.REGULAR_AMOUNT)
                }
                showRegularAmount = false
                showOtherAmount = false
                showCurrentBalance = false
                showLastStatement = true
            }

            else -> {
                showRegularAmount = true
                showOtherAmount = true
                showCurrentBalance = true
                showLastStatement = false
            }
        }

        // Transactis recurring override
        if (dataProvider.isTransactisPaymentFlow && dataProvider.isTransactisRecurring) {
            // Recurring Transactis payments blank the statement and minimum texts and hide the
            // regular option, whichever destination branch ran above.
            lastStatementAmount = StringResource("")
            minimumPaymentAmount = StringResource("")
            showRegularAmount = false
        }

        // Get additional data
        val lastPaymentDateAmount = getNextAmountDue()
        val lastPaymentDate = accountDetails?.nextPaymentDate

        // The statement date is formatted as a month name and day. If there is no statement date,
        // null is passed as the format argument.
        val lastStatementBalanceAsOfDate = StringResource(
            MoveMoneyResources.string.title_statement_bal_as_of,
            accountDetails?.lastStatementDate?.format(
                DateTimeFormatter.ofPattern("MMMM dd")
            )
        )

        val lastPaymentAmountDefault = dataProvider.destinationAccount?.lastPaymentAmount
        val lastPaymentDateDefault = dataProvider.destinationAccount?.lastPaymentDate

        // Create view data
        _amountDetailsViewData.value = AmountDetailsViewData(
            currentBalanceVisible = showRegularAmount,
            lastStatementBalanceVisible = showOtherAmount,
            minimumPaymentVisible = showCurrentBalance,
            regularPaymentVisible = showLastStatement,
            additionalPrincipalVisible = showAdditionalPrincipal(),
            regularPaymentText = nextDueAmount,
            currentBalanceText = currentBalanceAmount,
            lastStatementBalanceText = lastStatementAmount,
            minimumPaymentText = minimumPaymentAmount,
            paymentDueProperty = if (lastPaymentDateAmount != null && lastPaymentDate != null) {
                // A due date in the current New York calendar year is shown as month and day only.
                // A date in any other year uses toLongFormat so the year is visible.
                TransactionDetailProperty(
                    titleText = StringResource(getAmountDueTitle()),
                    messageText = StringResource(
                        MoveMoneyResources.string.format_amount_by_date,
                        listOf(
                            AmountFormat.formatAmountOrEmpty(2, lastPaymentDateAmount),
                            if (CommonUtils.todayNewYork.year != lastPaymentDate.year)
                                lastPaymentDate.toLongFormat()
                            else
                                lastPaymentDate.format(DateTimeFormatter.ofPattern("MMMM dd"))
                        )
                    )
                )
            } else {
                // Used when either the due amount or the due date is missing.
                TransactionDetailProperty(
                    titleText = StringResource(MoveMoneyResources.string.title_payment_due),
                    messageText = StringResource(MoveMoneyResources.string.no_payment_due)
                )
            },
            lastPaymentProperty = if (lastPaymentAmountDefault != null && lastPaymentDateDefault != null) {
                // Last payment comes from the destination account, not from accountDetails, and
                // uses the same year rule as the due row.
                TransactionDetailProperty(
                    titleText = StringResource(MoveMoneyResources.string.title_last_payment),
                    messageText = StringResource(
                        MoveMoneyResources.string.format_amount_on_date,
                        listOf(
                            AmountFormat.formatAmountOrEmpty(2, lastPaymentAmountDefault),
                            if (CommonUtils.todayNewYork.year != lastPaymentDateDefault.year)
                                lastPaymentDateDefault.toLongFormat()
                            else
                                lastPaymentDateDefault.format(DateTimeFormatter.ofPattern("MMMM dd"))
                        )
                    )
                )
            } else {
                TransactionDetailProperty(
                    titleText = StringResource(MoveMoneyResources.string.title_last_payment),
                    messageText = StringResource(MoveMoneyResources.string.last_payment_not_found)
                )
            },
            isTransactisFlow = dataProvider.isTransactisPaymentFlow,
            lastStatementDate = lastStatementBalanceAsOfDate
        )
    }

    /**
     * The tooltip depends only on the flow flags and the loan-or-equity flag, so it is built once
     * in prepare().
     */
    private fun prepareAmountToolTipViewData() {
        _amountToolTipViewData.value = AmountToolTipViewData(
            transactisFlow = dataProvider.isTransactisPaymentFlow,
            recurringPayment = dataProvider.isTransactisRecurring,
            isLoan = dataProvider.isLoanOrEquityLine
        )
    }

    private fun prepareAppBarInfo() {
        _appBarInfo.value = MMAppBarInfo(
            StringResource(MoveMoneyResources.string.page_title_payment_amount),
            true,
            false
        )
    }

    /**
     * The warning applies only to a savings source. It is shown when the total is larger than the
     * source's unallocated goal amount and another account in the response has the same display
     * number but a different id. Example: total 500, unallocated 300 and a match gives a warning
     * quoting 300.
     */
    private fun prepareGoalReallocationWarning() {
        val totalAmount = getTotalAmount()
        // The early returns leave any earlier warning in place. prepare() clears it first through
        // reset().
        val sourceAccount = dataProvider.sourceAccount ?: return

        if (!TransferAccounts.isSavings(sourceAccount)) return

        val isElsewhereInTransferOrPay = dataProvider.accountsResponse?.accounts?.any {
            it.displayAccountNumber == sourceAccount.displayAccountNumber && it.id != sourceAccount.id
        } ?: false

        val unallocatedAmount = sourceAccount.goalAmountNotAllocated ?: BigDecimal.ZERO

        _goalReallocationWarning.value = if (totalAmount > unallocatedAmount && isElsewhereInTransferOrPay) {
            StringResource(
                MoveMoneyResources.string.body_goal_reallocation,
                AmountFormat.formatAmountOrEmpty(2, unallocatedAmount)
            )
        } else {
            null
        }
    }

    /**
     * The first matching type wins: mortgage, then equity line, then installment loan. Any other
     * destination gets no pay-off row.
     */
    private fun preparePayOffLoanViewData() {
        _payOffLoanViewData.value = when {
            dataProvider.destinationAccount?.let(TransferAccounts::isMortgage) == true -> {
                buildDefaultPayOffViewData(
                    navigationDestination = MoveMoneyResources.id.mmAction_paymentAmountFragment_to_mortgageDisclaimerFragment
                )
            }
            dataProvider.destinationAccount?.let(TransferAccounts::isEquityLine) == true -> {
                buildDefaultPayOffViewData(
                    navigationDestination = MoveMoneyResources.id.mmAction_paymentAmountFragment_to_equityDisclaimerFragment
                )
            }
            dataProvider.destinationAccount?.let(TransferAccounts::isInstallmentLoan) == true -> {
                buildDefaultPayOffViewData(
                    navigationDestination = MoveMoneyResources.id.mmAction_paymentAmountFragment_to_installmentDisclaimerFragment
                )
            }
            else -> null
        }
    }

    /**
     * Inside the Transactis flow the visibility is never set, so it stays null after reset().
     */
    private fun prepareTemporaryPaymentDisclaimerVisibility() {
        if (!dataProvider.isTransactisPaymentFlow) {
            _disclaimerVisibility.value = dataProvider.isExternalPaymentToLoanOrCard
        }
    }

    /**
     * Clears every LiveData except appBarInfo and zeroes both unconfirmed amounts, so nothing from
     * an earlier visit to the screen remains.
     */
    private fun reset() {
        _confirmationResult.value = null
        _amountDetailsViewData.value = null;
        _amountDetailsType.value = null
        _otherAmountFieldData.value = null
        _principalAmountFieldData.value = null
        _amountToolTipViewData.value = null
        unconfirmedOtherAmount = BigDecimal.ZERO;
        unconfirmedPrincipalAmount = BigDecimal.ZERO;
        _payOffLoanViewData.value = null
        _disclaimerVisibility.value = null;
        _goalReallocationWarning.value = null
    }

    /**
     * Both amount setters receive the amount for the selected type, and the principal is stored
     * separately. The recurring or one-time copy reads dataProvider.amountDetailsType after the
     * setAmountDetailsType call above, so this order must be kept.
     */
    private fun setSuccessfulAmountData() {
        dataTransformer.setAmountDetailsAmount(getAmountForUnconfirmedPaymentType())
        dataTransformer.setAmount(getAmountForUnconfirmedPaymentType())
        dataTransformer.setAmtDetailsPrincipalAmt(unconfirmedPrincipalAmount);
        dataTransformer.setAmountDetailsType(amountDetailsType.value ?: AmountDetailsType.NOT_SELECTED);
        dataTransformer.setAmountDetailsOnSave(true);

        if (dataProvider.isTransactisPaymentFlow) {
            if (dataProvider.isTransactisRecurring) {
                dataTransformer.setAmountDetailsTypeRecurring(dataProvider.amountDetailsType);
            } else {
                dataTransformer.setAmountDetailsTypeOneTime(dataProvider.amountDetailsType);
            }
        }

        // Published last, after every coordinator write, so observers that react to success see
        // the saved amounts.
        _confirmationResult.value = AmountConfirmationResult(success = true)
    }

    /**
     * Additional principal is offered only for loan or mortgage destinations whose next payment
     * date is today or earlier, or that have no next payment date. A due date after today hides
     * it.
     */
    private fun showAdditionalPrincipal(): Boolean {
        val isLoanAccount = dataProvider.destinationAccount?.let(TransferAccounts::isLoanOrMortgage) ?: false

        // Only TransferAccounts::isLoanOrMortgage destinations can show additional principal.
        if (!isLoanAccount) return false

        val nextPaymentDate = dataProvider.accountDetails?.nextPaymentDate
        return nextPaymentDate?.let {
            DateComparisons.isOnOrBefore(it, CommonUtils.todayNewYork)
        } ?: true
    }

    // MARK: - Public Methods
    fun confirmAmountDetails() {
        // Cleared first so each confirmation posts a fresh result, even when it equals the
        // previous one.
        _confirmationResult.value = null

        // General alert validation on the total amount
        if (!showAdditionalPrincipal()) unconfirmedPrincipalAmount = BigDecimal.ZERO
        // The principal is zeroed before the total is computed so that a hidden principal field
        // never adds to the amount being checked.
        val alertValidationResult = getAlertValidation()

        if (alertValidationResult.isError) {
            _confirmationResult.value = AmountConfirmationResult(
                success = false,
                errorDetail = PopUpAlertViewData(
                    title = alertValidationResult.alertDialog.title,
                    message = alertValidationResult.alertDialog.message,
                    positiveButtonText = StringResource(MoveMoneyResources.string.error_generic_ok)
                )
            )
            return
        }

        // Additional principal validation
        if (showAdditionalPrincipal()) {
            confirmAdditionalPrincipal()?.let {
                _confirmationResult.value = it
                return
            }
        } else {
            unconfirmedPrincipalAmount = BigDecimal.ZERO
        }

        val currentPaymentType = amountDetailsType.value

        // With no option selected, only a non-zero principal makes a valid payment. A null type
        // matches neither branch and goes straight to saving.
        if (currentPaymentType == AmountDetailsType.NOT_SELECTED) {
            if (unconfirmedPrincipalAmount.signum() == 0) {
                _confirmationResult.value = AmountConfirmationResult(
                    success = false,
                    errorDetail = PopUpAlertViewData(
                        title = StringResource(MoveMoneyResources.string.amount_invalid_amount_title),
                        message = StringResource(MoveMoneyResources.string.amount_details_nothing_selected),
                        positiveButtonText = StringResource(MoveMoneyResources.string.error_generic_ok)
                    )
                )
                return
            }
        } else if (currentPaymentType == AmountDetailsType.OTHER_AMOUNT) {
            // Save transactis other amount data
            if (dataProvider.isTransactisPaymentFlow) {
                // In the Transactis flow the other amount is stored per recurring or one-time
                // before it is validated, so it is kept even when the check below fails.
                if (dataProvider.isTransactisRecurring) {
                    dataTransformer.setUnconfirmedOtherAmtRecurringAP(unconfirmedOtherAmount)
                } else {
                    dataTransformer.setUnconfirmedOtherAmountOneTimeAP(unconfirmedOtherAmount)
                }
                dataTransformer.setAmountDetailsAmount(unconfirmedOtherAmount)
            }

            // Additional other amount validation
            confirmAccountDetailsOtherAmount()?.let {
                _confirmationResult.value = it
                return
            }

            // Written again outside the Transactis branch so every flow stores the other amount
            // before setSuccessfulAmountData runs.
            dataTransformer.setAmountDetailsAmount(unconfirmedOtherAmount)
        }

        // Reached only when every applicable check passed.
        setSuccessfulAmountData()
    }

    fun isTransactisFlow(): Boolean {
        return dataProvider.isTransactisPaymentFlow
    }

    fun isTransactisRecurringFlow(): Boolean {
        // True only when the payment is both a Transactis payment and recurring.
        return dataProvider.isTransactisPaymentFlow && dataProvider.isTransactisRecurring
    }

    /**
     * The details and goal warning are first built with the zeroed amounts from reset().
     * selectPaymentAmountType at the end rebuilds them once the saved amounts are loaded.
     */
    fun prepare() {
        reset()
        prepareAppBarInfo()
        _amountDetailsType.value = dataProvider.amountDetailsType
        prepareAmountDetailsViewData()
        prepareAmountToolTipViewData()
        preparePayOffLoanViewData()
        prepareTemporaryPaymentDisclaimerVisibility()
        prepareGoalReallocationWarning()

        // A saved other amount is restored only when the saved type is OTHER_AMOUNT. Otherwise the
        // field starts at zero.
        if (dataProvider.amountDetailsType == AmountDetailsType.OTHER_AMOUNT) {
            unconfirmedOtherAmount = dataProvider.amountDetailsAmount
        }

        unconfirmedPrincipalAmount = dataProvider.amtDetailsPrincipalAmt ?: BigDecimal.ZERO

        // Fields are validated on load, so a saved amount that is out of range shows its error
        // right away.
        _otherAmountFieldData.value = AmountDetailsAmountFieldViewData(
            amountValueText = amountAsStringResource(unconfirmedOtherAmount),
            amountValueResultText = getAmountValidationOtherAmount(unconfirmedOtherAmount),
            false
        )

        _principalAmountFieldData.value = AmountDetailsAmountFieldViewData(
            amountValueText = amountAsStringResource(unconfirmedPrincipalAmount),
            amountValueResultText = getAmountValidationAddlPrincipal(unconfirmedPrincipalAmount),
            false
        )

        // Publishes the saved type again and recomputes the details and warning with the amounts
        // now loaded.
        selectPaymentAmountType(dataProvider.amountDetailsType)
    }

    /**
     * Changing the type changes the amount counted in the total, which is why the goal warning is
     * recomputed here.
     */
    fun selectPaymentAmountType(paymentType: AmountDetailsType) {
        _amountDetailsType.value = paymentType
        prepareAmountDetailsViewData()
        prepareGoalReallocationWarning()
    }

    /**
     * Entering an amount does not select OTHER_AMOUNT. The amount counts toward the total only
     * while that type is selected.
     */
    fun setOtherAmount(amount: BigDecimal) {
        unconfirmedOtherAmount = amount
        _otherAmountFieldData.value = AmountDetailsAmountFieldViewData(
            amountValueText = amountAsStringResource(amount),
            amountValueResultText = getAmountValidationOtherAmount(amount)
        )
        prepareAmountDetailsViewData()
        prepareGoalReallocationWarning()
    }

    /**
     * The principal always counts toward the total, except when confirmAmountDetails zeroes it
     * because the principal field is hidden.
     */
    fun setPrincipalAmount(amount: BigDecimal) {
        unconfirmedPrincipalAmount = amount
        _principalAmountFieldData.value = AmountDetailsAmountFieldViewData(
            amountValueText = amountAsStringResource(amount),
            amountValueResultText = getAmountValidationAddlPrincipal(amount)
        )
        prepareAmountDetailsViewData()
        prepareGoalReallocationWarning()
    }
}
