package com.brarario.feature.zelle.adapters.filterutils

import android.annotation.SuppressLint
import android.content.Context

import com.dalvenia.mobilebanking.ftbcore.extensions.parseUtcDateTime
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.model.DisplayDetailsDirection
import com.brarario.feature.zelle.model.ZelleTransaction

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * transactionsFull mixes String section titles and ZelleTransaction items in display order, with
 * each title placed before the transactions it heads. A non-empty filter never returns entries of
 * any other type.
 */
class TransactionFilterUtil(private val transactionsFull: List<Any>, private val context: Context) {
    /**
     * Holds the last title seen but not yet written. It is cleared once written, so each title
     * appears at most once, right before its first matching transaction. A title with no matching
     * transaction is dropped.
     */
    private var titleHold: String? = null

    /**
     * Returns the filter results in an ArrayList<Any> with section headers
     *
     * @param constraint the string with which the name is to be compared with
     * @param currentDate the date used for the relative-day text of the transactions
     * @return the matching transactions, each group preceded by its section title
     */
    fun performFiltering(constraint: CharSequence?, currentDate: LocalDate = LocalDate.now()): List<Any> {
        val filteredList = ArrayList<Any>()
        // if there's nothing to filter on, return the full list
        if (constraint == null || constraint.isEmpty()) {
            // An empty or null constraint returns every entry, titles included, without running
            // any matcher.
            filteredList.addAll(transactionsFull)
        } else {
            for (transaction in transactionsFull) {
                when (transaction) {
                    is String -> {
                        // keep this title in case there is a matching transaction in the list
                        titleHold = transaction
                    }
                    is ZelleTransaction -> {
                        findMatches(transaction, constraint, filteredList, currentDate)
                    }
                }
            }
        }
        return filteredList
    }

    private fun findMatches(transaction: ZelleTransaction,
                            constraint: CharSequence,
                            filteredList: MutableList<Any>,
                            now: LocalDate = LocalDate.now()) {
        if (isMatchingItem(transaction, constraint, now)) {
            // if there was a title that has not yet been kept, keep it
            titleHold?.let {
                filteredList.add(it)
                titleHold = null
            }

            // keep the transaction
            filteredList.add(transaction)
        }
    }

    /**
     * Returns true if the transaction contains the constraint in its primary list item text,
     * secondary list item text, enrollment text, recipient token, token, memo, amount or date.
     *
     *
     * @param constraint to filter transaction by.
     *
     */
    private fun isMatchingItem(
        transaction: ZelleTransaction,
        constraint: CharSequence,
        now: LocalDate = LocalDate.now(),
    ): Boolean {
        // The constraint is split on single spaces. A text field matches only if it contains every
        // word, in any order, so "jo 25" needs both words in the same field. An all-blank
        // constraint gives one empty word, and every text contains that.
        val filterPattern = constraint.toString().lowercase(Locale.getDefault()).trim().split(" ")

        // check for match against the transaction's primary list item text
        if (matchesInText(filterPattern, transaction.primaryListItemText.orEmpty().lowercase(Locale.getDefault()))) {
            return true
        }

        // check for match against the transaction's secondary list item text
        if (matchesInText(filterPattern, transaction.secondaryListItemText(now).orEmpty().lowercase(Locale.getDefault()))) {
            return true
        }
        // check for not enrolled text
        if (transaction.recipientMustEnroll) {
            // The enrolment status texts are searched only when the recipient must enroll, so
            // typing that status finds just those transactions.
            val notEnrolled =
                context.getString(R.string.transaction_item_recipient_not_enrolled).lowercase(Locale.getDefault())
            if (matchesInText(filterPattern, notEnrolled)) {
                return true
            }
        }
        // check for did not enroll text
        if (transaction.recipientMustEnroll) {
            val didNotEnroll =
                context.getString(R.string.transaction_item_recipient_did_not_enroll).lowercase(Locale.getDefault())
            if (matchesInText(filterPattern, didNotEnroll)) {
                return true
            }
        }

        // check for match against the recipientToken
        if (transaction.recipientToken != null) {
            if (matchesInText(filterPattern, transaction.recipientToken!!.lowercase(Locale.getDefault()))) {
                return true
            }
        }

        // check for match against the token
        if (transaction.token != null) {
            if (matchesInText(filterPattern, transaction.token!!.lowercase(Locale.getDefault()))) {
                return true
            }
        }

        // check for match against the memo
        val memo = transaction.memo.orEmpty()
        if (matchesInText(filterPattern, memo)) {
            return true
        }

        // Amount and date see the words rejoined with single spaces and match them as one phrase,
        // not word by word.
        if (matchesAmount(filterPattern.joinToString(" "), transaction)) {
            return true
        }

        if (matchesDate(filterPattern.joinToString(" "), transaction)) {
            return true
        }

        return false
    }

