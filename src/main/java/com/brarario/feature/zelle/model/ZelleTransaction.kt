/*
 * Turns one payment activity record (a payment, request or split, seen from the sender or receiver
 * side) into the texts, colors, dates and flags that transaction list and detail views show, and
 * decides which actions the record allows. The role property, built from activityType and type,
 * drives most branches: statusDetails, initialStatus, primaryItemData and the canX checks all
 * switch on it. Expiry flows from dateOfExpiration into isExpired, which overrides list type,
 * direction, colors and custom status for pending items. Pended statuses are checked before role,
 * so their wording wins over role-based texts. Most methods take a currentDate that defaults to
 * today, so results can be computed against a fixed day. The top-level functions map activity type
 * and display status to the short status line that customStatus returns.
 */
package com.brarario.feature.zelle.model

import android.content.Context
import android.os.Parcelable
import app.render.DateFormatUtils
import app.serialization.BigDecimalSerializer
import dateformat.formatLongDate
import com.dalvenia.mobilebanking.ftbcore.extensions.parseDate
import com.dalvenia.mobilebanking.ftbcore.extensions.parseUtcDateTime
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.enums.transaction.ActivityRole
import com.brarario.feature.zelle.enums.transaction.DisplayStatus
import com.brarario.feature.zelle.enums.transaction.PaymentErrorStatus
import com.brarario.feature.zelle.enums.transaction.PaymentStatus
import com.brarario.feature.zelle.extensions.effectiveToken
import com.brarario.feature.zelle.extensions.firstOrBusinessName
import com.brarario.feature.zelle.extensions.fullName
import com.brarario.feature.zelle.utils.Formatters
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider
import com.brarario.feature.zelle.utils.firstName
import com.brarario.feature.zelle.utils.last4
import com.brarario.feature.zelle.utils.lastName
import com.brarario.feature.zelle.utils.matchesNotNull
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import listitem.FTDSTransactionListItemViewHolder
import models.listitem.FTDSTransactionListItem
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * Parcelable and kotlinx-serializable record. The var fields (activityType, names,
 * displayAccountNumber, displayDetails, accountId) may change after construction, and every
 * derived getter reads their current values because each getter recomputes on every access and
 * caches nothing.
 */
