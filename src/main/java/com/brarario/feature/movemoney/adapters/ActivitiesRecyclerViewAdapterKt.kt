/*
 * Extension functions that fill a transaction list row's amount and status text for recurring
 * payments. `updateAmountText` picks a case from the activity's payment amount type. Loan-equity
 * payments get a label string, and whether it has additional principal picks which one. Other
 * activities get a statement-balance label or their formatted amount. Every path ends in
 * `setTextToDisplay`, which writes the text in bold and sets the status to the monthly frequency
 * string.
 */
package com.brarario.feature.movemoney.adapters

import com.brarario.core.formatting.AmountFormat
import ui.binding.TransactionListItemBinding
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.enums.TransactionFrequency
import com.brarario.feature.movemoney.model.TransactionActivity
import com.brarario.feature.movemoney.model.hasAdditionalPrincipal
import com.brarario.feature.movemoney.model.isLoanEquity
import listitem.FTDSTransactionListItemViewHolder

/**
 * A null activity, a null payment amount type, or any other type leaves the row's text untouched.
 */
fun FTDSTransactionListItemViewHolder.updateAmountText(activity: TransactionActivity?, context: Context?) {
    when (activity?.paymentAmountType) {
        "MinimumAmountDue" -> {
            setTextToDisplay(context?.getString(R.string.minimum_payment_title))
        }
        "AmountDue" -> {
            setDueAmtText(activity, context)
        }
        "ThisAmount" -> {
            setFixedAmtText(activity, context)
        }
    }
}

fun FTDSTransactionListItemViewHolder.setFixedAmtText(
    activity: TransactionActivity?,
    context: Context?
) {
    when {
        // A loan-equity activity shows a label instead of a number. Any other activity shows its
        // amount formatted by `AmountFormat`, or null text when the amount is null.
        activity?.isLoanEquity == true -> {
            when {
                activity.hasAdditionalPrincipal() ->
                    setTextToDisplay(context?.getString(R.string.fix_amount_additional_pmt_spacing))
                else -> setTextToDisplay(context?.getString(R.string.fix_amount_title))
            }
        }
        else -> setTextToDisplay(activity?.amount?.let { AmountFormat.formatAmountOrEmpty(2, it) })
    }
}

fun FTDSTransactionListItemViewHolder.setDueAmtText(
    activity: TransactionActivity?,
    context: Context?
) {
    when {
        // For "AmountDue", a loan-equity activity gets a regular-payment label, and a different
        // one when it has additional principal; any other activity gets the last-statement-balance
        // label.
        activity?.isLoanEquity == true -> {
            when {
                activity.hasAdditionalPrincipal() -> setTextToDisplay(
                    context?.getString(R.string.regular_payment_additional_pmt_spacing)
                )
                else -> setTextToDisplay(context?.getString(R.string.regular_payment_spacing))

            }
        }
        else -> setTextToDisplay(context?.getString(R.string.last_statement_balance_title))
    }
}

/**
 * Bolds the whole given text and binds the row's views again on every call. The status text is
 * always the `ONCE_A_MONTH` display string, whatever the activity's real frequency.
 */
fun FTDSTransactionListItemViewHolder.setTextToDisplay(viewAllString: String?) {
    val spannable = SpannableString(viewAllString).apply {
        setSpan(StyleSpan(Typeface.BOLD), 0, length, 0)
    }
    val binding = TransactionListItemBinding.bind(itemView)
    binding.amountTextView.text = spannable
    binding.statusTextView.text = TransactionFrequency.ONCE_A_MONTH.displayString
}
