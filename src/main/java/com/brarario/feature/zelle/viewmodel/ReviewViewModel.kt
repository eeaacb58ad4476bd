/*
 * Drives the review step of sending or requesting money: it reads the amount, direction and
 * recipient from SendMoneyState, builds a Payment and passes it to the send or request use case,
 * then publishes any non-null response. In init, the loading and error flows of both use cases are
 * merged into this view model's own flows, so the screen observes one source for each. Memo text
 * is checked into a string resource id, and most getters choose resource ids by
 * SendMoneyState.requestMoney. After a response arrives, the shared profile in globalState is
 * cleared.
 */
package com.brarario.feature.zelle.viewmodel

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.enums.MoneyTransactionType
import com.brarario.feature.zelle.enums.transaction.PaymentStatus
import com.brarario.feature.zelle.interfaces.AvailableBalanceCalculating
import com.brarario.feature.zelle.model.MatchedRecipientStatus
import com.brarario.feature.zelle.model.Payment
import com.brarario.feature.zelle.model.PaymentOrRequestResponse
import com.brarario.feature.zelle.model.PaymentProfile
import com.brarario.feature.zelle.model.Recipient
import com.brarario.feature.zelle.usecases.PaymentUseCase
import com.brarario.feature.zelle.usecases.RequestPaymentUseCase
import com.brarario.feature.zelle.utils.Formatters
import com.brarario.feature.zelle.utils.StringResource
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider
import com.brarario.feature.zelle.utils.removeEmojiControlCharacters
import event.Event
import java.text.NumberFormat
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import util.LocaleHelper
import util.invokeIfNotNull3

/**
 * globalState may be null; every value derived from it then becomes null, empty or false instead
 * of failing.
 */