@Parcelize
@Serializable
data class ZelleTransaction(
        val type: Type?,
        var activityType: ActivityType?,
        val created: String?,
        val requests: List<ZelleTransaction>?,
        val id: String?,
        val requestId: String?,
        val status: PaymentStatus?,
        val subStatus: PaymentStatus?,
        val displayStatus: DisplayStatus?,
        val senderToken: String?,
        val senderName: String?,
        @Serializable(with = BigDecimalSerializer::class)
        val amount: BigDecimal?,
        val recipientToken: String?,
        var recipientFirstName: String?,
        var recipientLastName: String?,
        var recipientBusinessName: String?,
        val recipientManualAccept: Boolean?,
        val memo: String?,
        val expedited: Boolean?,
        private val expirationDate: String?,
        val errorStatus: PaymentErrorStatus?,
        val failureDescription: String?,
        val declineMemo: String?,
        val paymentRequestId: String?,
        @Serializable(with = BigDecimalSerializer::class)
        val paymentFee: BigDecimal?,
        val initiationTime: String?,
        val updated: String?,
        val accountType: String?,
        var displayAccountNumber: String?,
        val eventId: String?,
        val token: String?,
        var responderFirstName: String?,
        var responderLastName: String?,
        var responderBusinessName: String?,
        var displayDetails: DisplayDetails?,
        val awpInd: Boolean? = false,
        val govtImpound: Boolean? = false,
        var accountId: String? = null
) : Parcelable {

    // Not written to the Parcel, so a copy restored from a Parcel has this back at null. Being a
    // body property, it is also left out of data class equality and is not carried by copy().
    @IgnoredOnParcel
    var thumbnail: String? = null

    // Set after construction like thumbnail; the same Parcel, equality and copy() rules apply.
    @IgnoredOnParcel
    var deviceContactName: String? = null

    // Set after construction like thumbnail; the same Parcel, equality and copy() rules apply.
    @IgnoredOnParcel
    var managedRecipient: ManagedRecipient? = null

    // True only while the transaction has the given role, is still PENDING and is not past its
    // expiry day. The three canX methods, and through them displayActionButtons, rely on this
    // shared gate.
    private fun canUpdateTransaction(targetRole: ActivityRole, currentDate: LocalDate = LocalDate.now()): Boolean {
        return role == targetRole && displayStatus == DisplayStatus.PENDING && !isExpired(currentDate)
    }

    // Only pending items can expire, and an item without a computable expiry date never expires.
    // The comparison is inclusive, so an item expiring on day D already counts as expired on D
    // itself, not only from D+1.
    fun isExpired(currentDate: LocalDate = LocalDate.now()): Boolean {
        if (displayStatus != DisplayStatus.PENDING) return false
        val expiration = dateOfExpiration ?: return false
        return expiration <= currentDate
    }

    // Formats updated with the shared "MMMM dd, yyyy" pattern. A null or unparseable updated
    // yields an empty string rather than null.
    val updatedDate: String get() {
        val date = updated?.let { it.parseUtcDateTime() }
        return date?.let { monthDayYearFormat.format(date) } ?: ""
    }

    // Expiry overrides whatever variation displayDetails carries, so an expired pending item
    // always shows as FAILED. With no variation in displayDetails the type falls back to DEPOSIT.
    fun listItemType(currentDate: LocalDate = LocalDate.now()): FTDSTransactionListItemViewHolder.Type {
        if (isExpired(currentDate)) return FTDSTransactionListItemViewHolder.Type.FAILED
        return (displayDetails?.variation?.type ?: FTDSTransactionListItemViewHolder.Type.DEPOSIT)
    }

    fun secondaryListItemText(currentDate: LocalDate = LocalDate.now()): String? {
        return customStatus(currentDate)
    }

    // Checks run in a fixed order and the first that applies wins: expired, then pended payment,
    // then PENDING_PROCESSING, then the display status by sender or receiver side. An expired item
    // therefore reads as its activity type plus "expired" even when its status is pended. A null
    // displayStatus, or a type that is neither side, gives "".
    fun customStatus(currentDate: LocalDate = LocalDate.now()): String {
        return if (isExpired(currentDate)) expiredCustomStatus(activityType)
        else if (isPendedPayment()) pendedPaymentCustomStatus ?: ""
        else if (status == PaymentStatus.PENDING_PROCESSING) "Payment Processing"
        else displayStatus?.let {
            when (type) {
                // Sender wording depends on whether the activity is a payment, a request or a
                // split; see senderCustomStatus.
                Type.SENDER -> senderCustomStatus(activityType, it)
                Type.RECEIVER -> receiverCustomStatus(activityType, it)
                else -> null
            }
        } ?: ""
    }

    // A pending item with an expiry date shows "Expires <date>", or "Expired <date>" once the date
    // has passed; every other item shows its creation date. The expiry LocalDate is written back
    // out as ISO text and reparsed with parseDate, so that DateFormatUtils.formatDate receives the
    // type parseDate returns.
    fun statusText(currentDate: LocalDate = LocalDate.now()): String {
        return if (isPendingTransactionExpiring() == true) {
            val dateString = DateFormatUtils.formatDate(dateOfExpiration?.format(DateTimeFormatter.ISO_DATE)?.let { it.parseDate() })

            if (isExpired(currentDate)) "Expired $dateString"
            else "Expires $dateString"
        } else {
            // A null created gives "", and so does an unparseable one, because
            // statusTextCreatedDate then returns null.
            created?.let { statusTextCreatedDate(currentDate, it) } ?: ""
        }
    }

    // Both colors come from the variation of listItemType, so an expired item takes the colors of
    // the FAILED variation.
    fun statusTextColor(currentDate: LocalDate = LocalDate.now()): Int? {
        return listItemType(currentDate).variation.statusColor
    }

    fun amountTextColor(currentDate: LocalDate = LocalDate.now()): Int? {
        return listItemType(currentDate).variation.amountColor
    }

    // Drops the year when the creation year equals currentDate's year: an item created this year
    // shows only month and day, while one from an earlier year also shows the year. The year is
    // read through a SimpleDateFormat with the DateFormatUtils default locale, and a createdDate
    // that fails to parse returns null.
    fun statusTextCreatedDate(currentDate: LocalDate, createdDate: String): String? {
        val date = createdDate.parseUtcDateTime()
        val dateFormat = SimpleDateFormat("yyyy", DateFormatUtils.defaultLocale())
        return date?.let {
            val createdYear = dateFormat.format(it)
            if (createdYear == currentDate.year.toString())
                DateFormatUtils.formatMonthDay(it)
            else
                DateFormatUtils.formatMonthDayYear(it)
        }
    }

    // The builder is used only for its amount formatting; the rest of the built item is discarded.
    // The direction passed in is NONE for failed or expired items, so such items are formatted
    // without a direction.
    fun styledAmount(currentDate: LocalDate = LocalDate.now()): String {
        val builder = FTDSTransactionListItem.Builder(0)
        builder.formatAmount(amountValue, direction(currentDate))
        return builder.build().amountText
    }

    // Three cases. A pending item with an expiry date gives the plain "Expired <date>" once past,
    // or "<status>: Expires <date>" before that. Otherwise the result is the display status alone
    // when updated is missing, or "<status>: <updated date>".
    fun detailsStatusText(currentDate: LocalDate = LocalDate.now()): String? {
        return if (isPendingTransactionExpiring() == true) {
            if (isExpired(currentDate)) {
                statusText(currentDate)
            } else {
                val statusLabel = displayStatus?.displayName
                statusLabel + ": " + statusText(currentDate)
            }
        } else if (updated.isNullOrEmpty()) {
            displayStatus?.displayName
        } else {
            val statusLabel = displayStatus?.displayName
            statusLabel + ": " + DateFormatUtils.formatDate(updated.parseUtcDateTime())
        }
    }

    // Rewrites the given text only when the item is pending, has an expiry date and has already
    // expired. In that case each listed word is removed and " Expired" is appended, so "Payment
    // pending" becomes "Payment  Expired" with two spaces. The replacements are case-sensitive.
    fun detailsStatusTextAWP(currentDate: LocalDate = LocalDate.now(), statusText: String): String {
        return if (isPendingTransactionExpiring() == true) {
            if (isExpired(currentDate)) {
                statusText.replace("Expired", "").replace("Expires", "").replace("pending", "").replace("Pending", "").replace("received", "").replace("Received", "").replace("hold", "") + " Expired"
            } else {
                statusText
            }
        } else {
            statusText
        }
    }

    // The expression is a plain Boolean, so despite its nullable type this never returns null;
    // callers compare the result with true.
    fun isPendingTransactionExpiring(): Boolean? {
        return dateOfExpiration != null && displayStatus == DisplayStatus.PENDING
    }

    // A wider set than requiresPendDisplay: it also includes PENDING_SENT and PENDING_FAILED.
    // Those two get pended wording in customStatus but role-based details in statusDetails.
    fun isPendedPayment(): Boolean {
        return this.status in listOf(
            PaymentStatus.PENDING_REVIEW, PaymentStatus.PENDING_CANCEL,
            PaymentStatus.PENDING_SENT, PaymentStatus.PENDING_CONFIRM,
            PaymentStatus.PENDING_CANCEL_AGENT, PaymentStatus.PENDING_CONFIRM_AGENT,
            PaymentStatus.PENDING_FAILED
        )
    }

    // Every status accepted by isPendedPayment has a text here, so null appears only for statuses
    // outside that set. The status sets in these branches do not overlap.
    val pendedPaymentCustomStatus: String? get() = when {
        isPendingConfirmed() -> "Payment Confirmed"
        isPendingCanceled() -> PAYMENT_CANCELLED
        status == PaymentStatus.PENDING_REVIEW -> "Payment Pending"
        status == PaymentStatus.PENDING_SENT -> "Payment Sent"
        status == PaymentStatus.PENDING_FAILED -> PAYMENT_FAILED
        else -> null
    }

    // Receiver-side payment details exist only for RECEIVED and FAILED; any other status gives
    // null.
    val paymentReceiverStatus get() = when(displayStatus) {
        DisplayStatus.RECEIVED -> DisplayStatusDetails(statusLabel = "Payment received from ${this.firstOrBusinessName}")
        DisplayStatus.FAILED -> DisplayStatusDetails(statusLabel = "Payment from ${this.firstOrBusinessName} failed")
        else -> null
    }

    // Used for sender payments with awpInd set. DELIVERED splits on govtImpound into an on-hold
    // wording and a deposited wording, and both are stamped with updatedDate.
    val awpStatusDetails get() = when (displayStatus) {
        DisplayStatus.PENDING -> DisplayStatusDetails(statusLabel = "Payment processing to ${this.firstOrBusinessName}", originalDescriptiveValue = "This transaction is under review")
        DisplayStatus.DELIVERED -> {
            if (govtImpound == true) DisplayStatusDetails(statusLabel = "Payment to ${this.firstOrBusinessName} on hold", updatedSecondaryValue = PAYMENT_DELIVERED, updatedDescriptiveValue = "The receiving bank has received the payment but has not yet deposited the funds to the recipient's account.", updatedDate = updatedDate)
            else DisplayStatusDetails(statusLabel = "Payment delivered to ${this.firstOrBusinessName}", updatedSecondaryValue = PAYMENT_DELIVERED, updatedDescriptiveValue = "Funds have been deposited to recipient.", updatedDate = updatedDate)
        }
        DisplayStatus.FAILED -> DisplayStatusDetails(statusLabel = "Payment to ${this.firstOrBusinessName} failed", updatedSecondaryValue = PAYMENT_FAILED, updatedDescriptiveValue = "The receiving bank has failed the transaction. The funds have been returned to your account.", updatedDate = updatedDate)
        else -> null
    }

    // SENT and DELIVERED share the delivered label. Only FAILED and CANCELLED carry a secondary
    // value and a date.
    val nonAwpStatusLabel get() = when(displayStatus) {
        DisplayStatus.PENDING -> DisplayStatusDetails(statusLabel = "Payment to ${this.firstOrBusinessName} Pending")
        DisplayStatus.SENT, DisplayStatus.DELIVERED -> DisplayStatusDetails(statusLabel = "Payment Delivered to ${this.firstOrBusinessName}")
        DisplayStatus.FAILED -> DisplayStatusDetails(statusLabel = "Payment to ${this.firstOrBusinessName} Failed", updatedSecondaryValue = PAYMENT_FAILED, updatedDate = updatedDate)
        DisplayStatus.CANCELLED -> DisplayStatusDetails(statusLabel = "Payment to ${this.firstOrBusinessName} Canceled", updatedSecondaryValue = PAYMENT_CANCELLED, updatedDate = updatedDate)
        else -> null
    }

    // Applies to senders whose recipient must enroll. Pending and expired items are dated with the
    // expiry date; delivered and failed items are dated with the update date.
    val unEnrolledStatusDetails get() = when(displayStatus) {
        DisplayStatus.PENDING -> DisplayStatusDetails(statusLabel = "Payment to ${this.firstOrBusinessName} Pending", originalDescriptiveValue = "${ this.firstOrBusinessName } must enroll in Zelle® to receive this payment.", updatedSecondaryValue = "Payment Expires", updatedDate = expiredDateStr)
        DisplayStatus.DELIVERED -> DisplayStatusDetails(statusLabel = "Payment Delivered to ${ this.firstOrBusinessName }", updatedSecondaryValue = "Payment Delivered", originalDescriptiveValue = "${ this.firstOrBusinessName } must enroll in Zelle® to receive this payment.", updatedDate = updatedDate)
        DisplayStatus.FAILED -> DisplayStatusDetails(statusLabel = "Payment to ${ this.firstOrBusinessName } Failed", updatedSecondaryValue = "Payment Failed", originalDescriptiveValue = "${ this.firstOrBusinessName } must enroll in Zelle® to receive this payment.", updatedDate = updatedDate)
        DisplayStatus.EXPIRED -> DisplayStatusDetails(statusLabel = "Payment to ${ this.firstOrBusinessName } Expired", updatedSecondaryValue = "Payment Expired", originalDescriptiveValue = "${ this.firstOrBusinessName } must enroll in Zelle® to receive this payment.", updatedDate = expiredDateStr)
        else -> null
    }

    // COMPLETED yields a DisplayStatusDetails built from its defaults rather than null, so callers
    // get an object without labels.
    val requestReceiverStatus get() = when(displayStatus) {
        DisplayStatus.PENDING -> DisplayStatusDetails(statusLabel = "Request received from ${this.firstOrBusinessName}", updatedSecondaryValue = REQUEST_EXPIRES, updatedDate = expiredDateStr)
        DisplayStatus.CANCELLED -> DisplayStatusDetails(statusLabel = "Request from ${this.firstOrBusinessName} Canceled", updatedSecondaryValue = REQUEST_CANCELLED, updatedDate = updatedDate)
        DisplayStatus.FAILED -> DisplayStatusDetails(statusLabel = "Request from ${this.firstOrBusinessName} failed", updatedSecondaryValue = REQUEST_FAILED, updatedDate = updatedDate)
        DisplayStatus.EXPIRED -> DisplayStatusDetails(statusLabel = "Request from ${this.firstOrBusinessName} expired", updatedSecondaryValue = REQUEST_EXPIRED, updatedDate = expiredDateStr)
        DisplayStatus.COMPLETED -> DisplayStatusDetails()
        DisplayStatus.DECLINED -> DisplayStatusDetails(statusLabel = "Request Declined from ${this.firstOrBusinessName}", updatedSecondaryValue = REQUEST_DECLINED, updatedDate = updatedDate)
        else -> null
    }

    // Covers the same statuses as requestReceiverStatus but uses the requester's wording, and here
    // COMPLETED does carry a label.
    val requestSenderStatus get() = when(displayStatus) {
        DisplayStatus.PENDING -> DisplayStatusDetails(statusLabel = "Request sent to ${this.firstOrBusinessName}", updatedSecondaryValue = REQUEST_EXPIRES, updatedDate = expiredDateStr)
        DisplayStatus.CANCELLED -> DisplayStatusDetails(statusLabel = "Request to ${this.firstOrBusinessName} Canceled", updatedSecondaryValue = REQUEST_CANCELLED, updatedDate = updatedDate)
        DisplayStatus.FAILED -> DisplayStatusDetails(statusLabel = "Request to ${this.firstOrBusinessName} Failed", updatedSecondaryValue = REQUEST_FAILED, updatedDate = updatedDate)
        DisplayStatus.EXPIRED -> DisplayStatusDetails(statusLabel = "Request to ${this.firstOrBusinessName} Expired", updatedSecondaryValue = REQUEST_EXPIRED, updatedDate = expiredDateStr)
        DisplayStatus.COMPLETED -> DisplayStatusDetails(statusLabel = "Request Completed by ${this.firstOrBusinessName}", updatedSecondaryValue = REQUEST_COMPLETED, updatedDate = updatedDate)
        DisplayStatus.DECLINED -> DisplayStatusDetails(statusLabel = "Request to ${this.firstOrBusinessName} Declined", updatedSecondaryValue = REQUEST_DECLINED, updatedDate = updatedDate)
        else -> null
    }

    // Split senders get only a secondary value and a date, with no status label.
    val splitSenderStatus get() = when(displayStatus) {
        DisplayStatus.PENDING -> DisplayStatusDetails(updatedSecondaryValue = REQUEST_EXPIRES, updatedDate = expiredDateStr)
        DisplayStatus.CANCELLED -> DisplayStatusDetails(updatedSecondaryValue = REQUEST_CANCELLED, updatedDate = updatedDate)
        DisplayStatus.FAILED -> DisplayStatusDetails(updatedSecondaryValue = REQUEST_FAILED, updatedDate = updatedDate)
        DisplayStatus.EXPIRED -> DisplayStatusDetails(updatedSecondaryValue = REQUEST_EXPIRED, updatedDate = expiredDateStr)
        DisplayStatus.COMPLETED -> DisplayStatusDetails(updatedSecondaryValue = REQUEST_COMPLETED, updatedDate = updatedDate)
        DisplayStatus.DECLINED -> DisplayStatusDetails(updatedSecondaryValue = REQUEST_DECLINED, updatedDate = updatedDate)
        else -> null
    }

    // statusDetails chooses this whenever requiresPendDisplay holds, and its cases match that
    // status set exactly. The label reuses pendedPaymentCustomStatus, and the descriptive texts
    // come from string resources.
    val pendedPaymentStatusDetails get() = when (status) {
        PaymentStatus.PENDING_REVIEW -> DisplayStatusDetails(statusLabel = pendedPaymentCustomStatus, originalDescriptiveValueId = R.string.pended_payment_descriptive_text)
        PaymentStatus.PENDING_CONFIRM, PaymentStatus.PENDING_CONFIRM_AGENT -> DisplayStatusDetails(statusLabel = pendedPaymentCustomStatus, updatedSecondaryValue = pendedPaymentCustomStatus, updatedDescriptiveValueId = R.string.confirmed_payment_descriptive_text, updatedDate = updatedDate)
        PaymentStatus.PENDING_CANCEL, PaymentStatus.PENDING_CANCEL_AGENT -> DisplayStatusDetails(statusLabel = pendedPaymentCustomStatus, updatedSecondaryValue = pendedPaymentCustomStatus, updatedDescriptiveValueId = R.string.canceled_payment_descriptive_text, updatedDate = updatedDate)
        else -> null
    }

    // A null amount reads as 0.0. Converting BigDecimal to Double can lose digits beyond what a
    // Double holds.
    val amountValue: Double get() = amount?.toDouble() ?: 0.0

    // lastFourDigits is either four characters or empty, so this check passes only for exactly
    // four. For example, "1234" gives "1 2 3 4 " with a trailing space.
    fun readoutLastFourBuilder() : String {
        return if (lastFourDigits.count() > 3) {
            val stringBuilder = StringBuilder()
            lastFourDigits.forEach { digit ->
                stringBuilder.append(digit)
                stringBuilder.append(" ")
            }
            stringBuilder.toString()
        } else ""
    }

    // When displayAccountNumber or its last4 is null, filterNotNull drops that part and only the
    // localized account string remains.
    fun missingAccountString(context: Context): String {
        return listOf(context.getString(R.string.account), displayAccountNumber?.last4).filterNotNull().joinToString(" ")
    }

    // Returns the matched account's combined name and number, or else the fallback text from
    // missingAccountString.
    fun accountNameAndLast4(profile: Profile?, context: Context): String? {
        val account = account(profile)
        return if (account == null) missingAccountString(context)
        else account.displayNameAndAccountNumber
    }

    // Non-payments, and pended payments without an accountId, use the profile's payment account.
    // Other payments take the first eligible account matched by accountId or by the last four of
    // the display number. A null profile gives null in either branch.
    fun account(profile: Profile?): Account? {
        return if (activityType != ActivityType.PAYMENT || (isPendedPayment() && accountId == null)) profile?.paymentProfile?.paymentAccount
        else profile?.eligibleAccounts?.find { account ->
            matchesNotNull(account.accountId, accountId) ||
            matchesNotNull(account.displayAccountNumber?.last4, displayAccountNumber?.last4)
        }
    }

    // Requests are identified by paymentRequestId, and every other activity type by id.
    val transactionId get() = if (activityType == ActivityType.PAYMENT_REQUEST) paymentRequestId else id

    // Needs both activityType and type. Any other combination, including either one being null,
    // gives UNKNOWN.
    val role : ActivityRole get() = when {
        activityType == ActivityType.PAYMENT && type == Type.SENDER -> ActivityRole.PAYMENT_SENDER
        activityType == ActivityType.PAYMENT && type == Type.RECEIVER -> ActivityRole.PAYMENT_RECIEVER
        activityType == ActivityType.PAYMENT_REQUEST && type == Type.SENDER -> ActivityRole.REQUEST_SENDER
        activityType == ActivityType.PAYMENT_REQUEST && type == Type.RECEIVER -> ActivityRole.REQUEST_RECEIVER
        activityType == ActivityType.PAYMENT_SPLIT && type == Type.SENDER -> ActivityRole.SPLIT_SENDER
        activityType == ActivityType.PAYMENT_SPLIT && type == Type.RECEIVER -> ActivityRole.SPLIT_RECEIVER
        else -> ActivityRole.UNKNOWN
    }

    // Pended statuses come first: PENDING_REVIEW gives "Payment Pending" through
    // pendedPaymentCustomStatus, and the other four give "Payment Sent". SPLIT_RECEIVER and
    // UNKNOWN give "".
    val initialStatus : String? get() = if (requiresPendDisplay) {
        if (status == PaymentStatus.PENDING_REVIEW) pendedPaymentCustomStatus else "Payment Sent"
    } else when(role) {
        ActivityRole.PAYMENT_SENDER -> "Payment Sent"
        ActivityRole.PAYMENT_RECIEVER -> "Payment Received"
        ActivityRole.SPLIT_SENDER -> "Split Request Sent"
        ActivityRole.REQUEST_SENDER -> "Request Sent"
        ActivityRole.REQUEST_RECEIVER -> "Request Received"
        else -> ""
    }

    val memoLine :String? get() {
        // For a split that has requests, the memo comes from the first request.
        val maybeMemo = if (activityType == ActivityType.PAYMENT_SPLIT && requests != null && requests.isNotEmpty()) {
            requests[0].memo
        } else {
            memo
        }
        // An empty memo is reported as null, the same as a missing one.
        return maybeMemo?.ifEmpty { null }
    }

    // True if any of the cancel, accept/decline or on-hold conditions holds. canCancelPayment
    // reads the feature flag on every call.
    fun displayActionButtons(currentDate: LocalDate = LocalDate.now(), featureFlagProvider: ZelleFeatureFlagProvider) : Boolean = canCancelRequest(currentDate) || canCancelPayment(currentDate, featureFlagProvider) || canAcceptOrDeclineRequest(currentDate) || isOnHold()

    // The extended row also appears when there is a memo line, even if no actions apply.
    fun displayExtendedRow(currentDate: LocalDate = LocalDate.now(), featureFlagProvider: ZelleFeatureFlagProvider) : Boolean = displayActionButtons(currentDate, featureFlagProvider) || displayMemoLine

    // Recurses into the first nested request, so a split shows the line whenever that request
    // would. It is also true for a non-empty memo, a pending item whose recipient must enroll, or
    // PENDING_REVIEW.
    val displayMemoLine : Boolean get() {
        var hasRbtsAndAcceptedDate = false
        requests?.let {
            if (it.isNotEmpty()) {
                hasRbtsAndAcceptedDate = it[0].displayMemoLine
            }
        }
        return !memoLine.isNullOrEmpty() || (recipientMustEnroll && displayStatus == DisplayStatus.PENDING) || hasRbtsAndAcceptedDate || isPendingReview()
    }

    // The pended set that switches statusDetails and initialStatus. Unlike isPendedPayment, it
    // leaves out PENDING_SENT and PENDING_FAILED.
    val requiresPendDisplay: Boolean get() = status in listOf(
        PaymentStatus.PENDING_REVIEW, PaymentStatus.PENDING_CANCEL,
        PaymentStatus.PENDING_CONFIRM, PaymentStatus.PENDING_CANCEL_AGENT,
        PaymentStatus.PENDING_CONFIRM_AGENT
    )

    // On hold covers the review and confirmed statuses but not the cancel statuses;
    // displayActionButtons counts it as a reason to show actions.
    fun isOnHold() = isPendingReview() || isPendingConfirmed()

    fun isPendingReview() = status == PaymentStatus.PENDING_REVIEW

    fun isPendingCanceled() = status in listOf(PaymentStatus.PENDING_CANCEL, PaymentStatus.PENDING_CANCEL_AGENT)

    fun isPendingConfirmed() = status in listOf(PaymentStatus.PENDING_CONFIRM, PaymentStatus.PENDING_CONFIRM_AGENT)

    // Compares the enum name as text. direction() is called with today's date, so an expired item
    // has direction NONE and reads "Request Received" unless it is a split sender.
    val splitDetailsPaymentInitiatedText: String get() = if (direction().name == "INCOMING" || role == ActivityRole.SPLIT_SENDER) "Request Sent" else "Request Received"

    // Expires on the given expiration date, but never earlier than 14 days after creation
    val dateOfExpiration: LocalDate? get() {
        // Takes the text before the first "T" of created as an ISO date, so created must contain a
        // "T" for this to parse.
        val startDate = created?.let { LocalDate.parse(it.substring(0, it.indexOf("T"))) }
        val expiredDate =
                if (expirationDate.isNullOrBlank()) {
                    // When no expiration is given, the item expires 14 days after creation.
                    startDate?.plusDays(14)
                } else {
                    val expiredDateString = LocalDate.parse(expirationDate)
                    // For example, created on day D with expirationDate D+10 gives D+14, while
                    // D+20 is kept. With no created, expirationDate is used as is.
                    if (startDate != null && expiredDateString < startDate.plusDays(14)) {
                        startDate.plusDays(14)
                    } else {
                        expiredDateString
                    }
                }
        return expiredDate
    }

    // Only a pending, unexpired request that this user received can be accepted or declined.
    fun canAcceptOrDeclineRequest(currentDate: LocalDate = LocalDate.now()): Boolean = canUpdateTransaction(ActivityRole.REQUEST_RECEIVER, currentDate)

    fun canCancelRequest(currentDate: LocalDate = LocalDate.now()): Boolean = canUpdateTransaction(ActivityRole.REQUEST_SENDER, currentDate)

    // The flag and awpInd are checked before any status. If the flag is off or awpInd is true,
    // cancel is blocked. Otherwise the user must be the pending, unexpired sender, and the
    // recipient must still need to enroll.
    fun canCancelPayment(
        currentDate: LocalDate = LocalDate.now(),
        featureFlagProvider: ZelleFeatureFlagProvider
    ): Boolean {
        val isFeatureActive = featureFlagProvider.isFeatureEnabled(ZelleFeatureFlag.CANCEL_PAYMENT)

        if (!isFeatureActive) return false

        if (awpInd == true) return false

        return canUpdateTransaction(ActivityRole.PAYMENT_SENDER, currentDate) && recipientMustEnroll
    }

    // A missing displayDetails counts as not needing enrollment.
    val recipientMustEnroll: Boolean get() = displayDetails?.recipientMustEnroll ?: false

    // Long-form expiry date from formatLongDate, or "" when no expiry date can be computed.
    val expiredDateStr: String get() = dateOfExpiration?.let { expiredDate -> formatLongDate(expiredDate) } ?: ""

    // Applies the same format and empty-string fallback as updatedDate, but to created.
    val startDate: String get() {
        return created?.let {
            val date = it.parseUtcDateTime()
            date?.let { monthDayYearFormat.format(date) }
            } ?: ""
    }

    // FAILED list types, which include every expired item, force NONE. Otherwise the direction
    // comes from displayDetails and defaults to NONE.
    fun direction(currentDate: LocalDate = LocalDate.now()): FTDSTransactionListItem.Direction {
        return when (listItemType(currentDate)){
            FTDSTransactionListItemViewHolder.Type.FAILED -> FTDSTransactionListItem.Direction.NONE
            else -> {
                displayDetails?.direction?.listItemDirection ?: FTDSTransactionListItem.Direction.NONE
            }
        }
    }

    // Pended display wins over role. Sender payments pick the AWP details first, then the
    // enrollment details, then the plain labels. Split receivers and unknown roles get a default
    // DisplayStatusDetails, while statuses the chosen getter does not cover give null.
    val statusDetails get() = if (requiresPendDisplay) pendedPaymentStatusDetails else when(role) {
        ActivityRole.PAYMENT_SENDER -> { if(awpInd == true) awpStatusDetails else if (recipientMustEnroll) unEnrolledStatusDetails else nonAwpStatusLabel }
        ActivityRole.PAYMENT_RECIEVER -> paymentReceiverStatus
        ActivityRole.REQUEST_SENDER -> requestSenderStatus
        ActivityRole.REQUEST_RECEIVER -> requestReceiverStatus
        ActivityRole.SPLIT_SENDER -> splitSenderStatus
        else -> DisplayStatusDetails()
    }

    // Fills name and token by role, and later blocks overwrite earlier ones. Any request takes its
    // token from this.token, and any receiver-side item takes its names from senderName. For
    // example, senderName "A B C" gives first "A" and last "B" and drops "C"; a single word fills
    // only the first name. A business name is set only for PAYMENT_SENDER and REQUEST_SENDER.
    val primaryItemData get() : PrimaryItem {
        var token : String? = null
        var firstName : String? = null
        var lastName : String? = null
        var businessName : String? = null

        if (role == ActivityRole.PAYMENT_SENDER) {
            firstName = recipientFirstName
            lastName = recipientLastName
            businessName = recipientBusinessName
            token = recipientToken
        }

        if (role == ActivityRole.REQUEST_SENDER) {
            firstName = responderFirstName
            lastName = responderLastName
            businessName = responderBusinessName
        }

        if (role == ActivityRole.PAYMENT_RECIEVER) {
            token = senderToken
        }

        if (activityType == ActivityType.PAYMENT_REQUEST) {
            token = this.token
        }

        if (type == Type.RECEIVER) {
            senderName?.let {
                val names = it.split(" ")
                if (names.size >= 2) {
                    firstName = names[0]
                    lastName = names[1]
                } else {
                    firstName = names[0]
                }
            }
        }

        return PrimaryItem(firstName, lastName, businessName, token)
    }

    // Falls back in this order: business name, then the fullName extension when not null, then
    // first and last together, either one alone, the token, and finally "UNKNOWN".
    val primaryListItemText get() : String? {
        val primary = primaryItemData
        if (primary.busText != null) {
            return primary.busText
        } else if (this.fullName != null) {
            return this.fullName ?: ""
        } else if (!primary.firstText.isNullOrBlank() && !primary.lastText.isNullOrBlank()) {
            return "${primary.firstText} ${primary.lastText}"
        } else if (!primary.firstText.isNullOrBlank()) {
            return primary.firstText
        } else if (!primary.lastText.isNullOrBlank()) {
            return primary.lastText
        } else if (!primary.tokText.isNullOrBlank()) {
            return primary.tokText
        }
        return "UNKNOWN"
    }

    // The first match wins. Declined or expired requests read "From" for receivers and "To" for
    // senders, and cancelled payments read "To" on both sides. Split senders and other senders
    // read "To", and everything else reads "From".
    val directionTransactionValue get() : String = when {
        role == ActivityRole.REQUEST_RECEIVER && (displayStatus == DisplayStatus.DECLINED || displayStatus == DisplayStatus.EXPIRED) -> "From"
        role == ActivityRole.REQUEST_SENDER && (displayStatus == DisplayStatus.DECLINED || displayStatus == DisplayStatus.EXPIRED) -> "To"
        (role == ActivityRole.PAYMENT_SENDER || role == ActivityRole.PAYMENT_RECIEVER) && displayStatus == DisplayStatus.CANCELLED -> "To"
        role == ActivityRole.SPLIT_SENDER -> "To"
        type == Type.SENDER -> "To"
        else -> "From"
    }

    // Both read the token from displayDetails and give "" when it is missing.
    val contactMethod get() : String { return  displayDetails?.token?.let { token -> Formatters.formatToken(token) } ?: "" }

    val phoneNumberFormatted get() : String { return  displayDetails?.token?.let { token -> Formatters.formatTokenWithOutPlus(token) } ?: "" }

    // For example, "123456789" yields "6789". A number shorter than four characters, or a null
    // one, yields "".
    val lastFourDigits: String get() {
        displayAccountNumber?.let {
            return when {
                it.length > 4 -> it.substring(it.length - 4)
                it.length == 4 -> it
                else -> ""
            }
        }
        return ""
    }

    // Formats amountValue, so a null amount shows as a zero amount.
    val formattedAmount: String get() = Formatters.currencyFormat.format(amountValue)

    // Null when created is missing or fails to parse.
    val createdDate: Date? get() = created?.let { it.parseUtcDateTime() }

    val createdOn: String get() = DateFormatUtils.formatDate(created?.let { it.parseUtcDateTime() })

    val initials: String get() = Formatters.getInitials(this.fullName?.firstName, this.fullName?.lastName, this.effectiveToken)

    companion object {

        // Shared formatter read by updatedDate and startDate. Its locale is taken once, when the
        // companion is initialized.
        val monthDayYearFormat = SimpleDateFormat("MMMM dd, yyyy", DateFormatUtils.defaultLocale())

        const val PAYMENT_FAILED = "Payment Failed"
        const val PAYMENT_DELIVERED = "Payment Delivered"
        const val PAYMENT_CANCELLED = "Payment Canceled"
        const val REQUEST_CANCELLED = "Request Canceled"
        const val REQUEST_FAILED = "Request Failed"
        const val REQUEST_COMPLETED = "Request Completed"
        const val REQUEST_DECLINED = "Request Declined"
        const val REQUEST_EXPIRED = "Request Expired"
        const val REQUEST_EXPIRES = "Request Expires"
        const val doesNotExist = "DOES NOT EXIST"

    }
}

