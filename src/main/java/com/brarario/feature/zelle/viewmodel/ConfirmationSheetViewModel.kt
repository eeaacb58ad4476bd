/*
 * Builds the display values for a Zelle payment or request confirmation sheet from one immutable
 * set of inputs: the payment, an earlier transaction, the chosen recipient, a matched-recipient
 * result and the ready-state holder. Most getters take the recipient's value first and fall back
 * to the original transaction. The private status checks at the bottom drive confirmationText and
 * actionText, which test them in a fixed order, so the earliest matching check wins. Every value
 * is recomputed on each read, and nothing is cached.
 */
package com.brarario.feature.zelle.viewmodel

import android.view.View
import app.render.DateFormatUtils
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.domain.state.ZelleReadyState
import com.brarario.feature.zelle.enums.transaction.PaymentStatus
import com.brarario.feature.zelle.extensions.ewsFirstOrBusinessName
import com.brarario.feature.zelle.extensions.firstOrBusinessName
import com.brarario.feature.zelle.extensions.fullName
import com.brarario.feature.zelle.model.MatchedRecipient
import com.brarario.feature.zelle.model.MatchedRecipientStatus
import com.brarario.feature.zelle.model.Recipient
import com.brarario.feature.zelle.model.ZelleTransaction
import com.brarario.feature.zelle.utils.Formatters
import com.brarario.feature.zelle.utils.StringResource
import com.brarario.feature.zelle.utils.normalizedToken
import java.math.BigDecimal
import java.text.NumberFormat

data class ConfirmationSheetViewModel(
    val payment: ZelleTransaction? = null,
    val originalTransaction: ZelleTransaction? = null,
    val recipient: Recipient? = null,
    val matchedRecipient: MatchedRecipient? = null,
    val requestMoney: Boolean,
    val confirmationCode: String? = null,
    val amount: BigDecimal? = null,
    val zrcState: ZelleReadyState,
) {
    val tokenText: String
        get() {
            val token = recipient?.recipientToken
                ?: originalTransaction?.recipientToken
                ?: ""
            return Formatters.formatToken(token)
        }

    val recipientName: String?
        get() = recipient?.shortName ?: originalTransaction?.firstOrBusinessName

    // Message string id paired with its format argument, chosen by payment state.
    private val confirmationText: Pair<Int, String?>
        get() {
            // Pending review is tested first and is the only state whose message has no name
            // argument. The cancel and pending states come next, ahead of the normal send
            // messages.
            return if (isPendingReview()) {
                R.string.pending_review_confirmation_message to null
            } else if (isPaymentCanceled()) {
                R.string.cancel_confirmation_message to recipientName
            } else if (isPendingPaymentConfirmed()) {
                R.string.pending_confirm_confirmation_message to recipientName
            } else if (isPendingPaymentCanceled()) {
                R.string.canceled_payment_descriptive_text to recipientName
            } else {
                // This is reached only when no payment state applies. A not-found match outranks
                // expedited, so an expedited payment whose match is RECIPIENT_NOT_FOUND still
                // shows request_not_found.
                val key = when {
                    matchedRecipient?.statusCode == MatchedRecipientStatus.RECIPIENT_NOT_FOUND -> R.string.request_not_found
                    // Comparing with true treats a null payment or a null expedited flag as not
                    // expedited, which leads to send_in_2days.
                    payment?.expedited == true -> R.string.send_shortly
                    else -> R.string.send_in_2days
                }

                key to recipientName
            }
        }

    val messageStringResource: StringResource
        get() {
            val confirmationText = confirmationText
            // When no recipient name can be found, the resource is built with no argument rather
            // than with a null one.
            return confirmationText.second?.let { StringResource(confirmationText.first, it) }
                ?: StringResource(confirmationText.first)
        }

    /**
     * A request shows its confirmation code, and a send shows the payment id.
     * confirmationTextViewText picks the matching label.
     */
    val confirmationId: String?
        get() = if (requestMoney) {
            confirmationCode
        } else {
            payment?.id
        }

    val messageTextViewVisibility: Int
        get() = if (requestMoney) {
            View.GONE
        } else {
            View.VISIBLE
        }

    val enrolledAsStringResource: StringResource?
        get() {
            // A matched recipient's own enrolled-as text takes precedence even for pending states.
            // Only without a match do the pending states hide the line.
            matchedRecipient?.let { return it.getEnrolledAs() }

            if (isPendingReview() || isPendingPaymentConfirmed() || isPendingPaymentCanceled()) {
                return null
            }

            originalTransaction?.let {
                val string = it.ewsFirstOrBusinessName
                if (string != null) {
                    return StringResource(R.string.enrolled_as, string)
                }
            }

            return null
        }

    val recipientNameTextViewText: String?
        get() {
            return recipient?.name ?: originalTransaction?.fullName
        }

    val actionText: Int
        get() {
            // Both cancel states share one action. requestMoney decides between requested and sent
            // only when no payment state applies.
            return if (isPendingReview()) {
                R.string.is_pending
            } else if (isPaymentCanceled() || isPendingPaymentCanceled()) {
                R.string.cancel_confirmation_action
            } else if (isPendingPaymentConfirmed()) {
                R.string.confirm_confirmation_action
            } else if (requestMoney) {
                R.string.requested_from
            } else {
                R.string.sent_to
            }
        }

    val confirmationTextViewText: Int
        get() = if (requestMoney) {
            R.string.confirmation_code
        } else {
            R.string.transaction_id
        }

    val contactImage: String?
        get() = recipient?.thumbnail ?: originalTransaction?.thumbnail

    val initials: String?
        get() = recipient?.initials ?: originalTransaction?.initials

    val enrolledAsTextViewVisibility: Int
        get() = if (enrolledAsStringResource != null) View.VISIBLE else View.GONE

    val amountText: String
        get() {
            // The payment's amount is preferred over the separate amount. The currency format uses
            // the locale reported by DateFormatUtils.
            return NumberFormat.getCurrencyInstance(DateFormatUtils.currentLocale())
                .format(payment?.amount ?: amount)
        }

    fun isZelleReady(): Boolean {
        // Unlike tokenText, this uses the normalized token. It passes null to isZelleReady when
        // neither source has a token.
        val token = recipient?.recipientToken?.normalizedToken
            ?: originalTransaction?.recipientToken?.normalizedToken

        return zrcState.isZelleReady(token)
    }

    private fun isPaymentCanceled(): Boolean {
        return payment?.status == PaymentStatus.PAYMENT_CANCELLED
    }

    private fun isPendingPaymentCanceled(): Boolean {
        // A null payment counts as not pending-canceled. The same applies to pending-confirmed
        // below.
        return payment?.isPendingCanceled() ?: false
    }

    private fun isPendingPaymentConfirmed(): Boolean {
        return payment?.isPendingConfirmed() ?: false
    }

    private fun isPendingReview(): Boolean {
        return payment?.status == PaymentStatus.PENDING_REVIEW
    }
}