class ReviewViewModel(
    private var paymentUseCase: PaymentUseCase,
    private var requestPaymentUseCase: RequestPaymentUseCase,
    private val globalState: ZelleGlobalState?,
    val featureFlagProvider: ZelleFeatureFlagProvider? = null
) : ViewModel(), AvailableBalanceCalculating {

    /**
     * Holds the resource id of the first memo problem found by setValidationErrorMessage, or null
     * when the memo passes every check.
     */
    private val _memoValidationMessage: MutableStateFlow<Int?> = MutableStateFlow(null)

    val memoValidationMessage: StateFlow<Int?> = _memoValidationMessage

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    /**
     * Set only when a use case returns a non-null response; paymentStatus reads it to pick the
     * confirmation title.
     */
    var lastPaymentOrRequestResponse: PaymentOrRequestResponse? = null
    override val paymentProfile: PaymentProfile?
        get() = globalState?.profile?.paymentProfile

    /**
     * replay = 1 lets a collector that subscribes late still receive the most recent error.
     */
    private val _error = MutableSharedFlow<Event<String>>(replay = 1)
    val error: SharedFlow<Event<String>> = _error

    /**
     * Also replays one value, so a late subscriber still sees the last response.
     */
    private val _paymentOrRequestResponse = MutableSharedFlow<PaymentOrRequestResponse>(replay = 1)
    val paymentOrRequestResponse: SharedFlow<PaymentOrRequestResponse> = _paymentOrRequestResponse

    /**
     * Read once at construction, so clearing globalState.profile after a transaction does not
     * change paymentAccount or accountName; with no account, accountName gets an empty string
     * argument.
     */
    val paymentAccount = globalState?.profile?.paymentProfile?.paymentAccount
    val accountName: StringResource = StringResource(
        R.string.from_account,
        paymentAccount?.displayNameAndAccountNumber ?: ""
    )

    /**
     * Both values are fixed at construction; isNotRecentRecipient compares against whatever
     * recipient is selected at that moment, using Recipient equality.
     */
    var recentRecipients: List<Recipient> = globalState?.profile?.recentRecipients ?: listOf()
    var isNotRecentRecipient =
        recentRecipients.contains(SendMoneyState.selectedRecipient).not()

    init {
        // Loading is shown while either use case is busy
        viewModelScope.launch {
            merge(paymentUseCase.loading, requestPaymentUseCase.loading).collect {
                // Reads both current values instead of the emitted one, so one use case finishing
                // does not hide that the other is still loading.
                _loading.value = paymentUseCase.loading.value || requestPaymentUseCase.loading.value
            }
        }
        viewModelScope.launch {
            merge(paymentUseCase.error, requestPaymentUseCase.error).collect {
                _error.emit(it)
            }
        }
    }

    private fun exceedsCharacterLimit(memo: String): Boolean {
        // Counts encoded bytes, not characters: 70 two-byte characters give 140 bytes and are
        // rejected, and the largest accepted memo is 139 bytes.
        val byteCount = memo.toByteArray().size
        return byteCount >= 140
    }

    /**
     * Null names become empty strings; locatedByQrCode is copied from
     * SendMoneyState.selectedRecipient rather than from the recipient argument.
     */
    private fun filterRecipientName(recipient: Recipient, moneyTransactionType: MoneyTransactionType): Recipient {
        val firstName = removeEmojiControlCharacters(recipient.firstName ?: "")
        val lastName = removeEmojiControlCharacters(recipient.lastName ?: "")
        val businessName = removeEmojiControlCharacters(recipient.businessName ?: "")
        return Recipient(
            recipient.recipientToken,
            firstName,
            lastName,
            moneyTransactionType,
            businessName,
            null,
            locatedByQrCode = SendMoneyState.selectedRecipient?.locatedByQrCode ?: false
        )
    }

    /**
     * Returns false before any response, and whenever the response has no payment.
     */
    private fun isPendingReview(): Boolean {
        return paymentStatus == PaymentStatus.PENDING_REVIEW
    }

    private val paymentStatus: PaymentStatus?
        get() {
            return lastPaymentOrRequestResponse?.payment?.status
        }

    private fun requestPayment(payment: Payment) {
        viewModelScope.launch {
            // A null result emits nothing and leaves the previous response in place; the user sees
            // errors only through the error flow merged in init.
            val paymentRequest: PaymentOrRequestResponse? = requestPaymentUseCase.execute(payment)
            paymentRequest?.let {
                lastPaymentOrRequestResponse = it
                _paymentOrRequestResponse.emit(it)
                // The profile is cleared only after the response has been emitted.
                globalState?.profile = null
            }
        }
    }

    private fun sendPayment(payment: Payment) {
        viewModelScope.launch {
            val sendPayment: PaymentOrRequestResponse? = paymentUseCase.send(payment)
            sendPayment?.let {
                lastPaymentOrRequestResponse = it
                _paymentOrRequestResponse.emit(it)
                globalState?.profile = null
            }
        }
    }

    private fun sendTransaction(accountId: String, recipient: Recipient, memo: String) {
        // The amount is read from SendMoneyState now, and requestMoney then decides which use case
        // runs.
        val payment = Payment.withEncFields(
            accountId,
            recipient.getPaymentPayload(),
            SendMoneyState.amount,
            memo,
            featureFlagProvider
        )
        if (SendMoneyState.requestMoney) {
            requestPayment(payment)
        } else {
            sendPayment(payment)
        }
    }

    /**
     * A pending review outranks the request or send choice when the title is picked.
     */
    fun getBottomSheetConfirmationTitle() = if (isPendingReview()) {
        R.string.payment_pending
    } else {
        if (SendMoneyState.requestMoney) {
            R.string.request_sent
        } else {
            R.string.payment_sent
        }
    }

    fun getBottomSpinnerFlow() = if (SendMoneyState.requestMoney) {
        R.string.just_request_money_bs
    } else {
        R.string.just_send_money_bs
    }

    fun getBottomSpinnerTitleText() = if (SendMoneyState.requestMoney) {
        R.string.request_money_bs
    } else {
        R.string.send_money_bs
    }

    fun getButtonText(): StringResource {
        return if (SendMoneyState.requestMoney) {
            StringResource(R.string.review_request_button, getTransactionAmount())
        } else {
            StringResource(R.string.review_send_button, getTransactionAmount())
        }
    }

    fun getErrorDialogTitle() = if (SendMoneyState.requestMoney) {
        R.string.error_dialog_title_request
    } else {
        R.string.error_dialog_title_send
    }

    val getInitials: String?
        get() {
            return SendMoneyState.selectedRecipient?.initials
        }

    val requestMoney: Boolean
        get() = SendMoneyState.requestMoney

    fun getReviewTitle() = if (SendMoneyState.requestMoney) R.string.title_review_request else R.string.title_review_payment

    fun getTransactionAmount(): String {
        // Uses the current locale's currency format, e.g. 25 in a US locale becomes "$25.00".
        val format = NumberFormat.getCurrencyInstance(LocaleHelper.currentLocale())
        return format.format(SendMoneyState.amount)
    }

    fun setValidationErrorMessage(enteredMemo: String) {
        // Checks run in order and the first match wins: a 150-byte memo that also contains a link
        // reports only the character limit.
        when {
            exceedsCharacterLimit(enteredMemo) -> {
                _memoValidationMessage.value = R.string.character_limit_reached
            }

            // The regex matches a whole string only when no character is one of the restricted
            // ones; since "." skips line breaks, a memo containing a newline is also reported as
            // special characters.
            !enteredMemo.matches(RESTRICTED_CHARACTER_REGEX) && enteredMemo.isNotEmpty() -> {
                _memoValidationMessage.value = R.string.includes_special_characters
            }

            // containsMatchIn flags a web address anywhere in the text, not just when the whole
            // memo is one.
            Patterns.WEB_URL?.let { it.toRegex().containsMatchIn(enteredMemo) } == true -> {
                _memoValidationMessage.value = R.string.includes_link
            }

            else -> {
                _memoValidationMessage.value = null
            }
        }
    }

    val selectRecipientThumbnail: String?
        get() {
            return SendMoneyState.selectedRecipient?.thumbnail
        }

    fun isNewRecipient(): Boolean {
        return SendMoneyState.isNewRecipient
    }

    val getSelectedRecipientFullName: String?
        get() {
            return SendMoneyState.selectedRecipient?.name
        }

    fun getSelectedRecipientToken(): String {
        // With no selected recipient, an empty string is formatted.
        return Formatters.formatToken(SendMoneyState.selectedRecipient?.recipientToken ?: "")
    }

    fun processPayment(memo: String, moneyTransactionType: MoneyTransactionType) {
        // A transaction starts only when the account id, the recipient and the recipient's token
        // are all non-null; the token is checked but not used in the block.
        val transactionRecipient = recipientForTransaction(moneyTransactionType)

        paymentProfile?.paymentAccount?.accountId.invokeIfNotNull3(
            transactionRecipient,
            transactionRecipient?.recipientToken
        ) { accountId, recipient, _ ->
            sendTransaction(accountId, recipient, memo)
        } ?: viewModelScope.launch {
            // When invokeIfNotNull3 yields null, a fixed message is emitted on the error flow,
            // worded by requestMoney.
            if (SendMoneyState.requestMoney) {
                _error.emit(Event("We were unable to process the payment request at this time."))
            } else {
                _error.emit(Event("We are unable to process the payment at this time. Please try again later."))
            }
        }
    }

    /**
     * A matched recipient with status RECIPIENT_MATCHED or RECIPIENT_NAME_MISMATCH and a token is
     * rebuilt from the matched names and token. With any other status, or no matched recipient,
     * the selected recipient is used. A null token also makes the inner block null, so the elvis
     * falls back to the selected recipient.
     */
    fun recipientForTransaction(moneyTransactionType: MoneyTransactionType): Recipient? {
        return SendMoneyState.matchedRecipient?.let {
            val phoneFirstName = removeEmojiControlCharacters(it.firstName ?: "")
            val phoneLastName = removeEmojiControlCharacters(it.lastName ?: "")
            val phoneBusinessName = removeEmojiControlCharacters(it.businessName ?: "")
            if (it.statusCode in listOf(
                    MatchedRecipientStatus.RECIPIENT_MATCHED,
                    MatchedRecipientStatus.RECIPIENT_NAME_MISMATCH
                )
            ) {
                it.token?.let { paymentToken ->
                    Recipient(
                        paymentToken.value,
                        phoneFirstName,
                        phoneLastName,
                        moneyTransactionType,
                        phoneBusinessName,
                        null,
                        locatedByQrCode = SendMoneyState.selectedRecipient?.locatedByQrCode ?: false
                    )
                }
            } else {
                SendMoneyState.selectedRecipient?.let { recipient ->
                    filterRecipientName(recipient, moneyTransactionType)
                }
            }
        } ?: SendMoneyState.selectedRecipient?.let { recipient ->
            filterRecipientName(recipient, moneyTransactionType)
        }
    }

    companion object {
        /**
         * Each character is accepted only if the lookahead finds none of the listed characters at
         * its position, and an empty string matches.
         */
        private val RESTRICTED_CHARACTER_REGEX = Regex("((?![<>%/~‘{}|]).)*")
    }
}
