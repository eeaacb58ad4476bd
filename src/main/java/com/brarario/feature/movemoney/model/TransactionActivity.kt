/*
 * Models one money-movement activity and derives status checks, display text and a search filter
 * from its fields. The amount-text extensions turn paymentAmountType into StringResource values,
 * choosing loan or equity wording from toAccountType. classify must be called with the user's
 * transfer accounts to set the mutable activityClassification, which otherwise keeps its
 * constructed or parcelled value. The class works with both kotlinx serialization and a
 * hand-written Parcelable, whose write and read orders must stay in step.
 */
package com.brarario.feature.movemoney.model

import com.brarario.core.formatting.AmountFormat
import movemoney.state.AccountTypeGroups
import com.dalvenia.mobilebanking.ftbcore.extensions.parseLocalDate
import com.dalvenia.mobilebanking.ftbcore.extensions.toOrdinal
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.enums.ActivityType
import com.brarario.feature.movemoney.helpers.StringResource
import java.math.BigDecimal
import android.os.Parcel
import android.os.Parcelable
import app.serialization.BigDecimalSerializer
import com.brarario.core.contract.movemoney.models.TransferAccount
import com.brarario.feature.movemoney.enums.ActivityTypeSerializer
import com.brarario.feature.movemoney.enums.TransactionFrequency
import com.brarario.feature.movemoney.enums.TransactionFrequencySerializer
import kotlinx.serialization.Serializable

/**
 * Selects the loan/equity wording in paymentAmountTypeValue. toAccountType defaults to null unless
 * set by the constructor, a parcel or assignment.
 */
val TransactionActivity.isLoanEquity
    get() =
        toAccountType in AccountTypeGroups.loanAccountTypes ||
            toAccountType in AccountTypeGroups.equityAccountTypes

/**
 * Comparing with true treats null as false. To null with from true is a withdrawal; to false with
 * from null is not.
 */
val TransactionActivity.isWithdrawal: Boolean
    get() = toAccountInternal != true && fromAccountInternal == true

val TransactionActivity.isDeposit: Boolean
    get() = toAccountInternal == true && fromAccountInternal != true

/**
 * Only paymentAmountType and payOnType are consulted; recurringId plays no part here.
 */
val TransactionActivity.isTransactisRecurring
    get() = !paymentAmountType.isNullOrEmpty() && !payOnType.isNullOrEmpty()

/**
 * Needs an invoiced payment with a null or empty recurringId, so any other activity type is never
 * one-time by this test.
 */
val TransactionActivity.isTransactisOneTime: Boolean
    get() = activityType == ActivityType.INVOICED_PAYMENT &&
        recurringId.isNullOrEmpty()

val TransactionActivity.isPayment
    get() = activityType == ActivityType.BILLPAY ||
        activityType == ActivityType.WEB_PAYMENTS ||
        activityType == ActivityType.INVOICED_PAYMENT

/**
 * "5" and "IN PROCESS" must match case-sensitively. A null status gives false, because equals on a
 * null receiver is true only for a null argument.
 */
fun TransactionActivity.pending(): Boolean =
    (status == "5" || status.equals("IN PROCESS", false))

fun TransactionActivity.canceled(): Boolean =
    (
        status.equals("0", false) ||
            status.equals("CANCELED", false)
        )

/**
 * Code "4" must match exactly, while SCHEDULED and ACTIVE ignore case, so "active" counts.
 */
fun TransactionActivity.scheduled(): Boolean =
    (
        status.equals("4", false) ||
            status.equals("SCHEDULED", true) ||
            status.equals("ACTIVE", true)
        )

/**
 * The day of month from dueDate falls back to 0 when dueDate is null or parses to null, then is
 * formatted by toOrdinal. A due date on the 15th passes toOrdinal of 15. Only an exact
 * "OnThisDate" payOnType picks the automatic-payment wording; anything else, null included, picks
 * the due-date wording.
 */
val TransactionActivity.paymentDateForAutomaticPayment
    get() = (
        dueDate?.parseLocalDate()?.dayOfMonth
            .let { dayOfMonth ->
                if (payOnType.equals(
                        "OnThisDate",
                        false
                    )
                ) {
                    StringResource(
                        R.string
                            .property_with_automatic_payment_date,
                        listOf((dayOfMonth ?: 0).toOrdinal())
                    )
                } else {
                    StringResource(
                        R.string.due_date,
                        listOf((dayOfMonth ?: 0).toOrdinal())
                    )
                }
            }
        )