const val NUMBER_THREE = 3
const val LAST_FOUR = 4

/**
 * Maps the list item type to its display variation, which also fixes the status and amount colors.
 * Any type without its own case falls back to DEPOSIT.
 */
internal val FTDSTransactionListItemViewHolder.Type.variation: DisplayDetailsVariation
    get() {
        return when (this) {
            FTDSTransactionListItemViewHolder.Type.DEPOSIT -> DisplayDetailsVariation.DEPOSIT
            FTDSTransactionListItemViewHolder.Type.PENDING -> DisplayDetailsVariation.PENDING
            FTDSTransactionListItemViewHolder.Type.FAILED -> DisplayDetailsVariation.FAILED
            FTDSTransactionListItemViewHolder.Type.WITHDRAW -> DisplayDetailsVariation.WITHDRAW
            else -> {
                DisplayDetailsVariation.DEPOSIT
            }
        }
    }

const val doesNotExist: String = "DOES NOT EXIST"

/**
 * DECLINED maps to the doesNotExist marker text rather than a status line. Failed, expired and
 * cancelled reuse the status display name after "Payment ".
 */
internal fun senderPaymentCustomStatus(
    displayStatus: DisplayStatus?,
): String {
    return when (displayStatus) {
        DisplayStatus.PENDING,
        -> "Payment Pending"

        DisplayStatus.DELIVERED,
        DisplayStatus.SENT,
        DisplayStatus.RECEIVED,
        DisplayStatus.COMPLETED,
        -> "Payment Delivered"

        DisplayStatus.FAILED,
        DisplayStatus.EXPIRED,
        DisplayStatus.CANCELLED,
        -> "Payment ${displayStatus.displayName}"

        DisplayStatus.DECLINED,
        -> doesNotExist

        else -> ""
    }
}

