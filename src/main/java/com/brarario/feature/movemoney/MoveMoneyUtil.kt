package com.brarario.feature.movemoney

import alert.FTDSAlertView
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brarario.core.formatting.AmountFormat
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.time.YearMonth

/* function extensions util file
 */

fun BigDecimal.calculateFeeAmount(feePercentage: BigDecimal): BigDecimal {
    // The percentage becomes a rate at six decimals, HALF_UP.
    val feeRate = feePercentage.divide(BigDecimal(100), 6, RoundingMode.HALF_UP)
    // The fee keeps two decimal places: 1234.56 at 2.5% gives 30.864, which rounds to 30.86.
    return this.multiply(feeRate).setScale(2, RoundingMode.HALF_UP)
}

/**
 * This is used to make the address string accessible. It replaces the two letter state code with
 * the state it represents. It also breaks up the zip code's numbers with spaces, so that each number
 * is read individually.
 * Some Android devices don't read state abbreviations like "NY" as "New York", so we tell TalkBack
 * what to say instead.
 *
 * @param context Context from the app
 * @return ContentDescription string that TalkBack will read out
 */
fun CharSequence?.contentDescriptionForAddress(context: Context?): CharSequence? {
    if (this == null) {
        return null
    } else if (context == null) {
        return this
    }

    // Find the state, which should be two letters in a row that follow a space and are followed by
    // a space and at least 5 digits (some may have hyphens)
    val regex = Regex("(\\s[A-Za-z]{2}\\s[0-9\\-]{5,})")
    // Only the last match's state and zip are kept, and regex.replace writes those same values
    // over every match.
    var updatedContentDescription: String? = null
    var updatedZipCode: String? = null
    regex.findAll(this).forEach { matchResult ->
        Regex("[A-Za-z]{2}").find(matchResult.value)?.apply {
            val stateCode = value.trim()

            context.resources?.apply {
                val stateOptions = getStringArray(R.array.dropdown_state_options)
                // The two arrays are matched by index, so both must list states in the same order.
                val stateIndex = stateOptions.indexOf(stateCode)
                val contentDescriptions = getStringArray(R.array.content_description_states)

                if (contentDescriptions.isEmpty() ||
                    stateIndex < 0 ||
                    stateIndex > contentDescriptions.size - 1
                ) {
                    // If the related array values don't exist or the state code doesn't match one
                    // from the list, use the whole original string
                    return this@contentDescriptionForAddress
                }

                updatedContentDescription =
                    contentDescriptions[stateIndex]
            }
        }

        // Separate the digits of the zip to ensure each digit is read individually
        Regex("[0-9\\-]{5,}").find(matchResult.value)?.apply {
            val zipChars = value.toCharArray()
            val stringBuilder = StringBuilder()
            stringBuilder.append("")

            // A space goes before every character except the first, for example 45202-1234 becomes
            // "4 5 2 0 2 - 1 2 3 4".
            zipChars.iterator().withIndex().forEach {
                if (it.index + 1 > 1) {
                    stringBuilder.append(" ")
                }

                stringBuilder.append(it.value)
            }

            stringBuilder.append("")

            updatedZipCode = stringBuilder.toString()
        }
    }

    // The leading space restores the whitespace the pattern consumed before the state code.
    return regex.replace(
        this,
        " $updatedContentDescription $updatedZipCode"
    )
}

/**
 * Returns the last day of the given month.
 */
fun getLastDayOfMonth(date: YearMonth): Int =
    date.atEndOfMonth().dayOfMonth