    /**
     * Returns true if the string contains all of the words in the filter pattern list.
     *
     * @param filterPatternList to filter variable on.
     * @param variable to filter by.
     *
     */
    private fun matchesInText(filterPatternList: List<String>, variable: String): Boolean =
        filterPatternList.all { variable.contains(it, ignoreCase = true) }

    /**
     * Returns true if the created date of the transaction, written in one of several
     * formats, contains the filter
     *
     * @param filterPattern to filter date variable on.
     * @param transaction to filter relevant components from.
     */
    private fun matchesDate(filterPattern: String, transaction: ZelleTransaction): Boolean {
        // If a date filter starts with a negative sign, return false
        if (filterPattern[0] == '-') return false

        // This is reached only with a non-empty pattern, because an empty one already matched the
        // first text check, so reading [0] above holds.
        if (transaction.created == null) return false

        try {
            // Split the date part of the timestamp into year, month and day
            val dateToken = transaction.created!!.substring(0, transaction.created!!.indexOf("T"))
            val yearFull = dateToken.substring(0, 4)
            val yearPartial = dateToken.substring(2, 4)
            val month = dateToken.substring(5, 7)
            val day = dateToken.substring(8, 10)
            // These are the numeric forms MMddyyyy and MMddyy. For example, month "03" and day
            // "09" give "0309" followed by the 4- or 2-digit year.
            val monthDayFull2 = month + day + yearFull
            val monthDayFull = month + day + yearPartial
            // Separators are removed so "03/09", "03-09" and "0309" compare alike. Spaces are
            // kept.
            val filterPatternNoFormat =
                filterPattern.replace("-", "").replace("/", "").replace(",", "")

            if (monthDayFull2.contains(filterPatternNoFormat) || monthDayFull.contains(filterPatternNoFormat)) {
                return true
            }

            // Same check without leading zeros in month and day
            val trimmedMonth = month.toInt().toString()
            val trimmedDay = day.toInt().toString()
            val trimmedMonthDayYearFull = trimmedMonth + trimmedDay + yearFull
            val trimmedMonthDayYearPartial = trimmedMonth + trimmedDay + yearPartial
            if (trimmedMonthDayYearFull.contains(filterPatternNoFormat)
                || trimmedMonthDayYearPartial.contains(filterPatternNoFormat)
            ) {
                return true
            }

            // Month names need a Date, so a null parse result counts as no match.
            val createdDate = transaction.created!!.parseUtcDateTime() ?: return false
            return createdDate.matchDateWithMonthName(day, yearFull, yearPartial, filterPatternNoFormat)
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Matches a string if it can be found within an amount (which can come in multiple formats)
     *
     * @param filterPattern to filter amount variable on.
     * @param transaction to filter relevant components from.
     */
    private fun matchesAmount(filterPattern: String, transaction: ZelleTransaction): Boolean {
        // A transaction with no amount never matches by amount.
        return if (transaction.amount != null) {
            // "$1,234.50" becomes "1234.50", which fits "%.2f" output since that has no grouping
            // commas.
            var filterPatternValue = filterPattern.replace("$", "").replace(",", "")
            // The plus sign is stripped only for incoming transactions, so "+25" can match those
            // but not outgoing ones.
            if (transaction.displayDetails?.direction == DisplayDetailsDirection.INCOMING){
                filterPatternValue = filterPatternValue.replace("+", "")
            }
            // Outgoing amounts get a leading "-", so "-25" matches only outgoing transactions.
            // Matching is by substring, so "25" also matches "125.00".
            val amountString =
                if (transaction.displayDetails?.direction == DisplayDetailsDirection.OUTGOING) "-" + String.format(Locale.US, "%.2f", transaction.amount) else String.format(Locale.US, "%.2f", transaction.amount)
            amountString.contains(filterPatternValue)
        } else {
            false
        }
    }

    /**
     * Matches a string to a date written with the full or abbreviated month name
     *
     * @param day string of this day
     * @param yearFull string of full year (4-digit year)
     * @param yearPartial string of partial year (2-digit year)
     * @param filterPatternNoFormat string to filter date on.
     */
    @SuppressLint("SimpleDateFormat")
    private fun Date.matchDateWithMonthName(day: String,
                                            yearFull: String,
                                            yearPartial: String,
                                            filterPatternNoFormat: String): Boolean {
        // Format date using the full text month
        val fullMonthName = SimpleDateFormat("MMMM").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(this).lowercase(Locale.getDefault())
            .lowercase(Locale.getDefault())
        // The filter was lowercased in isMatchingItem, so month names are lowercased to compare.
        // SimpleDateFormat takes month names from the default locale here.
        val monthNameCurrent: String = fullMonthName.lowercase(Locale.getDefault())

        // Format date using the three letter abbreviation of the month
        val abbrevMonthName = SimpleDateFormat("MMM").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(this).lowercase(Locale.getDefault())
        val monthNameAbbreviated: String = abbrevMonthName.lowercase(Locale.getDefault())

        // Generate string full current month, this day, and full or partial year
        val matchingCurrentStringFullYearFull = "${monthNameCurrent} ${day} ${yearFull}"
        val matchingCurrentStringFullYearPartial = "${monthNameCurrent} ${day} ${yearPartial}"

        // Return true if filter matches current month, this day, and full or partial year
        if (matchingCurrentStringFullYearFull.contains(filterPatternNoFormat)
            || matchingCurrentStringFullYearPartial.contains(filterPatternNoFormat)
        ) {
            return true
        }

        // Generate string abbreviated month, this day, and full or partial year
        val matchingAbbreviatedStringFullYearFull = "${monthNameAbbreviated} ${day} ${yearFull}"
        val matchingAbbreviatedStringFullYearPartial = "${monthNameAbbreviated} ${day} ${yearPartial}"

        // Return true if filter matches abbreviated month, this day, and full or partial year
        if (matchingAbbreviatedStringFullYearFull.contains(filterPatternNoFormat)
            || matchingAbbreviatedStringFullYearPartial.contains(filterPatternNoFormat)
        ) {
            return true
        }

        // This is the day without its leading zero, so "09" becomes "9".
        val matchingCurrentStrNoPaddedDayFullYearFull =
            "${monthNameCurrent} ${day.toInt().toString()} ${yearFull}"
        val matchingCurrentStrNoPaddedDayFullYearPartial =
            "${monthNameCurrent} ${day.toInt().toString()} ${yearPartial}"
        if (matchingCurrentStrNoPaddedDayFullYearFull.contains(filterPatternNoFormat)
            || matchingCurrentStrNoPaddedDayFullYearPartial.contains(filterPatternNoFormat)
        ) {
            return true
        }

        val matchingAbbreviatedStrNoPaddedDayFullYearFull =
            "${monthNameAbbreviated} ${day.toInt().toString()} ${yearFull}"
        val matchingAbbreviatedStrNoPaddedDayFullYearPartial =
            "${monthNameAbbreviated} ${day.toInt().toString()} ${yearPartial}"
        return (matchingAbbreviatedStrNoPaddedDayFullYearFull.contains(filterPatternNoFormat)
            || matchingAbbreviatedStrNoPaddedDayFullYearPartial.contains(filterPatternNoFormat))
    }

}