/**
 * Joins the activity type's display name and EXPIRED's display name with a space. A null activity
 * type leaves a leading space.
 */
internal fun expiredCustomStatus(
    activityType: ActivityType?,
): String {
    return "${activityType?.displayName ?: ""} ${DisplayStatus.EXPIRED.displayName}"
}

/**
 * Shared by request and split senders; isSplit only adds the "Split " prefix. For example,
 * DECLINED gives "Request " or "Split Request " followed by its display name.
 */
internal fun senderRequestSplitCustomStatus(
    displayStatus: DisplayStatus?,
    isSplit: Boolean,
): String {
    return when (displayStatus) {
        DisplayStatus.PENDING,
        -> if (isSplit) "Split Request Pending" else "Request Pending"

        DisplayStatus.DELIVERED,
        DisplayStatus.SENT,
        DisplayStatus.RECEIVED,
        -> if (isSplit) "Split Request Sent" else "Request Sent"

        DisplayStatus.FAILED,
        DisplayStatus.EXPIRED,
        DisplayStatus.CANCELLED,
        DisplayStatus.DECLINED,
        DisplayStatus.COMPLETED,
        -> if (isSplit) "Split Request ${displayStatus.displayName}" else "Request ${displayStatus.displayName}"

        else -> ""
    }
}