fun LocalDate.getNextOccurrenceALSTransactis(day: Int): LocalDate? {
    val currentDay = dayOfMonth
    var nextDate = this
    var nextDay = day

    // Days 1 to 28 exist in every month, so only the month may roll over.
    if ((1..28).contains(day)) {
        if (day <= currentDay) {
            nextDate = plusMonths(1)
        }
    } else if ((29..31).contains(day)) {
        // A day already reached this month, today included, moves to next month. A day past this
        // month's end is reached on its last day.
        if (minOf(day, getLastDayOfMonth(YearMonth.from(this))) <= currentDay) {
            // If the day is less than or equal to the current day, the payment is for
            // the following month (since the current month's payment has passed).
            nextDate = plusMonths(1)
        }

        // Months shorter than the requested day use their last day instead
        val lastDayOfMonth = getLastDayOfMonth(YearMonth.of(nextDate.year, nextDate.month))
        if (day > lastDayOfMonth) {
            nextDay = lastDayOfMonth
        }
    } else {
        // Days outside 1 to 31 give null.
        return null
    }

    // Only nextDate's year and month are used. Its own day is ignored.
    return LocalDate.of(nextDate.year, nextDate.month, nextDay)
}

fun LocalDate.getNextOccurrenceOfDayForTransactis(day: Int): LocalDate? {
    val currentDay = dayOfMonth

    return if ((1..28).contains(day)) {
        val nextDate = if (day <= currentDay) {
            this.plusMonths(1)
        } else {
            this
        }
        LocalDate.of(nextDate.year, nextDate.month, day)
    } else if ((29..31).contains(day)) {
        // Days 29 to 31 always resolve to the 1st of the following month, whatever the current
        // day. For example, day 30 from 2024-01-10 gives 2024-02-01.
        val nextMonth = plusMonths(1)
        LocalDate.of(
            nextMonth.year,
            nextMonth.month,
            1
        )
    } else {
        null
    }
}

/**
 * Sets up an [FTDSAlertView] with the provided information for the type, title, and message.
 *
 * @param type The type of this alert's alternate style.
 * @param title The title text displayed at the top left of the alert.
 * @param message The message text displayed under the title at the left of the alert.
 */
fun FTDSAlertView.setContent(type: FTDSAlertView.Type, title: String, message: String) {
    visibility = View.VISIBLE
    this.type = type
    this.title = title
    this.message = message
    // Error alerts cannot be dismissed by the user. Every other type shows a close button.
    showCloseButton = (type != FTDSAlertView.Type.ERROR)

    leftIconContentDescription = "This is the alert's left icon. It is not interactive."

    closeIconContentDescription =
        "Close icon content description. Tap here to dismiss this alert."

    titleContentDescription =
        "This is the title label's custom content description. The title text is $title"

    messageContentDescription =
        "This is the message label's custom content description. The message text is $message"
}

/**
 * Must be a string that is either empty or a Bigdecimal.
 *
 * If the provided string is [null] or an empty string, return a [BigDecimal] of zero.
 *
 * If the provided string can be converted to a [BigDecimal], return the value.
 *
 * Whenever we need to call this method using a [CharSequence] parameter type, but we still need
 * to account for the possibility of a null charsequence object coming in.
 */
fun CharSequence?.toCaughtBigDecimal(): BigDecimal {
    // Non-numeric characters are stripped first, so "$1,234.50" parses as 1234.50 and "-5" as 5.
    // Null gives zero.
    val bigDecimalString = this?.toString()?.toNumberOnly() ?: return BigDecimal.ZERO

    if (bigDecimalString.isEmpty()) {
        return BigDecimal.ZERO
    }

    // A lone "." survives sanitizing but fails to parse, so the catch turns it into zero.
    return try {
        BigDecimal(bigDecimalString)
    } catch (exception: NumberFormatException) {
        BigDecimal.ZERO
    }
}

/**
 * Return a string containing only numeric digits and the '.' character with any extra '.' characters
 * removed, and having a length of at least 0.
 *
 * @param decimalPoint The character used to denote the decimal placement
 * @return The desired string.
 */