val TransactionActivity.fixedAmtText
    get() = if (hasAdditionalPrincipal()) {
        // Every argument is formatted with two decimals and becomes an empty string when its
        // amount is null.
        StringResource(
            R.string.disp_fixed_amt_add_princ,
            listOf(
                amount?.let { AmountFormat.formatAmountOrEmpty(2, it) }.orEmpty(),
                additionalPrincipleAmount?.let { AmountFormat.formatAmountOrEmpty(2, it) }.orEmpty(),
                additionalPrincipleAmount?.let { AmountFormat.formatAmountOrEmpty(2, it) }.orEmpty()
            )
        )
    } else {
        StringResource(
            R.string.display_template_fixed_amount,
            amount?.let { AmountFormat.formatAmountOrEmpty(2, it) }
        )
    }

val TransactionActivity.monthlyAmtDueText
    get() = if (hasAdditionalPrincipal()) {
        // Only the additional principal is passed. Without one, the regular-payment label takes no
        // arguments.
        StringResource(
            R.string.disp_regular_amt_add_princ,
            additionalPrincipleAmount?.let { AmountFormat.formatAmountOrEmpty(2, it) }
        )
    } else {
        StringResource(R.string.regular_payment)
    }

/**
 * "ThisAmount" and "AmountDue" differ for loan or equity accounts; "MinimumAmountDue" does not. A
 * null or unrecognised type falls back to the formatted sum of amount and additional principal,
 * with null parts taken as zero. For example, amount 100 with principal 25 formats 125 to two
 * decimals, and both null formats zero.
 */
val TransactionActivity.paymentAmountTypeValue: StringResource
    get() = this.paymentAmountType?.let { amountType ->
        when (amountType) {
            "ThisAmount" -> if (this.isLoanEquity) {
                this.fixedAmtText
            } else {
                StringResource(
                    R.string.display_template_fixed_amount,
                    this.amount?.let { AmountFormat.formatAmountOrEmpty(2, it) }
                )
            }

            "AmountDue" -> if (this.isLoanEquity) {
                this.monthlyAmtDueText
            } else {
                StringResource(R.string.last_statement_balance_title)
            }

            "MinimumAmountDue" -> StringResource(
                R.string.minimum_payment_title
            )

            else -> null
        }
    } ?: (
        StringResource(
            AmountFormat.formatAmountOrEmpty(
                2,
                (amount ?: BigDecimal.ZERO)
                    .add(
                        additionalPrincipleAmount
                            ?: BigDecimal.ZERO
                    )
            )
        )
        )

/**
 * compareTo ignores scale, so 0.00 counts as no additional principal, where BigDecimal.equals with
 * ZERO would not.
 */
fun TransactionActivity.hasAdditionalPrincipal(): Boolean =
    additionalPrincipleAmount != null && additionalPrincipleAmount.compareTo(BigDecimal.ZERO) != 0

/**
 * Checks fields in order with case-insensitive contains and returns on the first hit. An empty
 * searchTerm matches any non-null checked field, and an activity whose checked fields are all null
 * never matches.
 */
fun TransactionActivity.isApplicable(searchTerm: String): Boolean {
    if (toAccountName?.contains(searchTerm, true) == true) return true
    if (toAccountNumber?.contains(searchTerm, true) == true) return true
    if (fromAccountName?.contains(searchTerm, true) == true) return true
    if (fromAccountNumber?.contains(searchTerm, true) == true) return true
    // The search matches the AmountFormat.formatAmountOrEmpty(2, amount) text, not the raw number.
    if (amount?.let { AmountFormat.formatAmountOrEmpty(2, it) }?.contains(searchTerm, true) == true) return true
    if (displayStatus?.contains(searchTerm, true) == true) return true
    if (memo?.contains(searchTerm, true) == true) return true
    if (dueDate?.contains(searchTerm, true) == true) return true
    return false
}

const val TYPE_EQUITY_LINE = "equity"
const val TYPE_INSTALLMENT_LOAN = "installment"

/**
 * Only automaticPaymentOn and seriesTemplate are non-nullable. The BigDecimal, frequency and
 * activityType fields use the named serializers under kotlinx serialization.
 */
