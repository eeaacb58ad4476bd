package com.brarario.feature.movemoney.model

import movemoney.state.AccountTypeGroups
import com.dalvenia.mobilebanking.ftbcore.extensions.parseLocalDate
import com.dalvenia.mobilebanking.ftbcore.extensions.toOrdinal
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.enums.ActivityType
import com.brarario.feature.movemoney.helpers.StringResource
import com.google.android.gms.internal.mlkit_vision_barcode.H7_2
import java.math.BigDecimal

val TransactionActivity.isLoanEquity
    get() =
        toAccountType in AccountTypeGroups.loanAccountTypes ||
            toAccountType in AccountTypeGroups.equityAccountTypes

/**
 * A null toAccountInternal counts as not internal, but fromAccountInternal must be exactly true. A
 * transfer between two internal accounts is neither a withdrawal nor a deposit.
 */
val TransactionActivity.isWithdrawal: Boolean
    get() = toAccountInternal != true && fromAccountInternal == true

val TransactionActivity.isDeposit: Boolean
    get() = toAccountInternal == true && fromAccountInternal != true

/**
 * Both paymentAmountType and payOnType must be non-empty.
 */
val TransactionActivity.isTransactisRecurring
    get() = !paymentAmountType.isNullOrEmpty() && !payOnType.isNullOrEmpty()

val TransactionActivity.isTransactisOneTime: Boolean
    get() = activityType == ActivityType.INVOICED_PAYMENT &&
        recurringId.isNullOrEmpty()

val TransactionActivity.isPayment
    get() = activityType == ActivityType.BILLPAY ||
        activityType == ActivityType.WEB_PAYMENTS ||
        activityType == ActivityType.INVOICED_PAYMENT

/**
 * "IN PROCESS" is matched case-sensitively. "5" must match exactly.
 */
fun TransactionActivity.pending(): Boolean =
    (status == "5" || status.equals("IN PROCESS", false))

fun TransactionActivity.canceled(): Boolean =
    (
        status.equals("0", false) ||
            status.equals("CANCELED", false)
        )

/**
 * "SCHEDULED" and "ACTIVE" match in any case. "4" must match exactly.
 */
fun TransactionActivity.scheduled(): Boolean =
    (
        status.equals("4", false) ||
            status.equals("SCHEDULED", true) ||
            status.equals("ACTIVE", true)
        )

/**
 * A missing dueDate gives dayOfMonth 0 to toOrdinal. Only "OnThisDate" in exact case picks the
 * automatic-payment template. Any other payOnType, including null, uses due_date.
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
        // additionalPrincipleAmount fills both the second and third template arguments. A missing
        // amount becomes an empty string.
        StringResource(
            R.string.disp_fixed_amt_add_princ,
            listOf(
                amount?.let { H7_2.o(2, it) }.orEmpty(),
                additionalPrincipleAmount?.let { H7_2.o(2, it) }.orEmpty(),
                additionalPrincipleAmount?.let { H7_2.o(2, it) }.orEmpty()
            )
        )
    } else {
        StringResource(
            R.string.display_template_fixed_amount,
            amount?.let { H7_2.o(2, it) }
        )
    }

val TransactionActivity.monthlyAmtDueText
    get() = if (hasAdditionalPrincipal()) {
        StringResource(
            R.string.disp_regular_amt_add_princ,
            additionalPrincipleAmount?.let { H7_2.o(2, it) }
        )
    } else {
        StringResource(R.string.regular_payment)
    }

/**
 * A null or unrecognised paymentAmountType falls back to amount plus additional principal, with
 * nulls counted as zero. For example, 100 and null give 100, and 100 and 25 give 125.
 */
val TransactionActivity.paymentAmountTypeValue: StringResource
    get() = this.paymentAmountType?.let { amountType ->
        when (amountType) {
            "ThisAmount" -> if (this.isLoanEquity) {
                this.fixedAmtText
            } else {
                StringResource(
                    R.string.display_template_fixed_amount,
                    this.amount?.let { H7_2.o(2, it) }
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
            H7_2.o(
                2,
                (amount ?: BigDecimal.ZERO)
                    .add(
                        additionalPrincipleAmount
                            ?: BigDecimal.ZERO
                    )
            )
        )
        )

fun TransactionActivity.hasAdditionalPrincipal(): Boolean =
    additionalPrincipleAmount != null && additionalPrincipleAmount != BigDecimal.ZERO

/**
 * Fields are checked in order and the first case-insensitive substring hit returns true. Null
 * fields are skipped. An empty searchTerm matches any non-null field.
 */
fun TransactionActivity.isApplicable(searchTerm: String): Boolean {
    if (toAccountName?.contains(searchTerm, true) == true) return true
    if (toAccountNumber?.contains(searchTerm, true) == true) return true
    if (fromAccountName?.contains(searchTerm, true) == true) return true
    if (fromAccountNumber?.contains(searchTerm, true) == true) return true
    // The search matches the H7_2.o(2, amount) text, not the raw number.
    if (amount?.let { H7_2.o(2, it) }?.contains(searchTerm, true) == true) return true
    if (displayStatus?.contains(searchTerm, true) == true) return true
    if (memo?.contains(searchTerm, true) == true) return true
    if (dueDate?.contains(searchTerm, true) == true) return true
    return false
}

const val TYPE_EQUITY_LINE = "equity"
const val TYPE_INSTALLMENT_LOAN = "installment"