internal fun senderRequestCustomStatus(
    displayStatus: DisplayStatus?,
): String {
    return senderRequestSplitCustomStatus(
        displayStatus = displayStatus,
        isSplit = false,
    )
}

internal fun senderSplitCustomStatus(
    displayStatus: DisplayStatus?,
): String {
    return senderRequestSplitCustomStatus(
        displayStatus = displayStatus,
        isSplit = true,
    )
}

/**
 * Any activity type other than these three gives "".
 */
internal fun senderCustomStatus(
    activityType: ActivityType?,
    displayStatus: DisplayStatus?,
): String {
    return when (activityType) {
        ActivityType.PAYMENT -> senderPaymentCustomStatus(displayStatus)
        ActivityType.PAYMENT_REQUEST -> senderRequestCustomStatus(displayStatus)
        ActivityType.PAYMENT_SPLIT -> senderSplitCustomStatus(displayStatus)
        else -> ""
    }
}

/**
 * Every still-open state asks the user to respond, and COMPLETED reads "Request Paid". Any other
 * status reads "Request " plus its display name, and null leaves just "Request ".
 */
internal fun receiverRequestSplitStatus(
    displayStatus: DisplayStatus?,
): String {
    return when (displayStatus) {
        DisplayStatus.PENDING,
        DisplayStatus.DELIVERED,
        DisplayStatus.SENT,
        DisplayStatus.RECEIVED,
        -> "Respond to Request"

        DisplayStatus.COMPLETED,
        -> "Request Paid"

        else -> "Request ${displayStatus?.displayName ?: ""}"
    }
}

/**
 * Delivered-like states read "Payment Received". Any other status, such as PENDING or FAILED,
 * reads "Payment " plus its display name.
 */
internal fun receiverPaymentCustomStatus(
    displayStatus: DisplayStatus?,
): String {
    return when (displayStatus) {
        DisplayStatus.DELIVERED,
        DisplayStatus.SENT,
        DisplayStatus.RECEIVED,
        DisplayStatus.COMPLETED,
        -> "Payment Received"

        else -> "Payment ${displayStatus?.displayName ?: ""}"
    }
}

/**
 * Requests and splits share the receiver wording, and any other activity type gives "".
 */
internal fun receiverCustomStatus(
    activityType: ActivityType?,
    displayStatus: DisplayStatus?,
): String {
    return when (activityType) {
        ActivityType.PAYMENT -> receiverPaymentCustomStatus(displayStatus)
        ActivityType.PAYMENT_REQUEST,
        ActivityType.PAYMENT_SPLIT,
        -> receiverRequestSplitStatus(displayStatus)

        else -> ""
    }
}