fun String.toNumberOnly(
    decimalPoint: Char = '.'
): String {
    // Only digits and decimalPoint are kept. Signs, grouping separators and spaces are dropped.
    val numbers = "1234567890$decimalPoint"
    var sanitizedString = StringBuilder()

    for (index in this.indices) {
        val char = this[index]

        if (numbers.contains(char)) {
            sanitizedString.append(char)
        }
    }

    var sanitized = sanitizedString.toString()
    var firstDecimalPosition = sanitized.indexOf(decimalPoint)
    var lastDecimalPosition = sanitized.lastIndexOf(decimalPoint)

    // While more than one point remains, a trailing point is removed first, otherwise the first
    // one. For example, "1.2.3" becomes "12.3" and "1.2." becomes "1.2".
    while (firstDecimalPosition != -1 &&
        lastDecimalPosition != -1 &&
        firstDecimalPosition != lastDecimalPosition
    ) {
        sanitized = if (lastDecimalPosition == sanitized.length - 1) {
            sanitized.removeRange(
                lastDecimalPosition,
                lastDecimalPosition + 1
            )
        } else {
            sanitized.removeRange(
                firstDecimalPosition,
                firstDecimalPosition + 1
            )
        }

        firstDecimalPosition = sanitized.indexOf(decimalPoint)
        lastDecimalPosition = sanitized.lastIndexOf(decimalPoint)
    }

    return sanitized
}

/**
 * Given the current entered amount text, this function will return the new [BigDecimal] value of the raw input amount.
 *
 * Expected Behavior
 *
 *  the decimal moves one position to the left when a digit is removed.
 *  the decimal moves right one position when a digit is added.
 */
fun String.updateForAmountTextInputChange(oldAmount: String): BigDecimal {
    // Text with no digits, such as "$" or ".", counts as empty and yields zero.
    val amountInput = if (Regex("[0-9]").containsMatchIn(this.toNumberOnly())) {
        this.toNumberOnly()
    } else {
        ""
    }
   val entered= Regex("[0-9]").containsMatchIn(oldAmount.toNumberOnly())
    // Function `String.toNumberOnly()` returns an empty string for "$" and other non-number strings.
    val old = if (entered &&
        oldAmount.toNumberOnly().isNotEmpty()
    ) {
        oldAmount.toNumberOnly()
    } else {
        "0.0"
    }

    if (amountInput.isEmpty()) {
        return BigDecimal.ZERO
    }

    val amount = when {
        // Compared with equals, so scale matters: "1.50" and "1.5" are not equal here.
        BigDecimal(amountInput) == BigDecimal(old) -> {
            BigDecimal(amountInput)
        }
        // if the amountInput starts with old or old starts with the amountInput, this was a result of an entry
        amountInput.startsWith(old) || old.startsWith(amountInput) -> {
            // a digit was removed
            if (amountInput.length < old.length) {
                // Dividing by 10 always terminates, so no MathContext is needed. For example,
                // "1.23" edited to "1.2" gives 0.12, and "1.234" would give 12.34.
                BigDecimal(amountInput).divide(BigDecimal(10))
            } else {
                BigDecimal(amountInput).multiply(BigDecimal(10))
            }
        } else -> {
            // Any other edit, such as a paste or a change in the middle, uses the entered value as
            // is.
            BigDecimal(amountInput)
        }
    }

    // Every non-empty result passes through AmountFormat.truncateToCents. The empty case above returns zero without it.
    return AmountFormat.truncateToCents(amount)
}


/**
 * Returns the new [ViewGroup] of the current [Fragment].
 *
 * This will return the [ViewGroup] for the provided [Fragment]: [Fragment.getView] returns the View
 * for the Fragment's UI, or null. It then goes to the root view. Then casted to the ViewGroup.
 * You must make sure the current fragment will return a [ViewGroup] before calling this function.
 *
 * @return New [ViewGroup] of the current [Fragment]
 */
fun Fragment.viewGroup(): ViewGroup = (this.view?.rootView as ViewGroup)
