/*
 * Drives the review-and-submit step of a money-movement flow. It reads the user's choices from a
 * TransactionReviewDataProvider, turns them into LiveData rows for the review screen, and submits
 * either an activity request or a MyAdvance request through MoveMoneyRepository. prepare() has to
 * run first, because it clears every row and rebuilds them from the provider. confirmReview() or
 * completeTransaction() then starts the network call and publishes ATTEMPTING_TRANSFER. The call
 * ends in a completion state with bottom-drawer text, or in TRANSFER_ERROR with a TransferError.
 * The completion text is built from argument lists cached in private fields, which
 * prepareTransferCompleteStrArgs refills just before each completion builder reads them.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.review

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.movemoney.models.TransferAccounts
import com.brarario.core.formatting.AmountFormat
import com.dalvenia.mobilebanking.ftbcore.extensions.toOrdinal
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.movemoney.models.TransferAccount
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.providers.AnalyticsProvider
import com.brarario.core.network.logging.NetworkLogger
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.R.drawable
import com.brarario.feature.movemoney.R.id
import com.brarario.feature.movemoney.R.string
import com.brarario.feature.movemoney.calculateFeeAmount
import com.brarario.feature.movemoney.constants.UNTIL_I_CANCEL
import com.brarario.feature.movemoney.constants.accountTypesPayees
import com.brarario.feature.movemoney.enums.PopUpAlertType
import com.brarario.feature.movemoney.enums.TransactionFrequency
import com.brarario.feature.movemoney.enums.TransactionFrequency.ONE_TIME
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails
import com.brarario.feature.movemoney.model.generic.LoadingSpinnerState
import com.brarario.feature.movemoney.model.network.request.bodies.ActivityRequestBody
import com.brarario.feature.movemoney.model.network.request.bodies.MyAdvanceRequestBody
import com.brarario.feature.movemoney.model.network.request.bodies.TransactisData
import com.brarario.feature.movemoney.model.network.response.PostActivityResponse
import com.brarario.feature.movemoney.model.network.response.SimpleResponse
import com.brarario.feature.movemoney.model.network.response.isCreditCard
import com.brarario.feature.movemoney.network.MoveMoneyRepository
import com.brarario.feature.movemoney.repository.GlobalErrorResponder
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountDetailsType
import com.brarario.feature.movemoney.viewmodel.transfer.data.TransferError
import com.brarario.feature.movemoney.viewmodel.transfer.data.TransferType
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails.ReviewEditedActivityDataTransformer
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails.ReviewEditedActivityUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.TransactionReviewDataProvider
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.TransactionReviewDataTransformer
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.TransactionReviewUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewData
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.ReviewAccountViewData
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.ReviewAlertViewData
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.ReviewAmountViewData
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.ReviewDetailsViewData
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.ReviewDisclaimerViewData
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.ReviewState
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.ReviewTransactionState
import app.util3.CommonUtils
import app.util3.CommonUtils.toLongFormat
import app.util3.CommonUtils.toIsoLocalDate
import app.util3.CommonUtils.isToday
import util.LocaleHelper
import logging.externalLogger
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.SocketTimeoutException
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The two coordinators are received whole and are also reused below through narrower interface
 * types. onReadyToShowTransferSurvey is attached only as the proceed action of the generic error
 * built for transfer transactions. analytics falls back to a new AnalyticsProvider when the caller
 * passes none.
 */