@Serializable
data class TransactionActivity(
    val id: String?,
    val displayId: String?,
    val fromAccountId: String?,
    val fromAccountNumber: String?,
    val fromAccountName: String?,
    val toAccountId: String?,
    val toAccountNumber: String?,
    val toAccountName: String?,
    val recurringId: String?,
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal?,
    val expressDelivery: Boolean?,
    @Serializable(with = BigDecimalSerializer::class)
    val additionalPrincipleAmount: BigDecimal?,
    val memo: String?,
    val creationDate: String?,
    val deliveryDate: String?,
    val endDate: String?,
    val dueDate: String?,
    @Serializable(with = TransactionFrequencySerializer::class)
    val frequency: TransactionFrequency?,
    val numberOfActivities: Int?,
    val numberOfRemainingActivities: Int?,
    val status: String?,
    val displayStatus: String?,
    val normalizedDisplayStatus: String?,
    val createTimestamp: String?,
    val editable: Boolean?,
    val cancelable: Boolean?,
    @Serializable(with = ActivityTypeSerializer::class)
    val activityType: ActivityType?,
    val checkNumber: String?,
    val toAccountInternal: Boolean?,
    val fromAccountInternal: Boolean?,
    val earliestAvailableDate: String?,
    val latestAvailableDate: String?,
    val automaticPaymentOn: Boolean,
    val seriesTemplate: Boolean,

    // activityClassification is populated by the classify method call, once it gets a list of transfer accounts
    var activityClassification: String?,
    var paymentAmountType: String?,
    var payOnType: String?,
    var dayToPay: String?,
    var toAccountType: String? = null
) : Parcelable {
    // Overwrites activityClassification on every call. Only internal transfers depend on the
    // account list; a null or unlisted activityType sets it to null.
    fun classify(transferAccounts: List<TransferAccount>) {
        activityClassification = when (this.activityType) {
            ActivityType.INTERNAL_TRANSFER -> classifyInternalTransfer(transferAccounts)
            ActivityType.EXTERNAL_TRANSFER -> CLASSIFICATION_TRANSFER
            ActivityType.BILLPAY -> CLASSIFICATION_BILL_PAY
            ActivityType.WEB_PAYMENTS -> CLASSIFICATION_PAYMENT
            ActivityType.INVOICED_PAYMENT -> CLASSIFICATION_PAYMENT
            else -> null
        }
    }

    // Starts from TRANSFER and keeps it when either account id is not found in the list. A line of
    // credit paying into an open depository account becomes CASH ADVANCE if the line is open and
    // LINE DRAW if it is closed.
    private fun classifyInternalTransfer(transferAccounts: List<TransferAccount>): String {
        var classification = CLASSIFICATION_TRANSFER
        val fromTransferAccount = transferAccounts.firstOrNull { transferAccount ->
            transferAccount.id == this.fromAccountId
        }

        val toTransferAccount = transferAccounts.firstOrNull { transferAccount ->
            transferAccount.id == this.toAccountId
        }

        if (fromTransferAccount != null && toTransferAccount != null) {
            if (fromTransferAccount.isOpenLineOfCredit() && toTransferAccount.isOpenDepository()) {
                classification = CLASSIFICATION_CASH_ADVANCE
            } else if (fromTransferAccount.isClosedLineOfCredit() && toTransferAccount.isOpenDepository()) {
                classification = CLASSIFICATION_LINE_DRAW
            } else {
                // Regular when both sides are open depository accounts, or one side is open
                // depository and the other is not internal. An open depository account paying an
                // internal account that is not open depository fails all three tests and becomes
                // PAYMENT.
                val isRegularTransfer =
                    (toTransferAccount.isOpenDepository() && fromTransferAccount.isOpenDepository())
                        .or(toTransferAccount.isOpenDepository() && !fromTransferAccount.accountInternal)
                        .or(!toTransferAccount.accountInternal && fromTransferAccount.isOpenDepository())

                if (!isRegularTransfer) {
                    classification = CLASSIFICATION_PAYMENT
                }
            }
        }

        return classification
    }

    companion object {
        const val CLASSIFICATION_TRANSFER = "TRANSFER"
        const val CLASSIFICATION_CASH_ADVANCE = "CASH ADVANCE"
        const val CLASSIFICATION_LINE_DRAW = "LINE DRAW"
        const val CLASSIFICATION_PAYMENT = "PAYMENT"
        const val CLASSIFICATION_BILL_PAY = "BILL PAYMENT"

        @JvmField
        val CREATOR: Parcelable.Creator<TransactionActivity> = Creator()
    }

    class Creator : Parcelable.Creator<TransactionActivity> {
        /**
         * Reads fields in exactly the order writeToParcel writes them; any shift misreads every
         * later field.
         */
        override fun createFromParcel(parcel: Parcel) = TransactionActivity(
            id = parcel.readString(),
            displayId = parcel.readString(),
            fromAccountId = parcel.readString(),
            fromAccountNumber = parcel.readString(),
            fromAccountName = parcel.readString(),
            toAccountId = parcel.readString(),
            toAccountNumber = parcel.readString(),
            toAccountName = parcel.readString(),
            recurringId = parcel.readString(),
            amount = parcel.readSerializable() as BigDecimal?,
            expressDelivery = when (parcel.readInt()) {
                // Flag 0 means null; any other flag means a second int follows with 1 for true.
                0 -> null
                else -> parcel.readInt() != 0
            },
            additionalPrincipleAmount = parcel.readSerializable() as BigDecimal?,
            memo = parcel.readString(),
            creationDate = parcel.readString(),
            deliveryDate = parcel.readString(),
            endDate = parcel.readString(),
            dueDate = parcel.readString(),
            frequency = when (parcel.readInt()) {
                // valueOf throws if the parcelled name matches no TransactionFrequency constant.
                0 -> null
                else -> TransactionFrequency.valueOf(parcel.readString()!!)
            },
            numberOfActivities = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            },
            numberOfRemainingActivities = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            },
            status = parcel.readString(),
            displayStatus = parcel.readString(),
            normalizedDisplayStatus = parcel.readString(),
            createTimestamp = parcel.readString(),
            editable = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            },
            cancelable = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            },
            activityType = when (parcel.readInt()) {
                // Delegates to ActivityType's own creator, which must read exactly what
                // activityType.writeToParcel wrote.
                0 -> null
                else -> ActivityType.CREATOR.createFromParcel(parcel)
            },
            checkNumber = parcel.readString(),
            toAccountInternal = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            },
            fromAccountInternal = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            },
            earliestAvailableDate = parcel.readString(),
            latestAvailableDate = parcel.readString(),
            automaticPaymentOn = parcel.readInt() != 0,
            seriesTemplate = parcel.readInt() != 0,

            activityClassification = parcel.readString(),
            paymentAmountType = parcel.readString(),
            payOnType = parcel.readString(),
            dayToPay = parcel.readString(),
            toAccountType = parcel.readString()
        )

        override fun newArray(size: Int): Array<TransactionActivity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable non-string fields get a 0 or 1 presence int before their value, so the reader can
    // tell null from false or zero.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(displayId)
        dest.writeString(fromAccountId)
        dest.writeString(fromAccountNumber)
        dest.writeString(fromAccountName)
        dest.writeString(toAccountId)
        dest.writeString(toAccountNumber)
        dest.writeString(toAccountName)
        dest.writeString(recurringId)
        // A null amount is written as a null Serializable and read back as null through the
        // BigDecimal? cast.
        dest.writeSerializable(amount)
        if (expressDelivery == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (expressDelivery) 1 else 0)
        }
        dest.writeSerializable(additionalPrincipleAmount)
        dest.writeString(memo)
        dest.writeString(creationDate)
        dest.writeString(deliveryDate)
        dest.writeString(endDate)
        dest.writeString(dueDate)
        if (frequency == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Writing the enum by name ties the parcel to constant names rather than ordinals.
            dest.writeString(frequency.name)
        }
        if (numberOfActivities == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(numberOfActivities)
        }
        if (numberOfRemainingActivities == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(numberOfRemainingActivities)
        }
        dest.writeString(status)
        dest.writeString(displayStatus)
        dest.writeString(normalizedDisplayStatus)
        dest.writeString(createTimestamp)
        if (editable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (editable) 1 else 0)
        }
        if (cancelable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (cancelable) 1 else 0)
        }
        if (activityType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            activityType.writeToParcel(dest, flags)
        }
        dest.writeString(checkNumber)
        if (toAccountInternal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (toAccountInternal) 1 else 0)
        }
        if (fromAccountInternal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (fromAccountInternal) 1 else 0)
        }
        dest.writeString(earliestAvailableDate)
        dest.writeString(latestAvailableDate)
        dest.writeInt(if (automaticPaymentOn) 1 else 0)
        dest.writeInt(if (seriesTemplate) 1 else 0)

        // The classification is parcelled, so a restored activity keeps it without calling
        // classify again.
        dest.writeString(activityClassification)
        dest.writeString(paymentAmountType)
        dest.writeString(payOnType)
        dest.writeString(dayToPay)
        dest.writeString(toAccountType)
    }
}
