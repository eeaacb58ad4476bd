/*
 * Collects extension helpers that parse ISO date text and format it by a GbsDateFormat pattern,
 * turn paths into files, build and read network results, and shape transaction and account data
 * for display. formatDateString and getDateFriendlyName both parse first and then pass a LocalDate
 * to formatToDateString.
 */
package com.brarario.feature.gbs.util

import android.content.Context
import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.gbs.R
import com.brarario.core.contract.network.model.NetworkException
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.gbs.model.Account
import com.brarario.feature.gbs.model.GbsDateFormat
import com.brarario.feature.gbs.model.TransactionContent
import com.brarario.feature.gbs.model.Transactions
import ui.binding.TransactionListItemBinding
import java.io.File
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

internal fun String.formatDateString(format: GbsDateFormat): String {
  // Longer text containing a T is treated as a date-time and cut to its leading ten-character
  // date; anything else must be a bare ISO date, or parsing throws.
  return if (length > 10 && this.contains("T")) {
    this.substring(0..9).toLocalDate().formatToDateString(format)
  } else {
    this.toLocalDate().formatToDateString(format)
  }
}

internal fun LocalDate.formatToDateString(format: GbsDateFormat): String {
  val formatter = DateTimeFormatter.ofPattern(format.pattern)
  return this.format(formatter)
}

internal fun String.getDateFriendlyName(context: Context): String {
  val today = LocalDateTime.now().toLocalDate()
  val dateString = LocalDateTime.parse(this).toLocalDate()

  return if (today == dateString) {
    context.getString(R.string.today)
  } else if (today == dateString.plusDays(1)) {
    context.getString(R.string.yesterday)
  } else {
    dateString.formatToDateString(GbsDateFormat.MONTH_FULL_NAME)
  }
}

internal fun String.toLocalDate(): LocalDate {
  return LocalDate.parse(this)
}

internal fun String?.getFileElseNull(): File? {
  // Null, empty or whitespace-only paths give null instead of a File.
  return if(this != null && this.isNotBlank()) {
    File(this)
  } else {
    null
  }
}

/**
 * Builds an error result whose ServerResponseError wraps a built OkHttp Response with the given
 * status code, 404 unless another is passed.
 */
internal fun <T> getNetworkError(code: Int = HttpURLConnection.HTTP_NOT_FOUND): NetworkResult.Error<T> {
  return NetworkResult.Error(
    NetworkException.ServerResponseError(
      "{code=$code}",
      Response.Builder()
        .request(Request.Builder().url("http://url.com").build())
        .code(code)
        .message("hi")
        .protocol(Protocol.H2_PRIOR_KNOWLEDGE)
        .build()
    ),
    code
  )
}

internal val <T> NetworkResult<T>.isSuccessful get() = this is NetworkResult.Success
internal val <T> NetworkResult<T>.result get() = if(isSuccessful) (this as NetworkResult.Success<T>).response else null

/** Determine the amount text to display in the Transaction list item **/
internal fun TransactionListItemBinding.setAmountText(transaction: Transactions.GoalTransaction) {
  val context = root.context
  // A null amount counts as zero, and only a -1 from compareTo takes the minus branch, so zero
  // shows with a plus sign. For example, -12.50 is shown as minus followed by its formatted
  // absolute value.
  when ((transaction.transactionAmount ?: BigDecimal.ZERO).compareTo(BigDecimal.ZERO)) {
    -1 -> {
      amountTextView.setTextColor(context.getColor(2131100921))
      amountTextView.text = "- ${AmountFormat.formatAmountOrEmpty(transaction.transactionAmount?.abs())}"
    }
    else -> {
      amountTextView.setTextColor(context.getColor(2131100877))
      amountTextView.text = "+ ${AmountFormat.formatAmountOrEmpty(transaction.transactionAmount)}"
    }
  }
}

internal fun Account.toAccountDisplayString(separateLines: Boolean = false): String {
    return "${accountDisplayName}${if (separateLines) "\n" else " "}${accountNumberLastFour.toAccountNumAbbreviation()}"
}

internal fun String?.toAccountNumAbbreviation(): String {
    // Keeps only digits, e.g. "12-34" gives "x1234"; null or empty gives just "x".
    return if (this.isNullOrEmpty()) "x" else "x${this.filter { it.isDigit() }}"
}

internal fun TransactionContent.toGoalTransaction(): Transactions.GoalTransaction {
  return Transactions.GoalTransaction(
    this.goalId,
    this.id,
    this.reference,
    BigDecimal(this.transactionAmount),
    this.transactionDate,
    this.toolTip
  )
}