class TransferReviewViewModel(
    val repo: MoveMoneyRepository,
    private val _errorHandler: ErrorMessageResolver,
    private val onReadyToShowTransferSurvey: () -> Unit,
    val analytics: AnalyticsProviding = AnalyticsProvider(),
    val editStateCoordinator: ReviewEditedActivityUIStateCoordinator,
    val reviewStateCoordinator: TransactionReviewUIStateCoordinator,
) : ViewModel(), GlobalErrorResponder {

    /**
     * Satisfies GlobalErrorResponder by exposing the resolver that was handed to the constructor.
     */
    override val errorHandler: ErrorMessageResolver
        get() = _errorHandler

    /**
     * Holds the coroutine launched by the most recent submission. Each new submission cancels it
     * before launching another, so only the latest launched coroutine goes on to write the review
     * state.
     */
    private var submitTransactionJob: Job? = null

    /**
     * May be null. Every use goes through a safe call, so logError does nothing when no logger is
     * available.
     */
    private val logging: NetworkLogger? = externalLogger()

    /**
     * The same coordinator instances appear under narrower types. reviewDataProvider is the read
     * side that every prepare step and request builder consults. reviewDataTransformer is the
     * write side, which this class calls to set the start date, toggle the review-edit flag and
     * reset the Transactis selection.
     */
    val editStateTransformer: ReviewEditedActivityDataTransformer = editStateCoordinator
    private val reviewDataProvider: TransactionReviewDataProvider = reviewStateCoordinator
    val reviewDataTransformer: TransactionReviewDataTransformer = reviewStateCoordinator

    /**
     * Each pair below follows one pattern: a private MutableLiveData written only inside this
     * class, published as a read-only LiveData for the screen to observe.
     */
    private val _appBarInfo = MutableLiveData<MMAppBarInfo>()
    val appBarInfo: LiveData<MMAppBarInfo> = _appBarInfo

    private val _firstAccountViewData = MutableLiveData<ReviewAccountViewData>()
    val firstAccountViewData: LiveData<ReviewAccountViewData> = _firstAccountViewData

    private val _secondAccountViewData = MutableLiveData<ReviewAccountViewData>()
    val secondAccountViewData: LiveData<ReviewAccountViewData> = _secondAccountViewData

    private val _amountViewData = MutableLiveData<ReviewAmountViewData>()
    val amountViewData: LiveData<ReviewAmountViewData> = _amountViewData

    /**
     * Nullable, so a null value hides the row. Only cash advances produce a non-null interest-rate
     * item.
     */
    private val _interestRateViewData = MutableLiveData<FTDSListItemDetails?>()
    val interestRateViewData: LiveData<FTDSListItemDetails?> = _interestRateViewData

    private val _detailsViewData = MutableLiveData<ReviewDetailsViewData>()
    val detailsViewData: LiveData<ReviewDetailsViewData> = _detailsViewData

    /**
     * Rebuilt on every prepare(). Whether the memo row is shown is decided separately by
     * memoVisibility.
     */
    private val _memoViewData = MutableLiveData<FTDSListItemDetails?>()
    val memoViewData: LiveData<FTDSListItemDetails?> = _memoViewData

    /**
     * Starts false and becomes true only for TRANSFER_EXTERNAL transfers, in
     * prepareMemoVisibility.
     */
    private val _memoVisibility = MutableLiveData<Boolean>(false)
    val memoVisibility: LiveData<Boolean> = _memoVisibility

    /**
     * Starts in REVIEW. Every later step replaces the whole ReviewTransactionState rather than
     * editing fields, so a spinner or error from an earlier state never carries into the next one.
     */
    val _reviewTransactionState = MutableLiveData<ReviewTransactionState>(
        ReviewTransactionState(
            state = ReviewState.REVIEW,
        )
    )
    val reviewTransactionState: LiveData<ReviewTransactionState> = _reviewTransactionState

    /**
     * Nullable. It stays null for transfer types other than CASH_ADVANCE and EQUITY_LINE_DRAW,
     * because reset() clears it and prepareAlertViewData leaves those types alone.
     */
    private val _alertViewData = MutableLiveData<ReviewAlertViewData?>()
    val alertViewData: LiveData<ReviewAlertViewData?> = _alertViewData

    private val _completeTransferButtonText = MutableLiveData<StringResource>()
    val completeTransferButtonText: LiveData<StringResource> = _completeTransferButtonText

    /**
     * Filled only after a successful submission, or by an outside call to
     * prepareCompleteTransferViewData. It holds the title, body lines and image for the completion
     * drawer.
     */
    private val _completeTransferViewData = MutableLiveData<BottomDrawerViewData>()
    val completeTransferViewData: LiveData<BottomDrawerViewData> = _completeTransferViewData

    private val _cancelConfirmationViewData = MutableLiveData<DialogViewData>()
    val cancelConfirmationViewData: LiveData<DialogViewData> = _cancelConfirmationViewData

    private val _disclaimerViewData = MutableLiveData<ReviewDisclaimerViewData>()
    val disclaimerViewData: LiveData<ReviewDisclaimerViewData> = _disclaimerViewData

    /**
     * Set to false by reset() on every prepare().
     */
    val _isTransferTransactionComplete = MutableLiveData(false)
    val isTransferTransactionComplete: LiveData<Boolean> = _isTransferTransactionComplete

    // Text for multiple complete view types
    private var argsAmountFromTo: List<String> = emptyList()
    /**
     * Each list extends argsAmountFromTo with extra trailing arguments, in the order the matching
     * string templates expect. All stay empty until prepareTransferCompleteStrArgs runs, so
     * building completion text before that call would format templates with no arguments.
     */
    private var argsAmountFromToFrequencyCount: List<String> = emptyList()
    private var argsAmountFromToFrequency: List<String> = emptyList()
    private var argsAmountFromToDate: List<String> = emptyList()
    private var argsAmountFromToDateFrequencyCount: List<String> = emptyList()
    private var argsAmountFromToDateFrequency: List<String> = emptyList()
    /**
     * A single-element list holding the source account label, or "N/A". The MyAdvance fee line
     * reads it with first().
     */
    private var argsFromAccount: List<String> = emptyList()
    /**
     * Supplied through setAmountStringValue and empty until then. In Transactis payment flows it
     * replaces the computed amount as the first completion argument.
     */
    private var argsAmountStringValue = ""


    /**
     * Appends confirmation lines only for payments outside the Transactis payment flow. Each
     * non-null identifier adds its own line, so a payment with both an ID and a check number gets
     * two extra lines, and a transfer gets none. The list passed in is modified in place.
     */
    private fun addConfirmationNoMsg(
        isPayment:Boolean,
        transactionID:String? = null,
        checkNumber:String? = null,
        body:MutableList<StringResource>):Unit{
        if(isPayment&&!reviewDataProvider.isTransactisPaymentFlow){
            transactionID?.let{ body.add(StringResource(string.payment_display_id_message, it))}
            checkNumber?.let { body.add(StringResource(string.payment_check_number_message, it)) }
        }
    }

    /**
     * Inserts two lines at indexes 0 and 1, ahead of the date and frequency rows that
     * prepareDetailsViewData already placed. The result is [automatic-payment header, day line,
     * date, frequency]. The caller must pass a list that already has at least one element, or the
     * insert at index 1 would throw.
     */
    private fun addTransactisRecurringDetails(message:MutableList<StringResource> ):Unit{
        message.add(
            0,
            StringResource(string.property_with_automatic_payment_on)
        )

        // Only the day of the month matters here, so two dates in different months compare equal
        // when their days match.
        val payment = reviewDataProvider.dayToPay.dayOfMonth
        // falls back to the first of the month when no next payment date is known
        val myPayment = reviewDataProvider.destinationAccountDetails?.nextPaymentDate?.dayOfMonth ?: 1

        // Example: paying on day 15 when the next payment date is also the 15th gives the due-date
        // wording with the ordinal of 15. Paying on the 20th instead gives the
        // automatic-payment-date wording with the ordinal of 20.
        if (myPayment == payment) {
            message.add(
                1,
                StringResource(string.review_details_due_date, payment.toOrdinal())
            )
        } else {
            message.add(
                1,
                StringResource(
                    string.property_with_automatic_payment_date,
                    payment.toOrdinal()
                )
            )
        }
    }

    /**
     * Fallback error when the static message map has no entry for the response. The status string
     * picks one of three shapes. Only the generic shape changes its message between payments and
     * transfers, and only that shape attaches the survey callback, and only for transfer
     * transactions.
     */
    private fun buildCustomTransferError(errorBody: SimpleResponse?): TransferError {
        val errorTitle = if (reviewDataProvider.transactionType.isPayment()) {
            StringResource(string.payment_error_title_payment_failed)
        } else {
            StringResource(string.transfer_error_title_transfer_failed)
        }
        // The status is null when there is no converted body, and null falls into the generic
        // branch.
        val status = errorBody?.status
        return  when (status) {
            "DUPLICATE_PAYMENT" -> {
                TransferError(
                    title = StringResource(string.error_message_duplicate_payment),
                    message = StringResource(string.transfer_error_message_duplicate_payment),
                    proceedButtonText = StringResource(string.transfer_error_ok_button_text),
                )
            }
            "PAYMENT_ACCOUNT_BLOCKED" -> {
                TransferError(
                    title = errorTitle,
                    message = StringResource(string.transfer_error_message_payment_blocked),
                    proceedButtonText = StringResource(string.transfer_error_ok_button_text),
                )
            }
            else -> {
                TransferError(
                    title = errorTitle,
                    message = if (reviewDataProvider.transactionType.isPayment()) {
                        StringResource(string.alert_message_somethings_not_right)
                    } else {
                        StringResource(string.transfer_error_message_server_non_200)
                    },
                    proceedButtonText = StringResource(string.transfer_error_ok_button_text),
                    proceedButtonAction = if (isTransferTransactionType()) onReadyToShowTransferSurvey else null
                )
            }
        }
    }

    /**
     * Builds one account row, labelled with the given string ID and showing the display name
     * followed by the abbreviated account number. A null account returns null, which clears the
     * row on the screen. When editing is allowed, the row gets the edit icon and navigates to
     * navigationID; otherwise both stay null and the row is not navigational.
     */
    private fun getAccountViewData(
        account: TransferAccount?,
        accountsCanBeEdited: Boolean,
        fromAccountTextID: Int,
        navigationID: Int
    ): ReviewAccountViewData? {

        account?.let {
            val fromAcc = StringResource(fromAccountTextID)
            val accNumberString = TransferAccounts.toAccountNumAbbreviation(account.displayAccountNumber)
            val fromAccountRightElementText =
                StringResource("${account.displayName} $accNumberString")

            val fromAccDetails = FTDSListItemDetails(
                title = fromAcc,
                message = fromAccountRightElementText,
                iconID = if (accountsCanBeEdited) drawable.ic_baseline_edit else null,
                navigational = accountsCanBeEdited,
                navigationID = if (accountsCanBeEdited) navigationID else null
            )

            return ReviewAccountViewData(fromAccDetails)
        }

        return null
    }

    /**
     * Any recurring payment takes the series title whatever its date; only one-time payments are
     * split by same-day versus scheduled.
     */
    private fun getCompletePaymentTitleText(sameDayTransfer: Boolean, isRecurring: Boolean): StringResource {
        return when {
            // a one-time payment made today
            sameDayTransfer && !isRecurring -> StringResource(string.payment_complete_title)
            !sameDayTransfer && !isRecurring -> StringResource(string.payment_scheduled_title)
            else -> StringResource(string.payment_series_scheduled_title)
        }
    }

    /**
     * Checked in priority order. The Transactis recurring flow wins over the payment or transfer
     * split, and inside it only the isEdit flag changes the title.
     */
    private fun getCompleteTitleText(
        isPayment: Boolean,
        sameDayTransfer: Boolean,
        isRecurring: Boolean
    ): StringResource {
        return if (isTransactisRecurringFlow()) {
            if (reviewDataProvider.isEdit) {
                StringResource(string.payment_series_edit_title)
            } else {
                StringResource(string.payment_automatic_series_scheduled_title)
            }
        } else if (isPayment) {
            getCompletePaymentTitleText(sameDayTransfer,isRecurring)
        } else {
            getCompleteTransferTitleText(sameDayTransfer, isRecurring)
        }
    }

    /**
     * Mirrors the payment variant with transfer strings. Recurring takes the series title whether
     * or not it starts today.
     */
    private fun getCompleteTransferTitleText(sameDayTransfer: Boolean, isRecurring: Boolean): StringResource {
        return when {
            // a one-time transfer made today
            sameDayTransfer && !isRecurring -> StringResource(string.transfer_complete_title)
            !sameDayTransfer && !isRecurring -> StringResource(string.transfer_scheduled_title)
            else  -> StringResource(string.transfer_series_scheduled_title)
        }
    }

    /**
     * The shown date is dayToPay in the Transactis recurring flow and startDate otherwise. The
     * same formatted date is passed as the only template argument. Example: a one-time payment
     * whose formatted start matches today's New York date takes the "payment date today" template,
     * and a recurring series starting next week takes the plain recurring start-date template.
     */
    private fun getDateStringResource(): StringResource {
        val providerStartDate = reviewDataProvider.startDate
        val startDate = if (isTransactisRecurringFlow()) {
            reviewDataProvider.dayToPay.toLongFormat()
        } else {
            providerStartDate.toLongFormat()
        }
        // Today is compared as formatted long-date text, so the two dates count as the same day
        // exactly when their formatted strings are equal.
        val todayDate = CommonUtils.todayNewYork.toLongFormat()
        val isTodaysTransaction = startDate == todayDate
        // ONE_TIME splits four ways on today and payment-versus-transfer. Every other frequency
        // uses the two recurring templates, which ignore isPayment.
        val dateStringID = when (reviewDataProvider.transactionFrequency) {
            ONE_TIME -> {
                if (isTodaysTransaction && reviewDataProvider.isPayment) {
                    string.review_details_payment_date_today
                } else if (isTodaysTransaction && !reviewDataProvider.isPayment) {
                    string.review_details_transfer_date_today
                } else if (reviewDataProvider.isPayment) {
                    string.review_details_payment_date
                } else {
                    string.review_details_transfer_date
                }
            }
            else -> {
                if (isTodaysTransaction) {
                    string.review_details_recurring_start_date_today
                } else {
                    string.review_details_recurring_start_date
                }
            }
        }

        return StringResource(dateStringID, listOf(startDate))
    }

    /**
     * Looks the response up in the string map. On a hit it returns a TransferError with the
     * payment or transfer failure title and the generic OK button. On a miss, including a null
     * body, it returns null so getTransferError can fall back.
     */
    private fun getErrorFromStaticList(errorBody: SimpleResponse?): TransferError? {
        val errorStringId = getErrorMessageFromStringMap(errorBody)
        val errorTitle = if (reviewDataProvider.transactionType.isPayment()) {
            StringResource(string.payment_error_title_payment_failed)
        } else {
            StringResource(string.transfer_error_title_transfer_failed)
        }

        errorStringId?.let {
            return TransferError(
                title = errorTitle,
                message = StringResource(it),
                proceedButtonText = StringResource(string.error_generic_ok),
            )
        }

        return null
    }

    /**
     * Every external variant puts the estimated delivery date first and then the matching argument
     * list. Example: a recurring transfer starting today with numOfRecurrence 0 uses the
     * indefinite instant template with [delivery date, amount, from, to, frequency].
     */
    private fun getExternalTransferBodyText(sameDayTransfer: Boolean, recurring: Boolean, numOfRecurrence: Int): StringResource {
        val estimatedDeliveryDate = calculateEstimatedDelivery()
        val longDate = estimatedDeliveryDate.toLongFormat()
        return when {
            // The order matters. Recurring same-day cases are settled before the scheduled ones,
            // and a count of 0 or below means an indefinite series. A non-recurring transfer uses
            // only the sameDayTransfer flag.
            recurring && sameDayTransfer && numOfRecurrence <= 0 -> StringResource(string.instant_external_transfer_recurring_indefinite, listOf(longDate) + argsAmountFromToFrequency)
            recurring && sameDayTransfer -> StringResource(string.instant_external_transfer_recurring_x_times, listOf(longDate) + argsAmountFromToFrequencyCount)
            recurring && numOfRecurrence > 0 -> StringResource(string.scheduled_external_transfer_recurring_x_times, listOf(longDate) + argsAmountFromToDateFrequencyCount)
            recurring -> StringResource(string.scheduled_external_transfer_recurring_indefinite, listOf(longDate) + argsAmountFromToDateFrequency)
            sameDayTransfer -> StringResource(string.instant_external_transfer, listOf(longDate) + argsAmountFromTo)
            else -> StringResource(string.scheduled_external_transfer, listOf(longDate) + argsAmountFromToDate)
        }
    }

    /**
     * External transfers are always titled as scheduled, even when they start today, because only
     * recurrence changes the title.
     */
    private fun getExternalTransferTitleText(recurring: Boolean): StringResource {
        return when {
            recurring -> StringResource(string.transfer_series_scheduled_title)
            else -> StringResource(string.transfer_scheduled_title)
        }
    }

    /**
     * Account IDs are read with safe calls, so an unselected account sends a null ID. The amount
     * goes through truncateToCents with no extra setScale step.
     */
    private fun getMyAdvanceRequest(): MyAdvanceRequestBody {
        return MyAdvanceRequestBody(
            toAccountId = reviewDataProvider.destinationAccount?.id,
            fromAccountId = reviewDataProvider.sourceAccount?.id,
            amount = AmountFormat.truncateToCents(reviewDataProvider.amount)
        )
    }

    /**
     * Returns null for ONE_TIME, so prepareDetailsViewData adds no end-of-series line. Example: 6
     * transactions gives the end-series-after text with "6". UNTIL_I_CANCEL or 0 gives the
     * until-I-cancel text.
     */
    private fun getNumberOfTransactionsStringResource(): StringResource? {
        return when (reviewDataProvider.transactionFrequency) {
            ONE_TIME -> null
            else -> {
                val numberOfTransactions = reviewDataProvider.numberOfTransactions
                if (numberOfTransactions != UNTIL_I_CANCEL && numberOfTransactions != 0) {
                    StringResource(string.end_series_after, numberOfTransactions.toString())
                } else {
                    StringResource(string.end_series_after_until_i_cancel)
                }
            }
        }
    }

    /**
     * Transactis recurring enrolments use the title-style string; every other case uses the
     * display template that takes an amount argument.
     */
    private fun getMinStatmentBalanceRes(): Int {
        return if (reviewDataProvider.isTransactisRecurring) {
        string.minimum_payment_title
    } else {
        string.display_template_minimum_payment
    }
    }

    /**
     * For Transactis recurring enrolments the "other" amount is labelled as a fixed amount.
     */
    private fun getOtherAmtRes(): Int {
        return if (reviewDataProvider.isTransactisRecurring) string.display_template_fixed_amount else
        string.display_template_other_amount
    }

    /**
     * Maps the chosen amount type to the literal sent as payThisAmount in the Transactis request.
     * Regular and last-statement amounts both map to "AmountDue". Any type not listed,
     * CURRENT_BALANCE among them, yields "".
     */
    private fun getPayThisAmount(): String {
        val thisBillStr = when (reviewDataProvider.amountDetailsType) {
            AmountDetailsType.REGULAR_AMOUNT -> "AmountDue"

            AmountDetailsType.LAST_STATEMENT_BALANCE-> "AmountDue"

            AmountDetailsType.MINIMUM_PAYMENT-> "MinimumAmountDue"

            // For OTHER_AMOUNT the literal depends on whether the destination account details mark
            // a credit card. Missing details count as not a credit card.
            AmountDetailsType.OTHER_AMOUNT -> {
                val creditCardAccount = reviewDataProvider.destinationAccountDetails
                    if (creditCardAccount != null && creditCardAccount.isCreditCard)
                        "thisamountduelimit"
                    else "ThisAmount"
            }
            else ->""

        }

        return thisBillStr
    }

    /**
     * Used when additional principal is set and the base amount is zero. Transactis recurring
     * enrolments still list the zero base amount before the additional principal. Other flows show
     * only the additional-principal line. Example: additional 50 with a base of 0 gives one line
     * for a one-time payment and two lines for a recurring enrolment.
     */
    private fun getResWithAdditionalPrinc(amountStringResourceID: Int, additionalPrincipal: BigDecimal): List<StringResource> {
        return if (reviewDataProvider.isTransactisRecurring) {
        listOf(
            StringResource(
                amountStringResourceID, listOf(
                    AmountFormat.formatAmountOrEmpty(2, reviewDataProvider.amountDetailsAmount)
                )
            ),
            StringResource(
                string.display_template_additional_principal,
                listOf(
                    AmountFormat.formatAmountOrEmpty(2, additionalPrincipal)
                )
            )
        )
    } else {
        listOf(
            StringResource(
                string.display_template_additional_principal,
                listOf(
                    AmountFormat.formatAmountOrEmpty(2, additionalPrincipal)
                )
            )
        )
    } }

    /**
     * Picks the amount label template from amountDetailsType. REGULAR_AMOUNT,
     * LAST_STATEMENT_BALANCE and MINIMUM_PAYMENT switch on Transactis recurring enrolment,
     * CURRENT_BALANCE has a single template, and every remaining type goes through getOtherAmtRes.
     */
    private fun getResourceIdAP(): Int {
        return when (reviewDataProvider.amountDetailsType) {
            AmountDetailsType.REGULAR_AMOUNT -> {
                if (reviewDataProvider.isTransactisRecurring) {
                    string.regular_payment
                } else {
                    string.display_template_regular_payment
                }
            }
            AmountDetailsType.CURRENT_BALANCE -> string.display_template_current_balance
            AmountDetailsType.LAST_STATEMENT_BALANCE -> getStatmentBalanceRes()
            AmountDetailsType.MINIMUM_PAYMENT -> getMinStatmentBalanceRes()
            else -> getOtherAmtRes()
        }
    }

    /**
     * Returns the amount row for transfer types that need a special layout, and null otherwise so
     * the caller falls back to a plain amount row. Cash advances and equity-line draws show the
     * raw amount under their own titles. Loan, mortgage and card payments show the amount broken
     * into base amount and additional principal.
     */
    private fun getReviewAmountDataForTransferType(transferType: TransferType, additionalPrincipal: BigDecimal?): ReviewAmountViewData? {
        return when (transferType) {
            TransferType.CASH_ADVANCE -> {
                val amount = StringResource(string.amount_cash_advance)
                val rightElement = StringResource(AmountFormat.formatAmountOrEmpty(2, reviewDataProvider.amount))
                ReviewAmountViewData(
                    FTDSListItemDetails(
                        title = amount,
                        message = rightElement,
                        iconID = drawable.ic_baseline_edit,
                    )
                )
            }
            TransferType.EQUITY_LINE_DRAW -> {
                val amount = StringResource(string.amount_equity_line_draw)
                val rightElement = StringResource(AmountFormat.formatAmountOrEmpty(2, reviewDataProvider.amount))
                ReviewAmountViewData(
                    FTDSListItemDetails(
                        title = amount,
                        message = rightElement,
                        iconID = drawable.ic_baseline_edit,
                    )
                )
            }
            TransferType.MORTGAGE,
            TransferType.LOAN,
            TransferType.CREDIT_CARD,
            TransferType.EQUITY_LINE -> {
                // EQUITY_LINE gets the broken-down amount only for Transactis recurring
                // enrolments. Otherwise it returns null and gets the plain fallback row.
                if (transferType != TransferType.EQUITY_LINE || reviewDataProvider.isTransactisRecurring) {
                    val amountStringResourceID = getResourceIdAP()
                    val title = StringResource(string.title_payment_amount)
                    // additional principal with a zero amount
                    val rightElement = if (additionalPrincipal != null && additionalPrincipal.compareTo(BigDecimal.ZERO) != 0 &&
                        reviewDataProvider.amountDetailsAmount.compareTo(BigDecimal.ZERO) == 0) {
                        getResWithAdditionalPrinc(amountStringResourceID, additionalPrincipal)
                        // amount plus additional principal
                    } else if (additionalPrincipal != null && additionalPrincipal.compareTo(BigDecimal.ZERO) != 0) {
                        listOf(
                            StringResource(
                                stringID = amountStringResourceID,
                                args = listOf(
                                    AmountFormat.formatAmountOrEmpty(2, reviewDataProvider.amountDetailsAmount)
                                )
                            ),
                            StringResource(
                                string.display_template_additional_principal,
                                listOf(
                                    AmountFormat.formatAmountOrEmpty(2, additionalPrincipal)
                                )
                            )
                        )
                        // statement balance only
                    } else {
                        // Reached when additional principal is null or compares equal to zero.
                        // compareTo is used rather than equals so that 0.00 and 0 both count as
                        // zero.
                        getStatBalanceWithAmount(amountStringResourceID)
                    }
                    ReviewAmountViewData(
                        FTDSListItemDetails(
                            title = title,
                            message = rightElement,
                            iconID = drawable.ic_baseline_edit,
                        )
                    )
                } else {
                    null
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * Transactis recurring enrolments that pay the last statement balance or the minimum get the
     * label with no amount argument. Every other case formats amountDetailsAmount into the label.
     */
    private fun getStatBalanceWithAmount(amountStringResourceID: Int): List<StringResource> {
        return if (reviewDataProvider.isTransactisRecurring&&(reviewDataProvider.amountDetailsType== AmountDetailsType.
            LAST_STATEMENT_BALANCE
            ||reviewDataProvider.amountDetailsType== AmountDetailsType.
            MINIMUM_PAYMENT))listOf(StringResource(amountStringResourceID))
        else listOf(
            StringResource(
                amountStringResourceID, listOf(
                    AmountFormat.formatAmountOrEmpty(2, reviewDataProvider.amountDetailsAmount)
                )
            )
        )
    }

    private fun getStatmentBalanceRes(): Int {
        return if (reviewDataProvider.isTransactisRecurring) {
            string.last_statement_balance_title
        } else {
            string.display_template_last_statement_balance
        }
    }

    /**
     * Transactis recurring enrolments always use the date-and-frequency argument list, whatever
     * the count.
     */
    private fun getStringForAutomaticScheduledPayment(): StringResource {
        return StringResource(string.instant_payment_recurring_atuomatic_payment, argsAmountFromToDateFrequency)
    }

    /**
     * The second branch is reached only when recurring is true, so recurring == (numOfRecurrence >
     * 0) holds exactly when the count is positive. Example: 4 repetitions choose the x-times
     * template with five arguments. A count of 0 falls through to the indefinite template with
     * four.
     */
    private fun getStringForSameDayPayment(recurring: Boolean, numOfRecurrence: Int): StringResource {
        return when {
            !recurring -> StringResource(string.instant_payment, argsAmountFromTo)
            recurring == numOfRecurrence > 0 -> StringResource(string.instant_payment_recurring_x_times, argsAmountFromToFrequencyCount)
            else -> StringResource(string.instant_payment_recurring_indefinite, argsAmountFromToFrequency)
        }
    }

    /**
     * Same branch logic as the same-day payment builder, using transfer templates without a date
     * argument.
     */
    private fun getStringForSameDayTransfer(recurring: Boolean, numOfRecurrence: Int): StringResource {
        return when {
            !recurring -> StringResource(string.instant_transfer, argsAmountFromTo)
            recurring == numOfRecurrence > 0 -> StringResource(string.instant_transfer_recurring_x_times, argsAmountFromToFrequencyCount)
            else -> StringResource(string.instant_transfer_recurring_indefinite, argsAmountFromToFrequency)
        }
    }

    /**
     * Scheduled payments add the formatted start date, so each list here is one longer than its
     * same-day counterpart.
     */
    private fun getStringForScheduledPayment(recurring: Boolean, numOfRecurrence: Int): StringResource {
        return when {
            !recurring -> StringResource(string.scheduled_payment, argsAmountFromToDate)
            recurring == numOfRecurrence > 0 -> StringResource(string.scheduled_payment_recurring_x_times, argsAmountFromToDateFrequencyCount)
            else -> StringResource(string.scheduled_payment_recurring_indefinite, argsAmountFromToDateFrequency)
        }
    }

    /**
     * Scheduled transfer templates. The middle branch again matches only a positive count, because
     * non-recurring cases exit first.
     */
    private fun getStringForScheduledTransfer(recurring: Boolean, numOfRecurrence: Int): StringResource {
        return when {
            !recurring -> StringResource(string.scheduled_transfer, argsAmountFromToDate)
            recurring == numOfRecurrence > 0 -> StringResource(string.scheduled_transfer_recurring_x_times, argsAmountFromToDateFrequencyCount)
            else -> StringResource(string.scheduled_transfer_recurring_indefinite, argsAmountFromToDateFrequency)
        }
    }

    /**
     * The Transactis recurring flow takes precedence, then editing a series template. After that
     * the type checks run in order, with both MyAdvance subtypes sharing one title ahead of the
     * general Payment check.
     */
    private fun getTitle(): StringResource {
        val transactionType = reviewDataProvider.transactionType
        return if (isTransactisRecurringFlow()) {
            StringResource(string.page_title_review_automatic_payment)
        } else when {
            reviewDataProvider.editedActivityIsSeriesTemplate() -> StringResource(string.page_title_review_recurring_series)
            transactionType is TransactionType.MyAdvance.Initiate -> StringResource(string.page_title_review_myadvance)
            transactionType is TransactionType.MyAdvance.Payment -> StringResource(string.page_title_review_myadvance)
            transactionType is TransactionType.Payment -> StringResource(string.page_title_review_payment)
            else -> StringResource(string.page_title_review_transfer)
        }
    }

    /**
     * Chooses the default completion body. prepareCompleteTransferViewData may later replace it
     * for edits, Transactis one-time payments and external destinations.
     */
    private fun getTransferCompleteText(
        isPayment: Boolean,
        sameDayTransfer: Boolean,
        recurring: Boolean,
        numOfRecurrence: Int
    ): StringResource {
        return if (isTransactisRecurringFlow()) {
            getStringForAutomaticScheduledPayment()
        } else if (isPayment) {
            if (sameDayTransfer) {
                getStringForSameDayPayment(recurring, numOfRecurrence)
            } else {
                getStringForScheduledPayment(recurring, numOfRecurrence)
            }
        } else {
            if (sameDayTransfer) {
                getStringForSameDayTransfer(recurring, numOfRecurrence)
            } else {
                getStringForScheduledTransfer(recurring, numOfRecurrence)
            }
        }
    }

    /**
     * The string-map message is tried first. Only when it yields nothing is a status-based error
     * built from the same converted body.
     */
    fun getTransferError(errorResult: NetworkResult.Error<PostActivityResponse>): TransferError {
        val errorBody = errorResult.originalException.errorBody
        val errorBodyConverted = errorBodyToSimpleResponse(errorBody)
        val staticError = getErrorFromStaticList(errorBodyConverted)
        if (staticError != null) {
            return staticError
        }
        return buildCustomTransferError(errorBodyConverted)
    }

    /**
     * The second branch is reached only when isSeriesTemplate is true, so comparing it with
     * isXTimes matches exactly when numOfRecurrence is positive. Example: editing a series with 3
     * remaining uses the series-edit template with the count, and 0 uses the indefinite one.
     */
    private fun getUpdateCompleteText(
        isPayment: Boolean,
        isSeriesTemplate: Boolean,
        numOfRecurrence: Int
    ): StringResource {
        val isXTimes = isSeriesTemplate && numOfRecurrence > 0
        return if(isPayment) {
            when {
                // payment is not a recurring scheduled activity
                !isSeriesTemplate -> StringResource(string.scheduled_payment_edit, argsAmountFromToDate)
                isSeriesTemplate == isXTimes ->  StringResource(string.scheduled_payment_series_edit, argsAmountFromToFrequencyCount)
                else -> StringResource(string.scheduled_payment_series_edit_indefinite, argsAmountFromToFrequency)
            }
        } else {
            when {
                // transfer is not a recurring scheduled activity
                !isSeriesTemplate -> StringResource(string.scheduled_transfer_edit, argsAmountFromToDate)
                isSeriesTemplate == isXTimes ->  StringResource(string.scheduled_transfer_series_edit, argsAmountFromToFrequencyCount)
                else -> StringResource(string.scheduled_transfer_series_edit_indefinite, argsAmountFromToFrequency)
            }
        }
    }

    /**
     * Only the payment-or-transfer split and the series-template flag pick among the four edit
     * titles.
     */
    private fun getUpdateTitleText(isPayment: Boolean,isSeriesTemplate: Boolean): StringResource {
        return if(isPayment) {
            if ( isSeriesTemplate) {
                StringResource(string.payment_series_edit_title)
            } else {
                StringResource(string.payment_edit_title)
            }
        } else {
            if ( isSeriesTemplate) {
                StringResource(string.transfer_series_edit_title)
            } else {
                StringResource(string.transfer_edit_title)
            }
        }
    }

    /**
     * Runs from the coroutine exception handler when the MyAdvance launch throws. A socket timeout
     * gets the "taking longer" wording; anything else gets the generic failure.
     */
    fun handleMyAdvanceException(err: Throwable) {
        val error = if (err is SocketTimeoutException) {
            TransferError(
                StringResource(string.my_advance_error_title_taking_longer),
                StringResource(string.my_advance_error_message_taking_longer),
                StringResource(string.my_advance_failed_ok_text),
            )
        } else {
            TransferError(
                title = StringResource(string.my_advance_failed_error_title),
                message = StringResource(string.my_advance_failed_non_200_error),
                proceedButtonText = StringResource(string.my_advance_failed_ok_text),
            )
        }

        // Clears the cached account details, activities and accounts in the repository before
        // publishing the error.
        repo.clearAccountDetails()
        repo.clearActivities()
        repo.clearAccounts()
        _reviewTransactionState.value = ReviewTransactionState(
            state  = ReviewState.TRANSFER_ERROR,
            transferError = error,
        )
    }

    /**
     * Runs from the coroutine exception handler of the activity submission. Unlike the MyAdvance
     * handler, it keeps the cached account list and instead resets the Transactis selection.
     */
    fun handlePostTransactionCoroutineException(err: Throwable) {
        val error = if (err is SocketTimeoutException) {
            TransferError(
                title = StringResource(string.transfer_error_title_taking_longer),
                message = StringResource(string.transfer_error_message_taking_longer),
                proceedButtonText = StringResource(string.transfer_error_ok_button_text),
            )
        } else {
            TransferError(
                title = StringResource(string.transfer_error_title_transfer_failed),
                message = StringResource(string.transfer_error_message_server_non_200),
                proceedButtonText = StringResource(string.transfer_error_ok_button_text),
            )
        }

        repo.clearAccountDetails()
        repo.clearActivities()
        reviewDataTransformer.resetTransactisSelection()
        _reviewTransactionState.value = ReviewTransactionState(
            state  = ReviewState.TRANSFER_ERROR,
            transferError = error,
        )
    }

    fun isTransferTransactionType(): Boolean {
        return reviewDataProvider.transactionType.isTransfer()
    }

    /**
     * Sends the raw error body and original response, plus dayToPay, payThisAmount and payThisBill
     * from the request, under fixed category and event keys. The detail strings are joined with no
     * separators between fields.
     */
    fun logError(response: NetworkResult.Error<PostActivityResponse>, requestBody: ActivityRequestBody) {
        logging?.logError(
            2,
            "MOVEMONEY_DP",
            "SUBMIT_TRANSACTION_FAIL",
            mapOf(
                "failure reason" to "Error Body: ${response.originalException.errorBody}+" +
                    "Error Response: ${response.originalException.originalResponse},",
                "logDetails" to "DaytoPay: ${requestBody.dayToPay}" +
                    "PaymentAmountType: ${requestBody.payThisAmount}" +
                    "payThisBill: ${requestBody.payThisBill}",
            )
        )
    }

    /**
     * A same-day one-time Transactis payment prepends the start date, since
     * calculateEstimatedForOneTimeDelivery returns startDate unchanged. A scheduled one uses the
     * plain amount, accounts and date arguments.
     */
    private fun oneTimeTransactisPayment(sameDayTransfer:Boolean):StringResource{
        val estimatedDeliveryDate = calculateEstimatedForOneTimeDelivery()
        val longDate = estimatedDeliveryDate.toLongFormat()
        return if (sameDayTransfer) StringResource(
            string.one_time_transactis_complete,
            listOf(longDate) + argsAmountFromTo
        )
        else StringResource(
            string.one_time_transactis_scheduled,
            argsAmountFromToDate
        )
    }

    /**
     * The spinner state is published before the launch so the screen shows loading straight away.
     * On success, completion view data is prepared before the state switches to
     * MY_ADVANCE_COMPLETE, so observers of that state find the drawer content already set.
     */
    private fun postMyAdvanceRequest(requestBody: MyAdvanceRequestBody, advanceAmountDollar: BigDecimal?, feeAmountPercent: BigDecimal?) {
        _reviewTransactionState.value = ReviewTransactionState(
            state  = ReviewState.ATTEMPTING_TRANSFER,
            loadingState = LoadingSpinnerState(
                visible = true,
                textID = StringResource(string.my_advance_request_spinner_text),
            ),
        )

        // Cancels any earlier submission before launching, so a stale coroutine cannot overwrite
        // the state this call publishes.
        submitTransactionJob?.cancel(null)
        // Exceptions thrown inside the launch, such as timeouts, reach handleMyAdvanceException.
        // NetworkResult.Error values are handled inline below.
        submitTransactionJob = viewModelScope.launch(CoroutineExceptionHandler { _, err ->
            handleMyAdvanceException(err)
        }) {
            val transactionResult = repo.postMyAdvance(requestBody)
            when (transactionResult) {
                is NetworkResult.Success -> {
                    // advanceAmountDollar is passed in as the first argument, so the fee line's
                    // dollar value is computed from the advance amount and the fee percent.
                    prepareCompleteMyAdvanceViewData(advanceAmountDollar, feeAmountPercent)
                    _reviewTransactionState.value = ReviewTransactionState(
                        state  = ReviewState.MY_ADVANCE_COMPLETE,
                    )

                    // The caches are cleared only after the completion state is published.
                    repo.clearAccountDetails()
                    repo.clearActivities()
                    repo.clearAccounts()
                }
                is NetworkResult.Error -> {
                    // Uses the mapped message when the error body matches one; otherwise the
                    // generic non-200 MyAdvance message.
                    val errorStringID = getErrorMessageFromStringMap(transactionResult.originalException.errorBody)
                    val errorMessage = errorStringID?.let {
                        StringResource(it)
                    } ?: StringResource(string.my_advance_failed_non_200_error)

                    val error = TransferError(
                        title = StringResource(string.my_advance_failed_error_title),
                        message = errorMessage,
                        proceedButtonText = StringResource(string.my_advance_failed_ok_text),
                    )

                    _reviewTransactionState.value = ReviewTransactionState(
                        state  = ReviewState.TRANSFER_ERROR,
                        transferError = error,
                    )
                }
            }
        }
    }

    /**
     * Publishes ATTEMPTING_TRANSFER with a visible spinner and no custom text, cancels any earlier
     * submission, and runs postTransactionRequest inside a launch whose exception handler routes
     * thrown errors to handlePostTransactionCoroutineException.
     */
    private fun postTransaction(requestBody: ActivityRequestBody) {
        _reviewTransactionState.value = ReviewTransactionState(
            state  = ReviewState.ATTEMPTING_TRANSFER,
            loadingState = LoadingSpinnerState(
                visible = true,
            ),
        )

        submitTransactionJob?.cancel(null)
        submitTransactionJob = viewModelScope.launch(CoroutineExceptionHandler { _, err ->
            handlePostTransactionCoroutineException(err)
        }) {
            postTransactionRequest(requestBody)
        }
    }

    /**
     * Must run before the screen reads any row. It wipes all state through reset() and rebuilds
     * every row from the provider's current values, so calling it again after the user edits a
     * field refreshes the whole screen. The state ends in REVIEW.
     */
    fun prepare(fromAccEditable: Boolean = true, toAccountEditable: Boolean = true) {
        // reset() also clears the review-edit flag on the transformer, so setEditFromReview has to
        // be called after prepare() for the flag to stay set.
        reset()
        prepareAppBarInfo()
        if(reviewDataProvider.isFeatureLinked) {
            prepareQuickActionAccountViewData(fromAccEditable, toAccountEditable)
        } else {
            prepareAccountViewData(fromAccEditable, toAccountEditable)
        }
        prepareAmountViewData()
        prepareInterestRateViewData()
        prepareMemoViewData()
        prepareMemoVisibility()
        prepareDetailsViewData()
        prepareAlertViewData()
        prepareCompleteTransferButtonText()
        prepareCancelDialog()
        prepareDisclaimerData()

        _reviewTransactionState.value = ReviewTransactionState(
            state  = ReviewState.REVIEW,
        )
    }

    /**
     * Labels switch to pay-from and pay-to wording only for TransactionType.Payment. Each account
     * row navigates back to its own selection fragment when it is editable.
     */
    private fun prepareAccountViewData(fromAccEditable: Boolean, toAccountEditable: Boolean) {
        val isPayment = reviewDataProvider.transactionType is TransactionType.Payment
        val fromAcc = if(isPayment) {
            string.title_pay_from_text
        } else {
            string.title_transfer_from_text
        }
        val toAcc = if(isPayment) {
            string.title_pay_to_text
        } else {
            string.title_transfer_to_text
        }

        _firstAccountViewData.value = getAccountViewData(
            account = reviewDataProvider.sourceAccount,
            accountsCanBeEdited = fromAccEditable,
            fromAccountTextID = fromAcc,
            navigationID = id.mmTransferSourceAccountFragment
        )

        _secondAccountViewData.value = getAccountViewData(
            account = reviewDataProvider.destinationAccount,
            accountsCanBeEdited = toAccountEditable,
            fromAccountTextID = toAcc,
            navigationID = id.mmTransferDestinationAccountFragment
        )
    }

    /**
     * The rate is shown as the value followed by "%", so 24.99 becomes "24.99%". Missing account
     * details or a missing rate fall back to "N/A". Only cash advances carry a confirmation
     * pop-up, typed CONFIRM_CASH_ADVANCE.
     */
    private fun prepareAlertViewData() {
        val accountDetails = reviewDataProvider.accountDetails
        val cashAdvanceRate = accountDetails?.cashAdvanceRate
        val cashInterestRateAlertMessage = accountDetails?.let {
            cashAdvanceRate?.let {
                "${it}%"
            }.orEmpty()
        }.orEmpty()
        val interestRate = if (cashInterestRateAlertMessage.isEmpty()) "N/A" else cashInterestRateAlertMessage

        // Types other than the two listed leave the alert as reset() left it, which is null.
        when (reviewDataProvider.transferType) {
            TransferType.CASH_ADVANCE -> {
                _alertViewData.value = ReviewAlertViewData(
                    topAlertTitle = StringResource(string.cash_advance),
                    topAlertMessage = StringResource(string.cash_advance_static_interest_rate_alert_message, listOf(interestRate)),
                    popUpAlert = PopUpAlertViewData(
                        title = StringResource(string.are_you_sure),
                        message = StringResource(string.alert_cash_advance_fee_confirmation),
                        positiveButtonText = StringResource(string.yes_i_am_sure),
                        negativeButtonText = StringResource(string.no_go_back),
                        type = PopUpAlertType.CONFIRM_CASH_ADVANCE,
                    )
                )
            }
            TransferType.EQUITY_LINE_DRAW -> {
                _alertViewData.value = ReviewAlertViewData(
                    topAlertTitle = StringResource(string.alert_view_default_title),
                    topAlertMessage = StringResource(string.equity_line_static_interest_rate_alert_message, listOf(interestRate)),
                )
            }
            else -> { }
        }
    }

    /**
     * Four figures are derived up front. Only the MyAdvance.Initiate branch uses the fee and
     * total; the other branches use the principal amount and the raw amount.
     */
    private fun prepareAmountViewData() {
        val principalAmount = reviewDataProvider.amtDetailsPrincipalAmt
        val transactionAmount = reviewDataProvider.amount
        // A type with no fee counts as a zero fee, so the total equals the amount.
        val fee = reviewDataProvider.transactionType.fee ?: BigDecimal.ZERO
        val feeAmount = transactionAmount.calculateFeeAmount(fee)
        // Example: if calculateFeeAmount yields 5 for an amount of 100, the initiate row shows 105
        // as the total, with a breakdown of 100, the formatted fee percent and 5.
        val totalAmount = transactionAmount + feeAmount

        _amountViewData.value = when (reviewDataProvider.transactionType) {
            is  TransactionType.MyAdvance.Initiate -> {
                ReviewAmountViewData(
                    FTDSListItemDetails(
                        title = StringResource(string.title_transfer_amount),
                        message = listOf(
                            StringResource(AmountFormat.formatAmountOrEmpty(2, totalAmount)),
                            StringResource(
                                string.text_advance_breakdown,
                                listOf(
                                    AmountFormat.formatAmountOrEmpty(2, transactionAmount),
                                    AmountFormat.formatPercent(fee),
                                    AmountFormat.formatAmountOrEmpty(2, feeAmount))
                            )
                        ),
                        iconID = drawable.ic_baseline_edit,
                    )
                )
            }
            is TransactionType.Payment, is TransactionType.MyAdvance.Payment -> {
                // Payments and MyAdvance payments try the special transfer-type layout first. A
                // null result falls back to a plain payment-amount row, and other transaction
                // types fall back to a transfer-amount row.
                getReviewAmountDataForTransferType(
                    reviewDataProvider.transferType,
                    principalAmount
                ) ?: ReviewAmountViewData(
                    FTDSListItemDetails(
                        title = StringResource(string.title_payment_amount),
                        message = StringResource(AmountFormat.formatAmountOrEmpty(2, reviewDataProvider.amount)),
                        iconID = drawable.ic_baseline_edit,
                    )
                )
            }
            else -> {
                getReviewAmountDataForTransferType(
                    reviewDataProvider.transferType,
                    principalAmount
                ) ?: ReviewAmountViewData(
                    FTDSListItemDetails(
                        title = StringResource(string.title_transfer_amount),
                        message = StringResource(AmountFormat.formatAmountOrEmpty(2, reviewDataProvider.amount)),
                        iconID = drawable.ic_baseline_edit,
                    )
                )
            }
        }
    }

    /**
     * The back button pops the back stack only when the flow is feature-linked.
     */
    private fun prepareAppBarInfo() {
        _appBarInfo.value = MMAppBarInfo(
            title = getTitle(),
            hasBackButton = true,
            hasExitButton = true,
            backPopsBackStack = reviewDataProvider.isFeatureLinked,
        )
    }

    /**
     * Both MyAdvance subtypes share the advance cancel dialog; the other types split on Payment
     * versus everything else.
     */
    private fun prepareCancelDialog() {
        val alertDialogData = _cancelConfirmationViewData
        alertDialogData.value = when (reviewDataProvider.transactionType) {
            is TransactionType.MyAdvance.Initiate, is TransactionType.MyAdvance.Payment -> {
                DialogViewData.cancelAdvanceData()
            }
            is TransactionType.Payment -> {
                DialogViewData.cancelPaymentData()
            }
            else -> {
                DialogViewData.cancelTransferData()
            }
        }
    }

    /**
     * Refreshes the shared argument lists first, because both body lines read argsAmountFromTo.
     * The fee line is added only when both fee inputs are non-null, and its last argument is the
     * source label from argsFromAccount.
     */
    private fun prepareCompleteMyAdvanceViewData(feeAmountDollar: BigDecimal?, feeAmountPercent: BigDecimal?) {
        prepareTransferCompleteStrArgs()

        val title = if (reviewDataProvider.transactionType is TransactionType.MyAdvance.Payment) {
            StringResource(string.my_advance_payment_complete_title)
        } else {
            StringResource(string.my_advance_initiate_complete_title)
        }
        val body = mutableListOf<StringResource>()
        if (reviewDataProvider.transactionType is TransactionType.MyAdvance.Payment) {
            body += StringResource(string.my_advance_pay_complete_body, argsAmountFromTo)
        } else {
            body += StringResource(string.my_advance_initiate_complete_body, argsAmountFromTo)
        }
        // Example: a MyAdvance with a null fee percent gets only the completion line and no fee
        // line.
        if (feeAmountDollar != null && feeAmountPercent != null) {
            body += StringResource(
                string.my_advance_fee,
                listOf(
                    AmountFormat.formatPercent(feeAmountPercent),
                    AmountFormat.formatAmountOrEmpty(2, feeAmountDollar.calculateFeeAmount(feeAmountPercent)),
                    argsFromAccount.first()
                )
            )
        }

        val viewData = BottomDrawerViewData(
            title = title,
            body = body,
            icon = correctBrandExpressionImage()
        )

        _completeTransferViewData.value = viewData
    }

    /**
     * Editing a series template overrides every other button label.
     */
    private fun prepareCompleteTransferButtonText() {
        val transactionType = reviewDataProvider.transactionType
        if (reviewDataProvider.editedActivityIsSeriesTemplate()) {
            _completeTransferButtonText.value =
                StringResource(string.button_complete_series_edit)
        } else {
            // The first match wins, so its order matters. An edited payment is caught before the
            // Transactis checks. A new transfer, or any type not listed, falls to the default
            // label.
            _completeTransferButtonText.value = when {
                transactionType is TransactionType.MyAdvance.Initiate -> StringResource(string.button_initiate_advance)
                transactionType is TransactionType.MyAdvance.Payment -> StringResource(string.button_pay_advance)
                (transactionType is TransactionType.Payment && reviewDataProvider.isEdit) -> StringResource(string.button_complete_payment_edit)
                (transactionType is TransactionType.Payment && !reviewDataProvider.isEdit && !reviewDataProvider.isTransactisRecurring) -> StringResource(string.button_complete_payment)
                (transactionType is TransactionType.Transfer && reviewDataProvider.isEdit) -> StringResource(string.button_complete_transfer_edit)
                (transactionType is TransactionType.Payment && !reviewDataProvider.isEdit && reviewDataProvider.isTransactisRecurring) -> StringResource(string.button_complete_shchedule_automatic_payment)
                else -> StringResource(string.button_complete_transfer)
            }
        }
    }

    /**
     * Public so the completion drawer can be rebuilt with the transaction ID and check number
     * returned by the submission. It refreshes the argument lists first. The defaults come from
     * the title and text choosers, and outside the Transactis recurring flow they may be replaced
     * for edits, Transactis one-time payments or external destinations.
     */
    fun prepareCompleteTransferViewData(transactionID: String? = null, checkNumber: String? = null) {
        prepareTransferCompleteStrArgs()

        val destinationAccount = reviewDataProvider.destinationAccount
        // Same-day is decided by startDate.isToday(). Recurring means any frequency other than
        // ONE_TIME.
        val sameDayTransfer = reviewDataProvider.startDate.isToday()
        val recurring = reviewDataProvider.transactionFrequency != ONE_TIME
        val isPayment = reviewDataProvider.transactionType is TransactionType.Payment

        var title: StringResource = getCompleteTitleText(isPayment, sameDayTransfer, recurring)
        var body = mutableListOf(
            getTransferCompleteText(isPayment, sameDayTransfer, recurring, reviewDataProvider.numberOfTransactions ?: 0)
        )

        // In the Transactis recurring flow the defaults already hold the automatic-payment text,
        // and no confirmation lines are appended.
        if (!isTransactisRecurringFlow()) {
            if(reviewDataProvider.isEdit) {
                title = getUpdateTitleText(
                    isPayment, reviewDataProvider.editedActivityIsSeriesTemplate())
                body = mutableListOf(
                    getUpdateCompleteText(
                        isPayment, reviewDataProvider.editedActivityIsSeriesTemplate(),
                        reviewDataProvider.numberOfTransactions ?: 0))
            } else if (isTransactisOneTimePaymentFlow()) {
                body = mutableListOf(
                    oneTimeTransactisPayment(sameDayTransfer))
            } else if(destinationAccount != null) {
                // A destination counts as external when it is not internal and its account type is
                // not in accountTypesPayees. Only then are the title and body swapped for the
                // external-transfer wording with the delivery date.
                if(!destinationAccount.accountInternal &&
                    !accountTypesPayees.contains(destinationAccount.accountType)) {
                    title = getExternalTransferTitleText(recurring)
                    body = mutableListOf(
                        getExternalTransferBodyText(
                            sameDayTransfer, recurring, reviewDataProvider.numberOfTransactions ?: 0
                        )
                    )
                }
            }
            // Runs after every override in this branch, so confirmation numbers follow edit,
            // one-time Transactis and external bodies alike.
            addConfirmationNoMsg(isPayment, transactionID, checkNumber, body)
        }

        val viewData = BottomDrawerViewData(
            title = title,
            body = body,
            icon = correctBrandExpressionImage()
        )

        _completeTransferViewData.value = viewData
    }

    /**
     * Builds the details row as an ordered list of lines: date and frequency first, then
     * Transactis recurring lines inserted ahead of them, an end-of-series line, and delivery-speed
     * lines when a delivery method exists.
     */
    private fun prepareDetailsViewData(){
        val dateStringResource = getDateStringResource()
        val frequencyString = StringResource(
            string.property_with_title_frequency,
            reviewDataProvider.transactionFrequency.displayString
        )

        val details = mutableListOf(dateStringResource, frequencyString)

        if (isTransactisRecurringFlow()) {
            addTransactisRecurringDetails(details)
        }

        val isMyAdvance = reviewDataProvider.transactionType.isMyAdvance()
        // Transactis recurring enrolments skip the end-of-series line; every other non-ONE_TIME
        // frequency gets it.
        if(!reviewDataProvider.isTransactisRecurring) {
            getNumberOfTransactionsStringResource()?.let { details.add(it) }
        }

        // A delivery method adds two lines, its speed with an optional formatted fee and the
        // estimated delivery date. A missing description or fee becomes an empty argument.
        reviewDataProvider.deliveryMethod?.let { method ->
            details += StringResource(
                string.property_title_delivery_speed,
                listOf(
                    method.description ?: "",
                    method.fee?.let { AmountFormat.formatAmountOrEmpty(2, it) } ?: ""
                )
            )

            details += StringResource(
                string.property_estimated_delivery,
                calculateEstimatedDelivery().toLongFormat()
            )
        }

        // MyAdvance details show no help icon and are not navigational; every other type shows the
        // help icon and can be tapped.
        _detailsViewData.value = ReviewDetailsViewData(
            FTDSListItemDetails(
                title = StringResource(string.details),
                message = details.toList(),
                iconID = (if (isMyAdvance) null else drawable.ff_help_zen_round),
                navigational = !isMyAdvance
            )
        )
    }

    private fun prepareDisclaimerData() {
        // A missing source account compares as not false, so it does not count as external.
        val isExternalTransfer = reviewDataProvider.sourceAccount?.accountInternal == false

        // In the Transactis payment flow the disclaimer shows for recurring enrolments or external
        // sources. Outside it, only an external payment to a loan or card shows one. Example: a
        // one-time Transactis payment from an internal account hides it.
        val showDisclaimer = when {
            // Transactis payment flow
            reviewDataProvider.isTransactisPaymentFlow -> {
                reviewDataProvider.isTransactisRecurring || isExternalTransfer
            }
            reviewDataProvider.isExternalPaymentToLoanOrCard -> true
            else -> false
        }

        val disclaimerStringId = when {
            // Transactis payment flow
            reviewDataProvider.isTransactisPaymentFlow -> {
                if (reviewDataProvider.isTransactisRecurring) {
                    string.disclaimer_recurring_transactis
                } else if (isExternalTransfer) {
                    string.disclaimer_one_time_transactis
                } else {
                    string.disclaimer_one_time_transactis
                }
            }
            reviewDataProvider.isExternalPaymentToLoanOrCard -> string.disclaimer_ach
            else -> string.disclaimer_one_time_transactis
        }

        // The account name falls back to an empty string when no source account is selected.
        _disclaimerViewData.value = ReviewDisclaimerViewData(
            resourceId = disclaimerStringId,
            isVisible = showDisclaimer,
            accountName = reviewDataProvider.sourceAccount?.displayName.orEmpty()
        )
    }

    /**
     * Only cash advances get an interest-rate row; every other type publishes null, which hides
     * it.
     */
    private fun prepareInterestRateViewData() {
        _interestRateViewData.value = when (reviewDataProvider.transferType) {
            TransferType.CASH_ADVANCE -> {
                val accountDetails = reviewDataProvider.accountDetails
                val cashAdvanceRate = accountDetails?.cashAdvanceRate

                // If the account details exist but the rate is null, the inner let yields null,
                // and the elvis then supplies the "N/A" row as it does for missing details.
                accountDetails?.let {
                    cashAdvanceRate?.let {
                        FTDSListItemDetails(
                        title = StringResource(string.interest_rate),
                        message = StringResource(string.interest_rate_percentage, listOf(cashAdvanceRate.toString())),
                        iconID = null,
                        navigational = false
                    )}
                } ?: FTDSListItemDetails(
                    title = StringResource(string.interest_rate),
                    message = StringResource("N/A"),
                    iconID = null,
                    navigational = false
                )
            }
            else -> {
                null
            }
        }
    }

    private fun prepareMemoViewData() {
        val memo = FTDSListItemDetails(
            title = StringResource(string.memo),
            message = StringResource(reviewDataProvider.memo),
            iconID = if (reviewDataProvider.isMemoEditable) drawable.ic_baseline_edit else null,
            navigational = reviewDataProvider.isMemoEditable,
        )
        _memoViewData.value = memo
    }

    /**
     * Only external transfers show the memo row.
     */
    private fun prepareMemoVisibility() {
        if (reviewDataProvider.transferType == TransferType.TRANSFER_EXTERNAL){
            _memoVisibility.value = true
        }else{
            _memoVisibility.value = false
        }
    }

    /**
     * Used when the flow is feature-linked. It builds the same two account rows with the same
     * labels and navigation targets as the regular builder.
     */
    private fun prepareQuickActionAccountViewData(
        fromAccEditable: Boolean,
        toAccountEditable: Boolean
    ) {
        val isPayment = reviewDataProvider.transactionType is TransactionType.Payment
        val fromAcc = if(isPayment) {
            string.title_pay_from_text
        } else {
            string.title_transfer_from_text
        }
        val toAcc = if(isPayment) {
            string.title_pay_to_text
        } else {
            string.title_transfer_to_text
        }

        _firstAccountViewData.value = getAccountViewData(
            account = reviewDataProvider.sourceAccount,
            accountsCanBeEdited = fromAccEditable,
            fromAccountTextID = fromAcc,
            navigationID = id.mmTransferSourceAccountFragment
        )

        _secondAccountViewData.value = getAccountViewData(
            account = reviewDataProvider.destinationAccount,
            accountsCanBeEdited = toAccountEditable,
            fromAccountTextID = toAcc,
            navigationID = id.mmTransferDestinationAccountFragment
        )
    }

    /**
     * Fills every completion argument list from the provider's current values. Each list extends
     * the previous one by one argument, so their sizes run 3, 4, 5 for the undated lists and 4, 5,
     * 6 for the dated ones. The completion builders only read these lists, so this must run before
     * any of them.
     */
    private fun prepareTransferCompleteStrArgs() {
        // from to
        val amount = reviewDataProvider.amount
        // The principal is added into the shown amount. Example: an amount of 100 with 25
        // additional principal formats 125.
        val principle = (reviewDataProvider.amtDetailsPrincipalAmt ?: BigDecimal.ZERO)
        val amountDecimal = AmountFormat.formatAmountOrEmpty(2, amount + principle)
        val sourceAborCCAcc = reviewDataProvider.sourceAccount?.run {
            TransferAccounts.nameWithAccountNumber(this)
        }
        val destinationAccOrPayee = reviewDataProvider.destinationAccount?.run {
            TransferAccounts.nameWithAccountNumber(this)
        }
        // The frequency text is lowercased in the current locale, so it reads naturally
        // mid-sentence.
        val frequency = reviewDataProvider.transactionFrequency.displayString.lowercase(LocaleHelper.currentLocale())
        // In the Transactis payment flow the caller-supplied string from setAmountStringValue
        // replaces the computed amount.
        val stringValueForAmountData = if (reviewDataProvider.isTransactisPaymentFlow)
            argsAmountStringValue else
            amountDecimal
        // A missing source or destination shows as "N/A" rather than leaving a gap in the
        // template.
        argsFromAccount = listOf(sourceAborCCAcc ?: "N/A")

        argsAmountFromTo = listOf(
            stringValueForAmountData,
            sourceAborCCAcc ?: "N/A",
            destinationAccOrPayee ?: "N/A",

        )
        // amount, from account/card, to account/payee, frequency
        argsAmountFromToFrequency = listOf(*argsAmountFromTo.toTypedArray(), frequency)
        // amount, from account/card, to account/payee, frequency, number of times
        argsAmountFromToFrequencyCount = listOf(
            *argsAmountFromToFrequency.toTypedArray(),
            reviewDataProvider.numberOfTransactions.toString()
        )

        // from to date
        // amount, from account/card, to account/payee, date
        argsAmountFromToDate = listOf(
            *argsAmountFromTo.toTypedArray(),
            reviewDataProvider.startDate.toLongFormat()
        )
        // amount, from account/card, to account/payee, date, frequency
        argsAmountFromToDateFrequency = listOf(*argsAmountFromToDate.toTypedArray(), frequency)
        // amount, from account/card, to account/payee, date, frequency, end count
        argsAmountFromToDateFrequencyCount = listOf(
            *argsAmountFromToDateFrequency.toTypedArray(),
            reviewDataProvider.numberOfTransactions.toString()
        )
    }

    /**
     * Clears every row to null or its starting value, restores the REVIEW state and turns off the
     * review-edit flag. Observers will briefly see the cleared values before prepare() republishes
     * them.
     */
    private fun reset() {
        _firstAccountViewData.value = null
        _secondAccountViewData.value = null
        _amountViewData.value = null
        _interestRateViewData.value = null
        _memoViewData.value = null
        _memoVisibility.value = false
        _detailsViewData.value = null
        _alertViewData.value = null
        _reviewTransactionState.value = ReviewTransactionState(
            state  = ReviewState.REVIEW,
        )
        _isTransferTransactionComplete.value = false
        _completeTransferViewData.value = null
        _cancelConfirmationViewData.value = null
        _disclaimerViewData.value = null

        reviewDataTransformer.setIsFromReviewEditFlow(false)
    }

    /**
     * Attaches the Transactis fields to the request. For the recurring flow it also moves the
     * provider's start date to dayToPay, derives payThisAmount from the amount type, and sends
     * "OnDueDate" when dayToPay matches the account's next payment date. Because this runs only
     * inside the Transactis payment flow, a non-recurring call nulls the amount, bill, stop-type
     * and day fields, and sends only the fixed type, the enrolment flag and the payment name.
     */
    private fun setTransactisParams(postActivityRequest: ActivityRequestBody) {
        var daysToPayString: String? = reviewDataProvider.dayToPay.dayOfMonth.toString()
        var isoDayToPayString: String? = reviewDataProvider.dayToPay.toIsoLocalDate()
        val isEnrolled = reviewDataProvider.isTransactisRecurring
        var payThisBill: String? = "OnThisDate"
        var payThisAmount: String?
        val relToNextPayment: String?

        if (isTransactisRecurringFlow()) {
            // This writes back through the transformer, so the provider's startDate equals
            // dayToPay from here on.
            reviewDataTransformer.setStartDate(reviewDataProvider.dayToPay)
            payThisAmount = getPayThisAmount()

            val startDate = reviewDataProvider.dayToPay.toIsoLocalDate()
            val dueDate = reviewDataProvider.accountDetails?.nextPaymentDate?.run {
                this.toIsoLocalDate()
            }
            // Dates are compared as ISO strings. A missing next payment date gives null, which
            // never equals the start string, so payThisBill stays "OnThisDate".
            if (startDate == dueDate) {
                payThisBill = "OnDueDate"
            }
        } else {
            payThisAmount = "AmountDue"
        }

        // Runs after the branch above, so for non-enrolled payments it overrides the values set
        // there.
        if (reviewDataProvider.isTransactisRecurring) {
            relToNextPayment = "I_tell_you_to_stop"
        } else {
            payThisAmount = null
            payThisBill = null
            relToNextPayment = null
            daysToPayString = null
            isoDayToPayString = null
        }


        // invoicedRecurringPayment carries the raw enrolment flag, even in the case where every
        // optional field was nulled above.
        postActivityRequest.setTransactisParams(
            TransactisData(
                type = "INVOICED_PAYMENT",
                payThisAmount = payThisAmount,
                invoicedRecurringPayment = isEnrolled,
                payThisBill = payThisBill,
                recurringPaymentStopType = relToNextPayment,
                paymentName = "MLB_Created_Payment",
                dayToPay = daysToPayString,
                dueToStart = isoDayToPayString
            )
        )
    }

    /**
     * Counts business days forward from startDate, skipping weekends and blackout dates, and
     * returns the date the count lands on. With no delivery method it counts 3 days. Example:
     * starting Wednesday with 3 days gives Thursday, Friday, then skips Saturday and Sunday to
     * land on Monday. A blackout Monday would push the result to Tuesday.
     */
    fun calculateEstimatedDelivery(): LocalDate {
        var addBusinessDays = reviewDataProvider.deliveryMethod?.businessDays ?: 3
        // Blackout dates are compared by their formatted long-date text, so a candidate is skipped
        // when its formatted form matches one of them.
        val blackoutDateStrings = reviewDataProvider.blackoutDates.map { it.toLongFormat() }
        var date = reviewDataProvider.startDate
        while (addBusinessDays > 0) {
            date = date.plusDays(1)
            // The inner loop skips every non-business day in a row, so a Friday blackout followed
            // by a weekend advances straight to Monday before the count drops.
            while (date.dayOfWeek == DayOfWeek.SATURDAY ||
                date.dayOfWeek == DayOfWeek.SUNDAY ||
                blackoutDateStrings.contains(date.toLongFormat())
            ) {
                date = date.plusDays(1)
            }
            addBusinessDays--
        }
        return date
    }

    /**
     * One-time Transactis payments are treated as delivered on their start date.
     */
    fun calculateEstimatedForOneTimeDelivery(): LocalDate {
        return reviewDataProvider.startDate
    }

    /**
     * Entry point for submission once the review is accepted. MyAdvance types send the MyAdvance
     * body, with the amount and the type's fee percent kept for the completion drawer. Every other
     * type builds and posts a full activity request.
     */
    fun completeTransaction() {
        if (reviewDataProvider.transactionType.isMyAdvance()) {
            val feePercent = reviewDataProvider.transactionType.fee
            postMyAdvanceRequest(
                requestBody = getMyAdvanceRequest(),
                advanceAmountDollar = reviewDataProvider.amount,
                feeAmountPercent = feePercent
            )
        } else {
            postTransaction(getPostActivityRequest())
        }
    }

    /**
     * A cash advance does not submit here. It only publishes CASH_ADVANCE_ALERT, so
     * completeTransaction must be called separately after the user confirms. Every other transfer
     * type submits straight away.
     */
    fun confirmReview() {
        when (reviewDataProvider.transferType) {
            TransferType.CASH_ADVANCE -> {
                _reviewTransactionState.value = ReviewTransactionState(
                    state  = ReviewState.CASH_ADVANCE_ALERT,
                )
            }
            else -> { completeTransaction() }
        }
    }

    /**
     * Picks the completion drawer image by checking MyAdvance subtypes, then the Transactis flow,
     * then scheduled one-time transfers and payments. The first match wins, and anything unmatched
     * is handed to the second chooser.
     */
    fun correctBrandExpressionImage():Int?{
        if(reviewDataProvider.transactionType is TransactionType.MyAdvance.Payment) {
            // myAdvance payment
            return R.drawable.login_mobile
        } else if (reviewDataProvider.transactionType is TransactionType.MyAdvance.Initiate) {
            // myAdvance initiate
            return R.drawable.login_web

        } else if (reviewDataProvider.isTransactisPaymentFlow) {
            // Transactis payment flow
            return R.drawable.login_atm
        } else if (reviewDataProvider.transactionType is TransactionType.Transfer &&
                reviewDataProvider.transactionFrequency == ONE_TIME  &&
            !reviewDataProvider.startDate.isToday()) {
            // one time transfer scheduled
            return R.drawable.login_teller
        } else if (reviewDataProvider.transactionType is TransactionType.Payment &&
            reviewDataProvider.transactionFrequency == ONE_TIME &&
            !reviewDataProvider.startDate.isToday()) {
            // one time payment scheduled
            return R.drawable.login_contact
        } else {
            return correctBrandExpressionImage2()
        }
    }

    /**
     * Handles recurring and same-day cases left over from the first chooser. Recurring transfers,
     * goal recurring transfers and recurring payments share the recurring icon. Same-day one-time
     * transfers and payments get their own images, and any remaining case returns null, which
     * leaves the drawer without an icon.
     */
    fun correctBrandExpressionImage2():Int?{
        val date = reviewDataProvider.startDate

        if (reviewDataProvider.transactionType is TransactionType.Transfer
            && reviewDataProvider.transactionFrequency != ONE_TIME) {
            // recurring transfer
            return R.drawable.ic_ficon_recurring
        }
        else if (reviewDataProvider.transactionType is TransactionType.Goal.RecurringTransfer) {
            return R.drawable.ic_ficon_recurring

        } else if (reviewDataProvider.transactionType is TransactionType.Payment &&
            reviewDataProvider.transactionFrequency!= ONE_TIME) {
            // recurring payment
            return R.drawable.ic_ficon_recurring
        }
        else if (reviewDataProvider.transactionType is TransactionType.Transfer
            && date.isToday()
        ) {
            // one time transfer today
            return R.drawable.login_hand_mobile
        }
        else if (reviewDataProvider.transactionType is TransactionType.Payment && date.isToday()) {
            // one time payment today
            return R.drawable.login_phone
        }

        return null
    }

    /**
     * Chooses the navigation action for the cutoff disclaimer. A null destination compares as not
     * external, so it counts as internal in both of the first two checks. Example: an internal
     * equity-line source paying an internal account goes to the equity-line draw disclaimer.
     */
    fun getDisclaimerLink(): Int? {
        val sourceAccount = reviewDataProvider.sourceAccount
        val isExternalTransfer = sourceAccount?.accountInternal == false
        val destinationAccount = reviewDataProvider.destinationAccount
        val isExternalPayment = destinationAccount?.accountInternal == false
        return when {
            // A Transactis payment to an internal or unselected destination is decided here,
            // before any source checks.
            reviewDataProvider.isTransactisPaymentFlow &&
                !isExternalPayment -> id.mmAction_reviewFragment_to_internalAutomaticOneTimeCutoffDisclaimerFragment
            // Covers internal sources going to internal, absent, or TransferAccounts.isCreditCard destinations. Everything
            // else takes the external disclaimer.
            !isExternalTransfer &&
                (!isExternalPayment || destinationAccount == null || TransferAccounts.isCreditCard(destinationAccount)) -> {
                when {
                    // A TransferAccounts.isCreditCard destination gets no disclaimer link even from an internal source.
                    destinationAccount != null && TransferAccounts.isCreditCard(destinationAccount) -> null
                    sourceAccount != null && TransferAccounts.isEquityLine(sourceAccount) -> id.mmAction_reviewFragment_to_equityLineDrawCutoffDisclaimerFragment
                    sourceAccount != null && TransferAccounts.isInternalCreditCard(sourceAccount) -> id.mmAction_reviewFragment_to_cashAdvanceCutoffDisclaimerFragment
                    else -> id.mmAction_reviewFragment_to_internalTransferCutoffDisclaimerFragment
                }
            }
            else -> id.mmAction_reviewFragment_to_externalTransferCutoffDisclaimerFragment
        }
    }

    /**
     * Builds the activity request from the provider. A fresh requestGuid is generated on every
     * call, so two builds for the same review carry different GUIDs. The Transactis and goal
     * parameters are set on the body after construction, which makes the order of those two calls
     * part of the result.
     */
    fun getPostActivityRequest(): ActivityRequestBody {
        val isTemplate = reviewDataProvider.editedActivityIsSeriesTemplate()
        val isPayment = reviewDataProvider.transactionType is TransactionType.Payment
        // Editing a series template targets the recurring series ID; otherwise the edited
        // activity's ID is used.
        val transactionID = if (isTemplate) {
            reviewDataProvider.recurringActivityID
        } else {
            reviewDataProvider.activityIDForEdit
        }
        val requestID = UUID.randomUUID().toString()
        val destinationAccountID = reviewDataProvider.destinationAccount?.id
        val sourceAccountID = reviewDataProvider.sourceAccount?.id
        val recurringActivityID = reviewDataProvider.recurringActivityID

        // FLOOR at scale 2 drops any fraction below a cent before truncateToCents, so 10.129
        // becomes 10.12.
        val transactionAmount = reviewDataProvider.amount.setScale(2, RoundingMode.FLOOR)
        val amount = AmountFormat.truncateToCents(transactionAmount)
        val startDateString = reviewDataProvider.startDate.toIsoLocalDate()
        val isSameDayTransfer = reviewDataProvider.startDate.isToday()

        // Editing a single occurrence of a payment sends no frequency. Every other case sends the
        // provider's frequency.
        val frequency: TransactionFrequency? = if (reviewDataProvider.isEdit && isPayment && !isTemplate) {
            null
        } else {
            reviewDataProvider.transactionFrequency
        }
        val payThisBillAmount = reviewDataProvider.amtDetailsPrincipalAmt
        // A null or zero principal sends no additional principal at all. A positive one is floored
        // to cents, so 25.999 becomes 25.99.
        val additionalPrincipalAmount = if (payThisBillAmount == null || payThisBillAmount.compareTo(BigDecimal.ZERO) == 0) {
            null
        } else {
            AmountFormat.truncateToCents(payThisBillAmount.setScale(2, RoundingMode.FLOOR))
        }
        val memo = reviewDataProvider.memo
        val numberOfTransactions = reviewDataProvider.numberOfTransactions
        val isOverNight = reviewDataProvider.deliveryMethod?.express
        val sourceAccount = reviewDataProvider.sourceAccount
        val destinationAccount = reviewDataProvider.destinationAccount
        val riskAdjustedActivityType = reviewDataProvider.riskAdjustedActivityType

        val postActivityRequest = ActivityRequestBody(
            id = transactionID,
            requestGuid = requestID,
            toAccountId = destinationAccountID,
            fromAccountId = sourceAccountID,
            recurringId = recurringActivityID,
            amount = amount,
            dueDate = startDateString,
            isImmediate = isSameDayTransfer,
            frequency = frequency,
            additionalPrincipleAmount = additionalPrincipalAmount,
            memo = memo,
            endDate = null,
            numberOfTransactions = numberOfTransactions,
            expressDelivery = isOverNight,
            fromAccountType = sourceAccount?.accountType,
            fromAccountBalance = sourceAccount?.availableBalance,
            toAccountType = destinationAccount?.accountType,
            toAccountBalance = destinationAccount?.availableBalance,
            activityType = riskAdjustedActivityType,
            electronicBillingEnabled = destinationAccount?.let { it.electronicBillingEnabled },
        )

        // Transactis fields are added only for Transactis payments that are not one-time internal
        // payments.
        if (reviewDataProvider.isTransactisPaymentFlow && !reviewDataProvider.isOneTimeInternal) {
            setTransactisParams(postActivityRequest)
        }

        postActivityRequest.setGoalTransferParams(
            reviewDataProvider.sourceAccount,
            reviewDataProvider.destinationAccount
        )
        return postActivityRequest
    }

    /**
     * Computes the same amount text as prepareTransferCompleteStrArgs, except that here the
     * caller-supplied string is used only in the Transactis recurring flow, not the whole
     * Transactis payment flow.
     */
    fun getStringValueForAmountData(): String {
        val amount = reviewDataProvider.amount
        val principle = (reviewDataProvider.amtDetailsPrincipalAmt ?: BigDecimal.ZERO)
        val amountDecimal = AmountFormat.formatAmountOrEmpty(2, amount + principle)
        return if(isTransactisRecurringFlow()) {
            argsAmountStringValue
        } else {
            amountDecimal
        }
    }

    /**
     * True for Transactis payments that are not recurring enrolments. It chooses the one-time
     * completion body.
     */
    fun isTransactisOneTimePaymentFlow(): Boolean {
        return reviewDataProvider.isTransactisPaymentFlow &&
            !reviewDataProvider.isTransactisRecurring
    }

    fun isTransactisPaymentFlow(): Boolean {
        return reviewDataProvider.isTransactisPaymentFlow
    }

    /**
     * True only when the payment is in the Transactis flow and enrolled as recurring. It takes
     * precedence in titles, completion text and details.
     */
    fun isTransactisRecurringFlow(): Boolean {
        return reviewDataProvider.isTransactisPaymentFlow &&
            reviewDataProvider.isTransactisRecurring
    }

    /**
     * A null value is stored as an empty string. It should be set before completion text is built,
     * because it is read as the amount argument there.
     */
    fun setAmountStringValue(value: String?) {
        argsAmountStringValue = value.orEmpty()
    }

    /**
     * Sets the review-edit flag on the transformer. prepare() clears it again through reset().
     */
    fun setEditFromReview() {
        reviewDataTransformer.setIsFromReviewEditFlow(true)
    }
}
