/*
 * Drives the amount step of a transfer or payment flow: it decides which amount type is selected,
 * which summary text to show, whether the automatic payment toggle, cancel action and payment date
 * appear, how frequency can be edited, and whether the review button shows. Each prepare method
 * reads state from dataProvider, writes state through dataTransformer, and posts the result to a
 * mutable LiveData that is exposed as a read-only LiveData. Several methods read a value back
 * right after writing it, so the order of calls matters. setToggleSwitchData, for example, sets
 * frequency and recurrence first, then rebuilds the summary, the frequency and the date.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarario.core.contract.movemoney.models.TransferAccounts
import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.movemoney.cache.ActorCache
import com.dalvenia.mobilebanking.ftbcore.extensions.parseLocalDate
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.feature.movemoney.MoveMoneyResources.drawable
import com.brarario.feature.movemoney.MoveMoneyResources.string
import com.brarario.feature.movemoney.enums.ActivityType
import com.brarario.feature.movemoney.enums.TransactionFrequency
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails
import com.brarario.feature.movemoney.network.MoveMoneyRepository
import com.brarario.feature.movemoney.repository.ActivitiesInteractor
import com.brarario.feature.movemoney.utils.featureflags.AutomaticPaymentFeatureFlagUtil
import com.brarario.feature.movemoney.utils.featureflags.PaymentFeatureFlagUtil
import com.brarario.feature.movemoney.utils.featureflags.TransferFeatureFlagUtil
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData
import com.brarario.feature.movemoney.viewmodel.transfer.getPaymentTypeForAmount
import com.brarario.feature.movemoney.viewmodel.transfer.hasDuplicateAmount
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.AmountDetailsSummaryViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.FrequencyViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.PaymentDateViewData
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountDetailsType
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountDetailsType.CURRENT_BALANCE
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountDetailsType.LAST_STATEMENT_BALANCE
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountDetailsType.MINIMUM_PAYMENT
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountDetailsType.OTHER_AMOUNT
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountDetailsType.REGULAR_AMOUNT
import com.brarario.feature.movemoney.viewmodel.transfer.data.TransferType
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.TransactionSettingsUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import app.util3.CommonUtils.toIsoLocalDate
import dateformat.formatLongDate
import java.math.BigDecimal
import java.time.LocalDate

/**
 * Passes every collaborator straight to AmountNetworkViewModel and also keeps interactor and
 * actorCache as private properties.
 */
