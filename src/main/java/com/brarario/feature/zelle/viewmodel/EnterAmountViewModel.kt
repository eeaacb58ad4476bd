/*
 * Backs the screen where a user types a Zelle send or request amount. Raw text from the field goes
 * through formatAmount, which strips the formatting, reads the digits as cents and calls
 * setAmount; setAmount writes the amount into the shared SendMoneyState and into LiveData. Each
 * amount change re-runs validation, which posts a StringResource error, or null when the amount is
 * valid, to the error LiveData. Send amounts are also checked against limits from
 * AvailableBalanceCalculating; request amounts are not. Recipient and account labels are read live
 * from SendMoneyState and ZelleGlobalState, and duplicatePaymentExists scans the profile's
 * transactions for a recent matching send.
 */
package com.brarario.feature.zelle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.dalvenia.mobilebanking.ftbcore.extensions.parseUtcDateTime
import com.brarario.feature.featureflags.extensions.flagIntVariation
import com.brarario.feature.zelle.R.string
import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.enums.transaction.ActivityRole
import com.brarario.feature.zelle.fragments.EnterAmountFragment
import com.brarario.feature.zelle.interfaces.AvailableBalanceCalculating
import com.brarario.feature.zelle.model.PaymentProfile
import com.brarario.feature.zelle.model.Profile
import com.brarario.feature.zelle.model.ZelleTransaction
import com.brarario.feature.zelle.utils.Formatters
import com.brarario.feature.zelle.utils.StringResource
import com.brarario.feature.zelle.utils.normalizedToken
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