open class AmountAPViewModel(
    private val interactor: ActivitiesInteractor,
    repo: MoveMoneyRepository,
    pErrorHandler: ErrorMessageResolver,
    private val actorCache: ActorCache,
    stateCoordinator: TransactionSettingsUIStateCoordinator
) : AmountNetworkViewModel(
    interactor,
    repo,
    pErrorHandler,
    actorCache,
    stateCoordinator
) {

    /**
     * The review button starts hidden until prepareReviewButtonVisibility or
     * updateReviewButtonVisibility posts a value; postValue delivers that value to observers later
     * on the main thread.
     */
    internal val pReviewButtonVisibility = MutableLiveData(false)
    val reviewVisibility: LiveData<Boolean> = pReviewButtonVisibility

    /**
     * Holds the current state of the automatic payment feature flag, posted by
     * prepareAutomaticPayment.
     */
    internal val pAutomaticPaymentFeatureFlag = MutableLiveData(false)
    val automaticPaymentFeatureFlag: LiveData<Boolean> = pAutomaticPaymentFeatureFlag

    /**
     * Starts hidden and is only set from showApToggle in prepareAutomaticPayment.
     */
    internal val pAutomaticPaymentToggleVisibility = MutableLiveData(false)
    val automaticPaymentToggleVisibility: LiveData<Boolean> = pAutomaticPaymentToggleVisibility

    /**
     * Has no initial value, so observers get nothing until prepareAutomaticPaymentCancelVisibility
     * posts whether this is a quick automatic payment.
     */
    internal val pAutomaticPaymentCancelVisibility = MutableLiveData<Boolean>()
    val automaticPaymentCancelVisibility: LiveData<Boolean> = pAutomaticPaymentCancelVisibility

    /**
     * Private, so only this class can post to it; prepareAutomaticPaymentRecurring fills it from
     * isEditTransactisRecurring.
     */
    private val pAutomaticPaymentRecurring = MutableLiveData<Boolean>()
    val automaticPaymentRecurring: LiveData<Boolean> = pAutomaticPaymentRecurring

    /**
     * Posted only by prepareCancelAutomaticPaymentDialog.
     */
    internal val pCancelAutomaticPaymentsConfirmationViewData =
        MutableLiveData<DialogViewData>()
    val cancelAutomaticPaymentsConfirmationViewData: LiveData<DialogViewData> =
        pCancelAutomaticPaymentsConfirmationViewData

    internal val pPaymentDate = MutableLiveData<PaymentDateViewData>()
    val paymentDate: LiveData<PaymentDateViewData> = pPaymentDate

    internal val pFrequency = MutableLiveData<FrequencyViewData>()
    val frequency: LiveData<FrequencyViewData> = pFrequency

    /**
     * Carries the payment amount list item built by prepareAdditionalAmtViewData.
     */
    internal val pAmountDetailsSummaryViewData = MutableLiveData<AmountDetailsSummaryViewData>()
    val amountDetailsSummaryViewData: LiveData<AmountDetailsSummaryViewData> =
        pAmountDetailsSummaryViewData


    /**
     * start Amount_AutomaticPayment strings view model methods
     */
    fun isPrincipleAmtOneTime(): Boolean {
        // Holds when either amount is zero or negative, the account is a loan or equity line, and
        // a principal amount exists. For example, amount 0, amountDetailsAmount 50, a loan and a
        // principal of 10 give true. The OTHER_AMOUNT label is suppressed in that case.
        return (dataProvider.amount <= BigDecimal.ZERO || dataProvider.amountDetailsAmount <= BigDecimal.ZERO) && dataProvider.isLoanOrEquityLine && dataProvider.amtDetailsPrincipalAmt != null
    }

    fun getPrincipalAmountText(): StringResource? {
        // A null or zero principal gives null, so no extra line is added. compareTo treats 0.00 as
        // zero; a principal of 25 becomes an additional principal line with the amount formatted
        // to two decimals.
        if (dataProvider.amtDetailsPrincipalAmt != null && dataProvider.amtDetailsPrincipalAmt?.compareTo(BigDecimal.ZERO) != 0) {
            return StringResource(string.display_template_additional_principal,
                listOf(dataProvider.amtDetailsPrincipalAmt?.let { AmountFormat.formatAmountOrEmpty(2, it) }
                    ?: AmountFormat.formatAmountOrEmpty(2, BigDecimal.ZERO)))
        }
        return null
    }

    private fun getStrIdForNonSelect(): Int {
        // Loan or equity lines outside the Transactis payment flow get the regular payment
        // template; every other case goes through getStrNonSelection.
        return if (dataProvider.isLoanOrEquityLine && !dataProvider.isTransactisPaymentFlow) {
            string.display_template_regular_payment
        } else {
            getStrNonSelection()
        }
    }

    private fun getStrNonSelection(): Int {
        // Credit card destinations get the minimum wording; a null destination falls to the
        // generic not-selected template.
        return if (dataProvider.destinationAccount?.let { TransferAccounts.isInternalCreditCard(it) } == true) {
            string.display_minimum_not_selected
        } else string.display_template_not_selected
    }

    fun inCCDateRange(dateRange: LocalDate): Boolean {
        // Returns true only for days 1 to 28, because LocalDate never has a day below 1. The 29th
        // gives false.
        return !(dateRange.dayOfMonth <= 0 || dateRange.dayOfMonth > dayTwentyEight)
    }

    /**
     * get Due day
     *
     */
    fun getDueDay(): Int {
        // Takes the day of month of nextPaymentDate on destinationAccountDetails. It returns 0
        // when the details or the date are missing, which keeps enableMonthEndDueDate false.
        dataProvider.destinationAccountDetails?.let { it ->
            with(it) {
                this.nextPaymentDate?.let { accountInfo ->
                    return accountInfo.dayOfMonth
                }
            }
        }
        return 0
    }

    /**
     * return true for a loan or equity line whose due day is after day 28
     *
     */
    fun enableMonthEndDueDate(): Boolean {
        // A due date on the 30th gives 30 > 28, so the result is true for a loan or equity line.
        return dataProvider.isLoanOrEquityLine && getDueDay() > dayTwentyEight
    }

    /**
     * A recurring payment uses the title with no added argument. A one-time payment appends the
     * long-format nextPaymentDate from accountDetails, or "N/A", after the amount that
     * prepareAdditionalAmtViewData already placed at index 0.
     */
    private fun getLastStatementBalText(stringArgs: MutableList<String>): Int {
        val id: Int
        if (dataProvider.isTransactisRecurring) {
            id = string.last_statement_balance_title
        } else {
            val displayStringId = string.display_template_last_statement_balance
            id = displayStringId
            val nextPaymentDate = dataProvider.accountDetails?.nextPaymentDate
            if (nextPaymentDate != null) {
                stringArgs.add(formatLongDate(nextPaymentDate))
            } else {
                stringArgs.add("N/A")
            }
        }
        return id
    }

    private fun setAmountDetailType() {
        // The type is only recomputed in the Transactis payment flow or in edit mode; otherwise
        // the stored type is kept. In the payment flow it is also skipped when coming back from
        // the review edit flow or after amount details were saved, so the chosen type is not
        // overwritten.
        if (dataProvider.isTransactisPaymentFlow) {
            if (dataProvider.getIsFromReviewEditFlow().not() && !dataProvider.amountDetailsOnSave) {
                dataTransformer.setAmountDetailsType(getPaymentTypeForAutomaticPayments())
            }
        } else if (dataProvider.isEdit) {

            // When hasDuplicateAmount reports true for the account details and nothing is saved,
            // NOT_SELECTED is forced; otherwise the type is derived from the current amount by
            // getPaymentTypeForAmount.
            dataTransformer.setAmountDetailsType(if (hasDuplicateAmount(dataProvider.accountDetails) &&
                    dataProvider.amountDetailsOnSave.not()
            ) {
                AmountDetailsType.NOT_SELECTED
            } else {
                getPaymentTypeForAmount(dataProvider.amount, dataProvider.accountDetails)
            })
        }
    }

    private fun getPaymentTypeForAutomaticPayments(): AmountDetailsType {
        // Runs first so that amountDetailsTypeRecurring is refreshed from the selected recurring
        // activity before the recurring branch reads it.
        setAmountDetailReccuring()
        return when {
            dataProvider.isTransactisRecurring -> dataProvider.amountDetailsTypeRecurring
            // The duplicate-amount rule for unsaved details applies only to one-time payments;
            // recurring payments have already returned above.
            hasDuplicateAmount(dataProvider.accountDetails) && !dataProvider.amountDetailsOnSave -> AmountDetailsType.NOT_SELECTED
            else -> getOTPAmountType()
        }
    }

    private fun getOTPAmountType(): AmountDetailsType {
        return when {
            // In edit mode an unset one-time type is derived from the amount; in every other case
            // the stored one-time type is returned unchanged.
            dataProvider.isEdit && AmountDetailsType.NOT_SELECTED == dataProvider.amountDetailsTypeOneTime -> getPaymentTypeForAmount(
                dataProvider.amount,
                dataProvider.accountDetails
            )
            else -> dataProvider.amountDetailsTypeOneTime
        }
    }

    private fun noPaymentDueId(): Int {
        // Edit mode shows any_string instead of the no-payment-due wording.
        return if (dataProvider.isEdit) {
            string.any_string
        } else {
            string.no_payment_due
        }
    }

    fun isEditAndNotSaved(): Boolean {
        // prepareAdditionalAmtViewData also uses this to replace the label with any_string for
        // non-recurring payments.
        return hasDuplicateAmount(dataProvider.accountDetails) && dataProvider.isEdit && !dataProvider.amountDetailsOnSave
    }

    private fun setNonSelectedText(stringArgs: MutableList<String>): Int? {
        // A result of 0 means no label. When a non-zero principal amount exists, the method
        // returns 0 and leaves the arguments untouched, so only the principal line is shown.
        // Otherwise it clears the amount added earlier and uses the minimum payment for credit
        // cards or the next payment amount for other accounts. If the amount or the date is
        // missing, it switches to the no-payment-due id with empty arguments. For example, an
        // amount of 120 and a date give the formatted amount and the long date as the two
        // arguments.
        var id: Int? = 0
        if (dataProvider.amtDetailsPrincipalAmt == null || dataProvider.amtDetailsPrincipalAmt?.compareTo(BigDecimal.ZERO) == 0) {
            stringArgs.clear()
            id = getStrIdForNonSelect()
            val nextPaymentAmount =
                if (dataProvider.destinationAccount?.let { TransferAccounts.isInternalCreditCard(it) } == true) {
                    dataProvider.accountDetails?.minimumPaymentAmount
                } else {
                    dataProvider.accountDetails?.nextPaymentAmount
                }
            var nextPaymentDate: LocalDate? = null
            if (dataProvider.accountDetails != null) {
                nextPaymentDate = dataProvider.accountDetails?.nextPaymentDate
            }

            if (nextPaymentAmount == null || nextPaymentDate == null) {
                id = noPaymentDueId()
            } else {
                stringArgs.add(AmountFormat.formatAmountOrEmpty(2, nextPaymentAmount))
                stringArgs.add(formatLongDate(nextPaymentDate))
            }

        }
        return id
    }

    fun isEditTransactisRecurring() : Boolean {
        return dataProvider.isEdit && dataProvider.isTransactisRecurring
    }

    fun isInvoiceDetailsAvailable() : Boolean {
        val id = when{
            // Yields the invoice id only when invoiceDetails is present; in every other case id
            // stays null.
            dataProvider.destinationAccount?.invoiceDetails != null -> dataProvider.destinationAccount?.invoiceDetails?.invoiceId
            else -> null
        }
        // Returns true when no invoice id was found, including when the destination is null;
        // showApToggle negates this, so the toggle needs an invoice id.
        return id == null
    }

    private fun getStringIDForMinimumAmount(): Int {
        val displayStringId = string.display_template_minimum_payment
        // Recurring payments use the short title; one-time payments use the template that formats
        // the amount argument.
        return if (dataProvider.isTransactisRecurring) {
            string.minimum_payment_title
        } else {
            displayStringId
        }
    }

    private fun getStringIDForOtherAmount(): Int {
        val displayStringId = string.display_template_other_amount
        // Recurring payments label the other amount as a fixed amount.
        return if (dataProvider.isTransactisRecurring) {
            string.display_template_fixed_amount
        } else {
            displayStringId
        }
    }

    /**
     * to set text for the current amount type
     *
     * @param stringArgs format arguments for the text
     * @return string id for display
     */
    private fun setTextWithAmountDetailType(stringArgs: MutableList<String>): Int {
        // id stays 0 (no label) unless a branch sets it. stringArgs arrives holding the formatted
        // amountDetailsAmount, and some branches replace or extend it.
        var id = 0
        when (dataProvider.amountDetailsType) {
            AmountDetailsType.REGULAR_AMOUNT -> {
                val displayStringId = string.display_template_regular_payment
                id = if (dataProvider.isTransactisRecurring) {
                    string.regular_payment
                } else {
                    displayStringId
                }
                // When nextPaymentAmount exists it replaces the amount argument; otherwise the
                // amountDetailsAmount argument stays.
                val nextPaymentAmount = dataProvider.accountDetails?.nextPaymentAmount
                if (nextPaymentAmount != null) {
                    stringArgs.clear()
                    stringArgs.add(AmountFormat.formatAmountOrEmpty(2, nextPaymentAmount))
                }
            }
            AmountDetailsType.OTHER_AMOUNT -> {
                // Stays 0 when isPrincipleAmtOneTime holds, so only the principal line describes
                // the amount.
                if (isPrincipleAmtOneTime().not()) {
                    id = getStringIDForOtherAmount()
                }
            }
            AmountDetailsType.CURRENT_BALANCE -> {
                id = string.display_template_current_balance
            }
            AmountDetailsType.LAST_STATEMENT_BALANCE -> {
                id = getLastStatementBalText(stringArgs)
            }
            AmountDetailsType.MINIMUM_PAYMENT -> {
                id = getStringIDForMinimumAmount()
            }
            AmountDetailsType.NOT_SELECTED -> {

                // Can return 0 when a principal amount is present, which drops the type label.
                id = setNonSelectedText(stringArgs) ?: id
            }
        }

        return id
    }

    private fun showApToggle(): Boolean {
        // The toggle shows only in the Transactis payment flow, when an invoice id exists, when
        // not editing a recurring payment, when no recurring payment exists, outside the quick
        // action, and while the automatic payment feature flag is off. Any one failing condition
        // hides it.
        return dataProvider.isTransactisPaymentFlow && !isInvoiceDetailsAvailable() && !isEditTransactisRecurring() && !existingTransactisRecurring() && !isQuickActionAutomaticPayment() && !AutomaticPaymentFeatureFlagUtil().isEnabled()
    }


    fun setQuickAutomaticPaymentInit() {
        // Marks the quick automatic payment as initialised and loading at the same time.
        dataTransformer.setQuickAutomaticPaymentInit(true)
        dataTransformer.setQuickAutoPayLoading(true)
    }

    fun isQuickActionAutomaticPayment(): Boolean {
        return dataProvider.isQuickAutomaticPayment
    }

    fun existingTransactisRecurring(): Boolean {
        return dataProvider.transactisRecurringExists
    }

    /**
     * Prepare dynamic Amount label
     */
    fun prepareAdditionalAmtViewData() {
        // Resolves the amount type first, then refreshes the review button, then builds up to two
        // lines: the type label and the principal line. The summary is visible exactly when
        // getAmountFieldVisibility() is false.
        val amountDetailsText: MutableList<StringResource> = mutableListOf()
        val stringArgs: MutableList<String> = mutableListOf()
        setAmountDetailType()
        updateReviewButtonVisibility()
        stringArgs.add(AmountFormat.formatAmountOrEmpty(2, dataProvider.amountDetailsAmount))
        val idVal =
            when {
                // Editing an unsaved duplicate non-recurring payment forces any_string, with the
                // amount as its argument.
                isEditAndNotSaved() && dataProvider.isTransactisRecurring.not() -> string.any_string
                else -> setTextWithAmountDetailType(stringArgs)
            }
        // An id of 0 means no label line is added.
        if (idVal != 0) {
            amountDetailsText.add(StringResource(idVal, stringArgs))
        }
        val principalText = getPrincipalAmountText()
        if (principalText != null)
            amountDetailsText.add(principalText)
        pAmountDetailsSummaryViewData.postValue(
            AmountDetailsSummaryViewData(
                visible = getAmountFieldVisibility().not(),
                amountDetailsListItem = FTDSListItemDetails(
                    title = StringResource(string.payment_amount),
                    message = amountDetailsText,
                    iconID = drawable.ic_baseline_edit
                )
            )
        )
    }

    fun prepareAutomaticPayment() {
        // Reads the flag fresh on every call and posts it together with the toggle visibility.
        pAutomaticPaymentFeatureFlag.postValue(AutomaticPaymentFeatureFlagUtil().isEnabled())
        pAutomaticPaymentToggleVisibility.postValue(showApToggle())
    }

    fun prepareAutomaticPaymentCancelVisibility() {
        pAutomaticPaymentCancelVisibility.postValue(isQuickActionAutomaticPayment())
    }

    fun prepareAutomaticPaymentRecurring() {
        pAutomaticPaymentRecurring.postValue(isEditTransactisRecurring())
    }

    fun prepareAutomaticPaymentDataOnToggle(isRecurring: Boolean) {

        // Clearing the review edit flag lets setAmountDetailType recompute the type later.
        dataTransformer.setIsFromReviewEditFlow(false)

        // Restores the type remembered for the chosen mode when one is set. Otherwise it falls
        // back to NOT_SELECTED and leaves the recurrence flag unchanged. For example, switching to
        // recurring with MINIMUM_PAYMENT stored sets both amounts to minimumPaymentAmount, or 0
        // when it is missing.
        if (isRecurring.not() && dataProvider.amountDetailsTypeOneTime != AmountDetailsType.NOT_SELECTED) {
            dataTransformer.setAmountDetailsType(dataProvider.amountDetailsTypeOneTime)
            dataTransformer.setTransactisRecurring(false)
        } else if (isRecurring && dataProvider.amountDetailsTypeRecurring != AmountDetailsType.NOT_SELECTED) {
            dataTransformer.setAmountDetailsType(dataProvider.amountDetailsTypeRecurring)
            dataTransformer.setTransactisRecurring(true)
        } else {
            dataTransformer.setAmountDetailsType(AmountDetailsType.NOT_SELECTED)
        }
        // Must run after the type is set, because getAmountForUnconfirmedPaymentType reads the
        // type just written.
        dataTransformer.setAmountDetailsAmount(getAmountForUnconfirmedPaymentType())
        dataTransformer.setAmount(getAmountForUnconfirmedPaymentType())
    }

    fun prepareAutomaticPaymentDate() {
        // The date section is visible only for a recurring payment in the Transactis payment flow.
        // The amount field and the review button are refreshed afterwards.
        val data = PaymentDateViewData(
            nextPaymentDate = dataProvider.accountDetails?.nextPaymentDate,
            paymentDate = dataProvider.startDate,
            selectedDate = dataProvider.dayToPay,
            paymentDeliveryMessage = preparePaymentDistributionMessage(),
            isVisible = dataProvider.isTransactisPaymentFlow && dataProvider.isTransactisRecurring
        )
        pPaymentDate.postValue(data)
        prepareAmountFieldViewData(false)
        updateReviewButtonVisibility()
    }

    fun getAmountForUnconfirmedPaymentType(): BigDecimal {
        // Maps the current type to an amount and returns 0 for missing balances and for
        // NOT_SELECTED. OTHER_AMOUNT returns the unconfirmed amount stored for the current mode,
        // recurring or one-time.
        var value = BigDecimal.ZERO
        when (dataProvider.amountDetailsType) {
            REGULAR_AMOUNT -> {
                value = dataProvider.accountDetails?.nextPaymentAmount ?: BigDecimal.ZERO
            }
            OTHER_AMOUNT -> {
                value = if (dataProvider.isTransactisRecurring) {
                    dataProvider.unconfirmedOtherAmountRecurringAP
                } else dataProvider.unconfirmedOtherAmountOneTimeAP
            }
            CURRENT_BALANCE -> {
                value = dataProvider.accountDetails?.ledgerBalance ?: BigDecimal.ZERO
            }
            LAST_STATEMENT_BALANCE -> {
                value = dataProvider.accountDetails?.lastStatementBalance ?: BigDecimal.ZERO
            }
            MINIMUM_PAYMENT -> {
                value = dataProvider.accountDetails?.minimumPaymentAmount ?: BigDecimal.ZERO
            }
            else -> {}
        }
        return value
    }

    fun prepareFrequency() {
        // Looks up the recipient whose id matches the destination. Recurring is allowed by default
        // when the source account, its recipients or a matching recipient are missing.
        val recurring =
            dataProvider.sourceAccount?.recipients?.let { recipient ->
                recipient.find { item -> item.id == dataProvider.destinationAccount?.id }
                    ?.recurringSupported
            }
                ?: true

        // An external transfer whose transaction type is a payment counts as isMyAdvanceFlow.
        val isMyAdvanceFlow = (dataProvider.transferType == TransferType.TRANSFER_EXTERNAL) &&
                dataProvider.transactionType.isPayment()

        // Frequency is editable only outside the Transactis payment flow and when the recipient
        // supports recurring. In edit mode it also needs the edited activity to be a series
        // template and must not be isMyAdvanceFlow. The frequency is always visible.
        val data = FrequencyViewData(
            frequency = dataProvider.transactionFrequency,
            isEditable = (!dataProvider.isTransactisPaymentFlow
                    && recurring
                    && (!dataProvider.isEdit || dataProvider.editedActivityIsSeriesTemplate())
                    && (!dataProvider.isEdit || !isMyAdvanceFlow)
                    ),
            isVisible = true
        )

        pFrequency.postValue(data)
    }

    fun preparePaymentDistributionMessage(): StringResource? {
        // A payment is same-bank only when both accounts are internal; a null destination gives
        // false.
        val isSameBankPayment: Boolean = dataProvider.destinationAccount?.let {
            it.accountInternal
                    && dataProvider.sourceAccount?.accountInternal == true
        } ?: false

        // A message appears only for payments that are neither same-bank nor in the Transactis
        // payment flow; all other cases, including a missing destination, get null.
        return if (dataProvider.transactionType is TransactionType.Payment
            && !isSameBankPayment
            && !dataProvider.isTransactisPaymentFlow) {
            dataProvider.destinationAccount?.let {
                val isExternalPaymentToLoanOrCard =
                    dataProvider.isExternalPaymentToLoanOrCard
                // The message says check when the destination has no electronic billing and the
                // payment is not an external payment to a loan or card; otherwise it says
                // electronic.
                if ((!it.electronicBillingEnabled && !isExternalPaymentToLoanOrCard) || dataProvider.isTransactisPaymentFlow) {
                    StringResource(string.payment_distributed_by_check)
                } else {
                    StringResource(string.payment_distributed_electronically)
                }
            }
        } else null
    }

    fun getErrorDialogForFeatureFlag(): PopUpAlertViewData? {
        // Both flags are read fresh on each call. The transfer check comes first, and null means
        // no alert is needed.
        val isEnableTransfer: Boolean = TransferFeatureFlagUtil().isEnabled()
        val isEnablePayment: Boolean = PaymentFeatureFlagUtil().isEnabled()

        val isTransfer = dataProvider.transactionType.isTransfer()
        val isPayment = dataProvider.transactionType.isPayment()

        return when {
            isTransfer && !isEnableTransfer -> TransferFeatureFlagUtil().getAlertViewData()
            isPayment && !isEnablePayment -> PaymentFeatureFlagUtil().getAlertViewData()
            else -> null
        }
    }


    fun prepareReviewButtonVisibility() {

        // The button is hidden only when the screen was opened from managing automatic payments
        // and a recurring payment already exists.
        if (dataProvider.fromManageAutomaticPayment && dataProvider.transactisRecurringExists) {
            pReviewButtonVisibility.postValue(false)
        }
        else {
            pReviewButtonVisibility.postValue(true)
        }
    }

    fun setAmountDetailReccuring() {
        // Acts only in the manage or quick automatic payment flows, and only when a recurring
        // activity is selected.
        if (dataProvider.fromManageAutomaticPayment || dataProvider.isQuickAutomaticPayment) {
            dataProvider.selectedRecurringActivity?.let {
                setAmtDetailTypeForAP(it.paymentAmountType)
            }
        }
    }

    fun setAmtDetailTypeForAP(paymentAmountType: String?) {
        // "AmountDue" maps to the default recurring type, "MinimumAmountDue" maps to
        // MINIMUM_PAYMENT, and any other value, including null, maps to OTHER_AMOUNT.
        when (paymentAmountType) {
            "AmountDue" -> {
                defaultAPDetailTypeRecurring()
            }
            "MinimumAmountDue" -> {
                dataTransformer.setAmountDetailsTypeRecurring(AmountDetailsType.MINIMUM_PAYMENT)
            }
            else -> {
                dataTransformer.setAmountDetailsTypeRecurring(AmountDetailsType.OTHER_AMOUNT)
            }
        }
    }

    fun checkForExistingAutomaticPayment() {
        dataProvider.selectedRecurringActivity?.let {
            // Only INVOICED_PAYMENT activities mark a recurring payment as existing. That flag
            // stays set even if the due date is missing or does not parse.
            if (ActivityType.INVOICED_PAYMENT == it.activityType) {
                dataTransformer.setTransactisRecurringExists(true)
                val dueDate = it.dueDate
                if (dueDate != null) {
                    val nextPaymentDate = dueDate.parseLocalDate()
                    if (nextPaymentDate != null) {
                        dataTransformer.setNextPaymentScheduledDate(nextPaymentDate)
                        // Saved amount details keep the user's day to pay; only the scheduled date
                        // is updated from the due date.
                        if (!dataProvider.amountDetailsOnSave) {
                            dataTransformer.setDayToPay(nextPaymentDate)
                        }
                    }
                }
            }
        }
    }

    fun defaultAPDetailTypeRecurring() {
        // The default is the regular payment for loan or equity lines and the last statement
        // balance for other accounts.
        dataTransformer.setAmountDetailsTypeRecurring(
            if (dataProvider.isLoanOrEquityLine) {
                AmountDetailsType.REGULAR_AMOUNT
            } else {
                AmountDetailsType.LAST_STATEMENT_BALANCE
            })
    }

    fun prepareCancelAutomaticPaymentDialog() {
        pCancelAutomaticPaymentsConfirmationViewData.postValue(
                DialogViewData.cancelAutomaticPaymentRecurring(
                        accountName = dataProvider.activityForQuickTransfer?.toAccountName ?: "NA",
                        accountNumber = dataProvider.activityForQuickTransfer?.toAccountNumber ?: "NA"
                )
        )
    }

    fun resetParams() {
        // Clears both flags so that a later flow does not inherit the manage state.
        dataTransformer.setFromManageAutomaticPayment(false)
        dataTransformer.setTransactisRecurringExists(false)
    }

    fun updateReviewButtonVisibility() {
        // In the manage flow, the review button shows when the amount type string, the amount or
        // the due date differs from the selected recurring activity, and is hidden only when all
        // three match. The amount uses BigDecimal equality, which counts scale, so 100 and 100.00
        // differ. A missing activity makes its null fields differ from non-null current values.
        // Outside the manage flow the button is always shown.
        if (dataProvider.fromManageAutomaticPayment) {
            val selectedRecurringActivity = dataProvider.selectedRecurringActivity
            when {
                !selectedRecurringActivity?.paymentAmountType.equals(
                    invoicePaymentManager.getPaymentAmountType(),
                    ignoreCase = false
                  ) ||
                        selectedRecurringActivity?.amount != dataProvider.amount ||
                        !selectedRecurringActivity?.dueDate.equals(
                            dataProvider.dayToPay.toIsoLocalDate(),
                            ignoreCase = false
                        ) -> pReviewButtonVisibility.postValue(true)
                else -> pReviewButtonVisibility.postValue(false)
            }
        } else {
            pReviewButtonVisibility.postValue(true)
        }
    }

    /**
     * The highest day accepted by inCCDateRange; enableMonthEndDueDate treats any due day after it
     * as month end.
     */
    private val dayTwentyEight = 28

    /**
     * end Amount_AutomaticPayment strings view model methods
     */
    private val pReviewAmountButtonText = MutableLiveData<StringResource>()
    val reviewAmountButtonText: LiveData<StringResource> = pReviewAmountButtonText

    fun prepareReviewAmountButtonText() {
        // Branches are checked in order, and any type that is not matched gets the transfer label.
        val stringId = when (dataProvider.transactionType) {
            is TransactionType.Payment -> string.button_review_payment
            is TransactionType.MyAdvance.Initiate -> string.my_advance_initiate_review_button_title
            is TransactionType.MyAdvance.Payment -> string.my_advance_payment_review_button_title
            else -> string.button_review_transfer
        }

        pReviewAmountButtonText.postValue(StringResource(stringId))
    }

    fun setAmount(amount: BigDecimal) {
        // The new amount is stored first, so the amount field and the goal reallocation message
        // both read it.
        dataTransformer.setAmount(amount)
        prepareAmountFieldViewData()
        prepareGoalReallocationMessage()
    }

    fun setToggleSwitchData(isToggleOn: Boolean) {
        // Turning the toggle on sets a monthly frequency and marks the payment recurring. Turning
        // it off sets a one-time frequency and restores the amount detail unless the details were
        // saved.
        if (isToggleOn) {
            dataTransformer.setTransactionFrequency(TransactionFrequency.ONCE_A_MONTH)
            dataTransformer.setTransactisRecurring(true)

            if (dataProvider.amountDetailsTypeRecurring == AmountDetailsType.NOT_SELECTED) {
                defaultAPDetailTypeRecurring()
                // Reads back the recurring type that defaultAPDetailTypeRecurring just wrote and
                // makes it the current type.
                dataTransformer.setAmountDetailsType(dataProvider.amountDetailsTypeRecurring)
            }

            // Outside the manage and quick flows, with nothing saved, both amounts are seeded from
            // the last statement balance, or 0 when it is missing; setAmount also refreshes the
            // amount field.
            if(!dataProvider.fromManageAutomaticPayment && !dataProvider.isQuickAutomaticPayment && !dataProvider.amountDetailsOnSave) {
                setAmount(dataProvider.accountDetails?.lastStatementBalance ?: BigDecimal.ZERO)
                dataTransformer.setAmountDetailsAmount(
                    dataProvider.accountDetails?.lastStatementBalance ?: BigDecimal.ZERO)
            }
        } else {
            dataTransformer.setTransactionFrequency(TransactionFrequency.ONE_TIME)
            dataTransformer.setTransactisRecurring(false)
            if(!dataProvider.amountDetailsOnSave) {
                setAmountDetail()
            }
        }
        // Rebuilt after the state changes above so that the summary, the frequency and the date
        // all reflect the new recurrence.
        prepareAdditionalAmtViewData()
        prepareFrequency()
        prepareAutomaticPaymentDate()
    }
}