internal class EnterAmountViewModel(
    private var sendMoneyState: SendMoneyState = SendMoneyState,
    private var globalState: ZelleGlobalState?,
) : ViewModel(), AvailableBalanceCalculating {

    private val _showErrors = MutableLiveData<Boolean>(false)
    val showErrors: LiveData<Boolean>
        get() = _showErrors

    /**
     * Holds the last string emitted by formattedAmount. formatAmount compares incoming text to it,
     * so the field echoing its own formatted value does not trigger a new parse.
     */
    private var _inputAmount: String = ""

    /**
     * Starts with the empty-amount error, so a freshly opened screen counts as invalid before any
     * input.
     */
    private val _error = MutableLiveData<StringResource?>(StringResource(string.error_empty_amount))
    val error: LiveData<StringResource?>
        get() = _error

    private val _amount = MutableLiveData<BigDecimal?>(sendMoneyState.amount)
    val amount: LiveData<BigDecimal?>
        get() = _amount

    val initials: String?
        get() {
            return sendMoneyState.selectedRecipient?.initials
        }

    /**
     * The map runs only while formattedAmount has an active observer, so _inputAmount stays
     * current only while the UI observes this LiveData.
     */
    val formattedAmount: LiveData<String?> = amount.map {
        _inputAmount = Formatters.currencyFormat.format(it)
        return@map _inputAmount
    }

    val selectedRecipientThumbnail: String?
        get() {
            return sendMoneyState.selectedRecipient?.thumbnail
        }

    private var _selectedRecipientName: String? = ""
    val selectedRecipientName: String
        get() = sendMoneyState.selectedRecipient?.name ?: ""

    private var _selectedRecipientToken: String? = ""
    val selectedRecipientToken: String
        get() {
            // A missing recipient or token is formatted as an empty string.
            return Formatters.formatToken(sendMoneyState.selectedRecipient?.recipientToken ?: "")
        }

    override val paymentProfile: PaymentProfile?
        get() {
            return globalState?.profile?.paymentProfile
        }

    val sendOrRequest: Int
        get() {
            return if (sendMoneyState.requestMoney) string.request_from else string.send_to
        }

    val amountToSendOrRequestString: Int
        get() {
            return if (sendMoneyState.requestMoney) string.request_title else string.send_title
        }

    val accountName: StringResource
        get() {
            return StringResource(
                string.from_account,
                globalState?.profile?.paymentProfile?.paymentAccount?.displayNameAndAccountNumber,
            )
        }

    fun postErrorMessage(msg: StringResource) {
        _error.value = msg
    }

    fun resetToState() {
        // Uses postValue, so observers receive the stored amount on a later main-thread pass
        // rather than immediately.
        _amount.postValue(sendMoneyState.amount)
    }

    fun clearRecipient() {
        // Clears only the recipient fields and leaves amount and request mode in SendMoneyState
        // untouched.
        sendMoneyState.matchedRecipient = null
        sendMoneyState.selectedRecipient = null
        sendMoneyState.isNewRecipient = false
    }

    fun clearSendMoneyState() {
        sendMoneyState.reset()
    }

    /**
     * Returns true when the profile has a send, with the user as sender, to the selected recipient
     * for the same amount, created within the flag-controlled window before currentDate. Requests
     * always return false. The first match ends the scan.
     */
    fun duplicatePaymentExists(
        currentDate: Date = Date(),
        profile: Profile? = globalState?.profile,
    ): Boolean {
        val isRequestMoney = sendMoneyState.requestMoney
        if (isRequestMoney) {
            return false // we don't care about duplicates for request money
        }
        // Default to 5 minutes (300 seconds).
        val timeInterval = (
            flagIntVariation(
                ZELLE_DUPLICATE_PAYMENT_TIME_INTERVAL,
                ZELLE_DUPLICATE_PAYMENT_DEFAULT_TIME_INTERVAL,
            ) * NUMBER_1000
            ).toLong()
        var duplicate: ZelleTransaction? = null

        val transactions = profile?.allTransactions
        if (transactions != null) {
            for (transaction in transactions) {
                val transactionToken = transaction.recipientToken?.let { it.normalizedToken }
                val selectedRecipientToken = sendMoneyState.selectedRecipient?.recipientToken?.let {
                    it.normalizedToken
                }
                // Tokens are compared after normalizedToken. When both sides have no token, null
                // equals null and this counts as a match.
                val tokenMatches = transactionToken == selectedRecipientToken
                // Both amounts are rounded to cents with HALF_UP, so 10.005 and 10.01 compare
                // equal. A transaction with no amount yields null and never matches.
                val amountMatches = transaction.amount?.setScale(
                    2,
                    RoundingMode.HALF_UP,
                ) ==
                    sendMoneyState.amount.setScale(2, RoundingMode.HALF_UP)
                val isPaymentSender: Boolean = transaction.role == ActivityRole.PAYMENT_SENDER
                val currentTime: Long = currentDate.time
                val transactionCreatedDateLong = transaction.created?.parseUtcDateTime()?.time ?: 0L
                // The flag value is in seconds and is multiplied by 1000 to match Date millis. The
                // default 300 gives 300000 ms, so a send created 4 minutes ago (240000 ms) counts
                // and one created 6 minutes ago does not. A created date that is missing or fails
                // to parse becomes 0L, which puts the transaction far outside the window.
                val hasTimeDifference: Boolean =
                    (currentTime - transactionCreatedDateLong) < timeInterval
                if (tokenMatches && amountMatches && isPaymentSender && hasTimeDifference) {
                    duplicate = transaction
                    break
                }
            }
        }
        return duplicate != null
    }

    fun setShowErrors(show: Boolean) {
        _showErrors.value = show
    }

    /**
     * Writes the amount to the shared state before validating, then picks one error. Below 0.01 it
     * posts the empty-amount message, and from 0.01 up to but not including 1 it posts the
     * larger-amount message. Otherwise sends go through the limit checks in sendAmountValidation
     * and requests get no error.
     */
    fun setAmount(enteredAmount: BigDecimal) {
        sendMoneyState.amount = enteredAmount
        _amount.value = enteredAmount

        when {
            enteredAmount < 0.01.toBigDecimal() -> {
                _error.value = StringResource(string.error_empty_amount)
            }
            enteredAmount < BigDecimal.ONE -> {
                _error.value = StringResource(
                    string.message_enter_larger_amount,
                    formattedMustBeGreaterThanAmount,
                )
            }
            else -> {

                if (!sendMoneyState.requestMoney) {
                    sendAmountValidation(enteredAmount)
                } else {
                    _error.value = null
                }
            }
        }
    }

    fun sendAmountValidation(amount: BigDecimal) {
        // Guards direct callers, because requests have no balance or limit check.
        if (sendMoneyState.requestMoney) {
            return
        }

        // The limit checks need a payment profile; when there is none, the run branch clears the
        // error.
        paymentProfile?.also {
            when {
                amount < minimumAmount -> {
                    _error.value =
                        StringResource(
                            string.message_enter_larger_amount,
                            formattedMustBeGreaterThanAmount,
                        )
                }
                // The message carries the formatted available amount.
                amount > amountAvailableForZelle -> {

                    _error.value = StringResource(
                        string.exceed_zelle_limit,
                        formattedAmountAvailableForZelle,
                    )
                }
                else -> {
                    _error.value =
                        null
                }
            }
        } ?: run {
            _error.value = null
        }
    }

    /**
     * Skips work when the text equals the last formatted output. Otherwise the two
     * EnterAmountFragment regexes strip the formatting and the remaining digits are read as cents:
     * if stripping leaves 1234, the amount is 12.34. Text that strips to nothing parses as 0.0.
     */
    fun formatAmount(amountEntered: String) {
        if (amountEntered != _inputAmount) {
            // Strip out our formatted amount entered so we can be left with digits only
            val newAmount = if (amountEntered.isNotEmpty()) {
                val parsedAmount = amountEntered
                    .replace(EnterAmountFragment.strippedAmountRegex, "")
                    .replace(EnterAmountFragment.strippedCharactersRegex, "")
                    .ifEmpty {
                        0.0.toString()
                    }
                    .toDouble() / 100
                setAmount(parsedAmount.toBigDecimal())
                parsedAmount
            } else {
                setAmount(0.0.toBigDecimal())
                0.0
            }
            // Runs after setAmount and overwrites the error that setAmount posted, so the result
            // of this call is what the UI ends with.
            validateAmountAndUpdateUI(newAmount.toBigDecimal())
        }
    }

    /**
     * Unlike setAmount, an amount of zero or less gets string.empty rather than the empty-amount
     * message. The cap here is zelleLimit rather than amountAvailableForZelle, and for requests
     * only the minimum check applies.
     */
    fun validateAmountAndUpdateUI(amount: BigDecimal) {
        when {
            amount <= BigDecimal.ZERO -> {
                _error.value = StringResource(string.empty)
            }
            amount < minimumAmount -> {
                _error.value =
                    StringResource(
                        string.message_enter_larger_amount,
                        formattedMustBeGreaterThanAmount,
                    )
            }
            amount > zelleLimit && !sendMoneyState.requestMoney -> {
                _error.value = StringResource(
                    string.exceed_zelle_limit,
                    Formatters.currencyFormat.format(zelleLimit),
                )
            }
            else -> {
                _error.value =
                    null
            }
        }
    }
}

/**
 * Converts the flag's seconds to milliseconds.
 */
private const val NUMBER_1000 = 1000

/**
 * Window in seconds, passed as the default argument to the flag lookup.
 */
private const val ZELLE_DUPLICATE_PAYMENT_DEFAULT_TIME_INTERVAL = 300

private const val ZELLE_DUPLICATE_PAYMENT_TIME_INTERVAL =
    "digital-zelle-duplicate-payments-time-frame"
